/*
 * Lazily builds one shared Retrofit with an OkHttp client carrying three interceptors, RxJava2
 * call adapters and a Gson converter. create returns service proxies backed by that single
 * instance.
 */
package com.dalreno.lkslib.net;

import android.content.Context;

import com.a07gameuser.lkslib.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on the base URL of R.string.base_url.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient(Context context) {
        // OkHttp runs application interceptors in the order they are added: BaseInterceptor first,
        // then ParametersInterceptor, then LogInInterceptor, for every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseInterceptor(context))
                .addInterceptor(new ParametersInterceptor(context))
                .addInterceptor(new LogInInterceptor(context))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so an Activity passed in
            // is not held by the singleton. The context argument of any later call is ignored.
            instance = new RetrofitClient(context.getApplicationContext());
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
