/*
 * Builds state shared across the module when the host starts: a preferences store named
 * "pjt_user", an event bus that getLksBus returns, and a static handle to this instance.
 */
package com.solmezo.user;

import android.app.Application;

import com.dalreno.lkslib.Utils.SPUtils;
import com.dalreno.lkslib.common.LksApplication;
import com.dalreno.lkslib.lksBus.LksBus;

public class UserApplication extends LksApplication {
    /**
     * Both static fields stay null until onCreate has run, so code that reads them earlier sees
     * null.
     */
    public static SPUtils spUtils;
    private LksBus lksBus;
    public static UserApplication userApplication;
    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        spUtils=new SPUtils(application,"pjt_user");
        lksBus=new LksBus();
        userApplication=this;
    }

    @Override
    public LksBus getLksBus() {
        return lksBus;
    }
}
