/*
 * Rebuilds each request's URL with common query parameters and proceeds with the new request. The
 * token and pu_nd values are read again from storage on every call, so a change takes effect on
 * the next request.
 */
package com.dalreno.lkslib.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalreno.lkslib.Utils.PJTUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends the stored login token (PJTUtils) and the pu_nd value from the "LKS" preferences to
 * every request URL as query parameters.
 */
public class ParametersInterceptor  implements Interceptor {
    Context context;

    public ParametersInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        //获取request
        Request request = chain.request();
        //从request中获取原有的HttpUrl实例oldHttpUrl
        HttpUrl oldHttpUrl = request.url();
        //获取request的创建者builder
        HttpUrl.Builder builder = oldHttpUrl.newBuilder();
        Map<String, String> parameters = new HashMap<>();
        SharedPreferences preferences = context.getSharedPreferences("LKS", Context.MODE_PRIVATE);
        parameters.put("token", PJTUtils.getToken(context));
        // A missing pu_nd defaults to "", which the loop below then skips.
        parameters.put("pu_nd", preferences.getString("pu_nd", ""));
        if (parameters.size() > 0) {
            Iterator iterator = parameters.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Empty or null values add nothing, so with no stored token the URL carries no
                // token parameter; HashMap iteration fixes no order between the two keys.
                if (!TextUtils.isEmpty(parameters.get(key))) {
                    // addQueryParameter appends rather than replaces, so a token already in the
                    // URL stays next to the added one.
                    builder.addQueryParameter(key, parameters.get(key)).build();//添加公共参数
                }
            }
        }
        //重新build新的HttpUrl
        HttpUrl newHttpUrl = builder.build();
        Request newRequest = request.newBuilder().url(newHttpUrl).build();
        return chain.proceed(newRequest);
    }
}
