/*
 * Forwards to ToastUtils.showShort with the static LksApplication.application, which must already
 * be set when a message is shown.
 */
package com.tencent.qcloud.ugckit.utils;

import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.common.LksApplication;

/**
 * Short toasts with the application context, for callers that hold no context of their own.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        ToastUtils.showShort(LksApplication.application, message);
    }
}
