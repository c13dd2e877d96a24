/*
 * Wraps one servlet result object. The data is set once in the constructor and only read
 * afterwards.
 */
package com.dalreno.lkslib.lksBus;

/**
 * What a servlet hands to TransmitData.succeed.
 */
public class EventResponse {
    private Object data;

    public EventResponse(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
