/*
 * Marks an entity; when value is true, DBClassProcessor registers it under tabName.
 */
package com.dorletro.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DBClass {
    boolean value();
    String tabName();
}
