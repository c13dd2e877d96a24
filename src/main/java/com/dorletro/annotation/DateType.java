/*
 * Four SQLite storage classes. The constant names double as the SQL type keywords.
 */
package com.dorletro.annotation;

/**
 * SQLite column types; the name goes into the ALTER TABLE ... ADD COLUMN statement as is.
 */
public enum DateType {
    TEXT, INTEGER, REAL, BLOB
}
