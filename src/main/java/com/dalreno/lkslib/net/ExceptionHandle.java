/*
 * Wraps a failure cause together with a numeric code. message copies the cause's message and stays
 * null when no cause is given.
 */
package com.dalreno.lkslib.net;

/**
 * Holder of the error type subscribers receive.
 */
public class ExceptionHandle {

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            this.message = throwable == null ? null : throwable.getMessage();
        }
    }
}
