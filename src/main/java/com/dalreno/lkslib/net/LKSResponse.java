/*
 * Read-only envelope with no setters. The underscored field names mirror the response keys, and
 * data stays an untyped Object for the caller to convert.
 */
package com.dalreno.lkslib.net;

/**
 * The server's envelope: res_code 0 is success, res_msg the message, data the payload.
 */
public class LKSResponse {
    private int res_code;
    private String res_msg;
    private Object data;

    public int getRes_code() {
        return res_code;
    }

    public String getRes_msg() {
        return res_msg;
    }

    public Object getData() {
        return data;
    }
}
