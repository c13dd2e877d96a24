/*
 * Module application that creates its own LksBus after the base onCreate and returns that instance
 * from getLksBus. Before onCreate, getLksBus returns null.
 */
package com.solmezo.seexma.xiaoshipin;

import android.app.Application;

import com.dalreno.lkslib.common.LksApplication;
import com.dalreno.lkslib.lksBus.LksBus;

/**
 * Module application of the short-video part (registered by seexmainApp). The inherited static
 * application is what NetHelper hands to RetrofitClient.
 */
public class TCApplication extends LksApplication {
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
