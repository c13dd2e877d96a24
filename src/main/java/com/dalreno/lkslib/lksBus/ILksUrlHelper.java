/*
 * Contract with one register() callback that takes and returns nothing.
 */
package com.dalreno.lkslib.lksBus;

public interface ILksUrlHelper {
    void register();
}
