/*
 * Routes bus requests. LKsUrlInit fills the shared list, and handlerEvent calls doPost on the
 * servlet whose code matches the bean's code.
 */
package com.dalreno.lkslib.lksBus;

import java.util.List;

/**
 * The bus registry; null until LKsUrlInit has run.
 */
public class EventHelper {
    public static List<LksEventModel> lksServletList;

    /**
     * Hands a posted bean to the servlet registered for its code; a code with no servlet is left
     * to other subscribers.
     */
    public static void handlerEvent(UrlBean urlBean) {
        if (lksServletList == null) {
            return;
        }
        for (LksEventModel model : lksServletList) {
            if (model.getCode().equals(urlBean.getCode())) {
                model.getServlet().doPost(urlBean);
                // Only the first match runs, so a duplicate code registered later is never
                // reached.
                return;
            }
        }
    }
}
