/*
 * Keeps a concurrent map from route keys to Activity classes, filled by IRouterRoot
 * implementations through register. openActivity resolves a caller's intent against that map.
 */
package com.dalreno.lkslib.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Route key -> Activity. Callers put the key in the extra "ROUTE_KEY" next to their own extras.
 */
public class RouteHelper {
    public static final String ROUTE_KEY = "ROUTE_KEY";
    private static final Map<String, Class<? extends Activity>> routes = new ConcurrentHashMap<>();

    public static void register(String key, Class<? extends Activity> activity) {
        // Registering the same key twice replaces the earlier Activity.
        routes.put(key, activity);
    }

    /**
     * Starts the Activity registered for the intent's ROUTE_KEY with the intent's extras; an
     * unknown key only logs. requestCode is not used: every caller passes 0.
     */
    public static void openActivity(Intent intent, Context context, int requestCode) {
        String key = intent.getStringExtra(ROUTE_KEY);
        // A missing extra and an unregistered key both end in the log-only branch below.
        Class<? extends Activity> activity = key == null ? null : routes.get(key);
        if (activity == null) {
            Log.e("RouteHelper", "no route for " + key);
            return;
        }
        intent.setClass(context, activity);
        // Android requires NEW_TASK when starting an Activity from a context that is not an
        // Activity; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
