/*
 * Fixed pairing of a bus code with its servlet. EventHelper compares the code with equals against
 * each posted bean's code.
 */
package com.dalreno.lkslib.lksBus;

/**
 * A registered bus code and the servlet that handles it.
 */
public class LksEventModel {
    private String code;
    private LksServlet servlet;

    public LksEventModel(String code, LksServlet servlet) {
        this.code = code;
        this.servlet = servlet;
    }

    public String getCode() {
        return code;
    }

    public LksServlet getServlet() {
        return servlet;
    }
}
