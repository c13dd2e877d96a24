/*
 * Kinds of DBUpdate change; the processor builds SQL only for ADD.
 */
package com.dorletro.annotation;

public enum UpdateType {
    ADD,
    DELETE,
    UPDATE;
}
