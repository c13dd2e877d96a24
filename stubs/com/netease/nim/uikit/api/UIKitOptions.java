// Stand-in for the NetEase NIM UIKit options: the field the app sets.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
