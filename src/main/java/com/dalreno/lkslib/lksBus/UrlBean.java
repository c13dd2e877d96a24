package com.dalreno.lkslib.lksBus;

/**
 * One bus request: the code names the servlet, data is its input and i gets the answer.
 */
public class UrlBean {
    private String code;
    private Object data;
    private TransmitData i;

    public UrlBean(String code, Object data, TransmitData i) {
        this.code = code;
        this.data = data;
        this.i = i;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public TransmitData getI() {
        return i;
    }
}
