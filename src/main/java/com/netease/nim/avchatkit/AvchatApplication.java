/*
 * LksApplication subclass whose onCreate builds an SPUtils on pjt_user and a private LksBus, then
 * makes itself reachable through the static avApplication field.
 */
package com.netease.nim.avchatkit;

import android.app.Application;

import com.dalreno.lkslib.Utils.SPUtils;
import com.dalreno.lkslib.common.LksApplication;
import com.dalreno.lkslib.lksBus.LksBus;

public class AvchatApplication extends LksApplication{
    //全局实例
    public static AvchatApplication avApplication;
    public static SPUtils spUtils;
    //Global LksBus
    private LksBus lksBus;

    @Override
    public void onCreate(android.app.Application application) {
        super.onCreate(application);
        spUtils = new SPUtils(application, "pjt_user");
        lksBus = new LksBus();
        avApplication = this;
    }

    @Override
    public LksBus getLksBus() {
        // Returns the bus built in onCreate; before onCreate runs, it is still null.
        return lksBus;
    }
}
