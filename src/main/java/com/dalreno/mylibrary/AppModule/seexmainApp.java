/*
 * Implements IModuleHelper; register passes the TCApplication class to ModuleInit.register and
 * does nothing more.
 */
package com.dalreno.mylibrary.AppModule;

import com.solmezo.seexma.xiaoshipin.TCApplication;
import com.dalreno.lkslib.module.IModuleHelper;
import com.dalreno.lkslib.module.ModuleInit;

public class seexmainApp implements IModuleHelper {
    @Override
    public void register() {
        ModuleInit.register(TCApplication.class);
    }
}
