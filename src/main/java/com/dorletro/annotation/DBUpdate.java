/*
 * Field annotation for a schema change: its kind, its database version, and the column type that
 * is written into the SQL through toString.
 */
package com.dorletro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DBUpdate {
    UpdateType type();
    int version();
    DateType dateType();
}
