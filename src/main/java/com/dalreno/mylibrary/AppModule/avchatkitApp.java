/*
 * Implements IModuleHelper; its register method hands the AvchatApplication class to
 * ModuleInit.register and does nothing else.
 */
package com.dalreno.mylibrary.AppModule;

import com.dalreno.lkslib.module.IModuleHelper;
import com.dalreno.lkslib.module.ModuleInit;
import com.netease.nim.avchatkit.AvchatApplication;

public class avchatkitApp implements IModuleHelper {
    @Override
    public void register() {
        ModuleInit.register(AvchatApplication.class);
    }
}
