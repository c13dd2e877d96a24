/*
 * LksBus step that may rewrite a UrlBean's code before dispatch.
 */
package com.dalreno.lkslib.lksBus;

public interface BusFilter {
    UrlBean verifyData(UrlBean urlBean);
}
