// Stand-in for the NetEase NIM IM SDK entry point (com.netease.nimlib.sdk.NIMClient).
// The real SDK (native, server-backed) can't be had here; this logs in with the given credentials
// and hands out one instance per service class.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Starts a fresh SDK: services (and their observers) of an earlier init are dropped. */
    public static synchronized void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        services.clear();
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
