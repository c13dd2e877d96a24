/*
 * Carries one request through the bus. The code is the only field that can change after
 * construction, and EventHelper matches it against the registered codes.
 */
package com.dalreno.lkslib.lksBus;

/**
 * One bus request: the code names the servlet, data is its input and transmitData gets the answer.
 */
public class UrlBean {
    private String code;
    private Object data;
    private TransmitData transmitData;

    public UrlBean(String code, Object data, TransmitData transmitData) {
        this.code = code;
        this.data = data;
        this.transmitData = transmitData;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changing the code before posting sends the bean to a different servlet.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public TransmitData getTransmitData() {
        return transmitData;
    }
}
