/*
 * Exposes a fixed set of methods to JavaScript running in a WebView. Each method forwards its
 * arguments unchanged to the LksActivity held in the activity field. setActivity must be called
 * before page calls have any effect; until then, or after the field is set back to null, every
 * call does nothing. Only methods marked @JavascriptInterface can be reached from script, and
 * WebView runs those calls on a background thread, not the main thread.
 */
package com.dalreno.lkslib.Utils;

import android.webkit.JavascriptInterface;

import com.dalreno.lkslib.base.LksActivity;

/**
 * 本地js桥
 */

public class NativeJsBridge {
    /**
     * Shared target of every bridge call; while it is null, every call is dropped.
     */
    private LksActivity activity;

    public void setActivity(LksActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        if (activity != null) {
            activity.close();
        }
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        if (activity != null) {
            activity.callPhone(phone);
        }
    }

    @JavascriptInterface
    public void changeTitleBar(int type, String params) {
        if (activity != null) {
            activity.changeTitleBar(type, params);
        }
    }

    @JavascriptInterface
    public void login(String data) {
        if (activity != null) {
            activity.login(data);
        }
    }

    @JavascriptInterface
    public void Investment() {
        if (activity != null) {
            activity.Investment();
        }
    }

    @JavascriptInterface
    public void inVest() {
        if (activity != null) {
            activity.inVest();
        }
    }

    @JavascriptInterface
    public void welFare() {
        if (activity != null) {
            activity.welFare();
        }
    }

    @JavascriptInterface
    public void share(String title, String description, String targetUrl, String imageUrl) {
        if (activity != null) {
            activity.share(title, description, targetUrl, imageUrl);
        }
    }

    /**
     * Same as the four-argument share, but also passes type to the activity, which decides what it
     * means.
     */
    @JavascriptInterface
    public void share(String title, String description, String targetUrl, String imageUrl, int type) {
        if (activity != null) {
            activity.share(title, description, targetUrl, imageUrl, type);
        }
    }

    @JavascriptInterface
    public void complete() {
        if (activity != null) {
            activity.complete();
        }
    }

    @JavascriptInterface
    public void redPackage() {
        if (activity != null) {
            activity.redPackage();
        }
    }

    @JavascriptInterface
    public void openLinkBySystem(String url) {
        if (activity != null) {
            activity.openLinkBySystem(url);
        }
    }
}
