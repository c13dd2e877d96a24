/*
 * Gives the UGCKit module its own LksBus, created in onCreate after the parent's setup; getLksBus
 * returns null until onCreate has run.
 */
package com.tencent.qcloud.ugckit;

import android.app.Application;

import com.dalreno.lkslib.common.LksApplication;
import com.dalreno.lkslib.lksBus.LksBus;

/**
 * The UGCKit module's application part, registered by ugckitApp.
 */
public class UgckitApplication extends LksApplication {
    private LksBus lksBus;

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        lksBus = new LksBus();
    }

    @Override
    public LksBus getLksBus() {
        return lksBus;
    }
}
