/*
 * OkHttp interceptor that adds a device header to each outgoing request and, when a login token is
 * stored, an Authorization header, then passes the request down the chain. The device header is a
 * JSON object of platform, channel, system, Wi-Fi, network, location and screen values. These
 * values are read through the utility classes with the stored Context and built fresh on every
 * request.
 */
package com.dalreno.lkslib.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalreno.lkslib.Utils.AppUtil;
import com.dalreno.lkslib.Utils.MetricUtil;
import com.dalreno.lkslib.Utils.NetUtil;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.Utils.SystemUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UrlRequest 协议拦截插件
 *
 * 将 device 协议字段封装到拦截器内
 *
 */
public class BaseInterceptor implements Interceptor {
    Context mContext;

    public BaseInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        JSONObject deviceJsonObject = new JSONObject();
        try {
            deviceJsonObject.put("type", 1); // 系统类型 (1 Android)
            deviceJsonObject.put("channel", AppUtil.getAppMetaData(mContext, "UMENG_CHANNEL")); // 下载渠道
            deviceJsonObject.put("name", SystemUtil.getSystemName()); // 系统名称
            deviceJsonObject.put("model", SystemUtil.getSystemModel()); // 型号
            deviceJsonObject.put("device_version", SystemUtil.getSystemVersion()); // 操作系统版本
            deviceJsonObject.put("ssid", AppUtil.getWifiSSid(mContext)); // SSID（WI‐FI名称）
            deviceJsonObject.put("bssid", AppUtil.getWifiBSSID(mContext)); // BSSID（WI‐FI 无线接入点）
            deviceJsonObject.put("manufacturer", SystemUtil.getDeviceBrand()); // 制造商
            deviceJsonObject.put("mac_address", AppUtil.getLocalGATE()); // MAC地址
            deviceJsonObject.put("identification_code", SystemUtil.getUniqueId(mContext)); // 唯一标识
            deviceJsonObject.put("network_mode", NetUtil.getNetWorkState(mContext)); // 联网模式
            deviceJsonObject.put("lat", PJTUtils.getLat(mContext)); // 纬度
            deviceJsonObject.put("lng", PJTUtils.getLng(mContext)); // 经度
            deviceJsonObject.put("resolution", MetricUtil.getWindowWith(mContext) + "x" + MetricUtil.getWindowHeight(mContext)); // 分辨率
        } catch (JSONException e) {
            // If any put throws, the fields after it are skipped, but the header is still sent
            // with the fields already added.
            e.printStackTrace();
        }
        // Uri.encode percent-encodes the JSON, so quotes, braces and non-ASCII text such as a
        // Wi-Fi name survive as a header value; the receiver must decode it before parsing.
        builder.addHeader("device", Uri.encode(deviceJsonObject.toString())).build();
        String token = PJTUtils.getToken(mContext);
        // An empty or null token sends no Authorization header at all.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer " + PJTUtils.getToken(mContext)).build();
        }

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
