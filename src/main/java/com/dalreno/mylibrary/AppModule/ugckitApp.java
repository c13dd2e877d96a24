/*
 * Implements IModuleHelper; register passes the UgckitApplication class to ModuleInit.register and
 * does nothing more.
 */
package com.dalreno.mylibrary.AppModule;

import com.dalreno.lkslib.module.IModuleHelper;
import com.dalreno.lkslib.module.ModuleInit;
import com.tencent.qcloud.ugckit.UgckitApplication;

public class ugckitApp implements IModuleHelper {
    @Override
    public void register() {
        ModuleInit.register(UgckitApplication.class);
    }
}
