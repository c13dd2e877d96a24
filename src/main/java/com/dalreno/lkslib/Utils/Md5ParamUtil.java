/*
 * Signs request parameters. The listed keys, in the order given, are joined as key=value pairs
 * separated by '&', with null or absent values as empty text, and the joined string is hashed with
 * MD5Util.MD5.
 */
package com.dalreno.lkslib.Utils;

import java.util.Map;

/**
 * 把传入的检验字段拿出来拼接成字符串进行MD5加密
 */

public class Md5ParamUtil {
    public static String Md5Sign(Map<String, ?> map, String... keys) {
        if (map == null || keys == null || keys.length < 1) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : keys) {
            String value = map.get(key) == null ? "" : map.get(key).toString();
            sb.append(key).append("=").append(value).append("&");
        }
        return MD5Util.MD5(sb.subSequence(0, sb.length() - 1).toString());
    }

}
