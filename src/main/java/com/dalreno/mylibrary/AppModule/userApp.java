/*
 * Implements IModuleHelper; register passes the UserApplication class to ModuleInit.register and
 * does nothing more.
 */
package com.dalreno.mylibrary.AppModule;

import com.solmezo.user.UserApplication;
import com.dalreno.lkslib.module.IModuleHelper;
import com.dalreno.lkslib.module.ModuleInit;

public class userApp implements IModuleHelper {
    @Override
    public void register() {
        ModuleInit.register(UserApplication.class);
    }
}
