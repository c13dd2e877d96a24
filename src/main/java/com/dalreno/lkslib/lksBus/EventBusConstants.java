/*
 * Code values that LksBus compares against; interface fields are implicitly public static final.
 */
package com.dalreno.lkslib.lksBus;

/**
 * 规定routing code值
 */

public class EventBusConstants {

    public interface Code{
        String CODE_ERR = "ERR_LKS_URL";
        String CODE_UNLOGIN = "CODE_UNLOGIN";
        int CODE_OK = 0;
    }

}
