// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils): initClient hands the library the
// app's shared OkHttpClient. The app sends no request through okhttputils (its calls go through
// Retrofit), so the client is not kept.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    /**
     * Returns void here; the library returns its OkHttpUtils instance.
     */
    public static void initClient(OkHttpClient client) {
    }
}
