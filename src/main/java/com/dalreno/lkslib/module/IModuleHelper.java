/*
 * Declares a single register() method with no parameters or result.
 */
package com.dalreno.lkslib.module;

public interface IModuleHelper {
    void register();
}
