/*
 * Router.init finds implementations of this interface, and each one adds its own routes.
 */
package com.dalreno.lkslib.router;

/**
 * A module's route table: register() hands each key and Activity to RouteHelper.register.
 */
public interface IRouterRoot {
    void register();
}
