/*
 * Annotation with one boolean flag; CLASS retention hides it from runtime reflection.
 */
package com.dorletro.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AppModule {
    boolean value();//是否启用
}
