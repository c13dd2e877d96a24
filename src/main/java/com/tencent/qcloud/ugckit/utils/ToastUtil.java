package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalreno.lkslib.common.LksApplication;

/**
 * Short toasts from anywhere, with the application context; off the main thread they are posted to it.
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LksApplication.application, message, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LksApplication.application, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
