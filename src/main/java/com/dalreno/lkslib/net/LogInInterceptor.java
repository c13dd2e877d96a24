/*
 * OkHttp interceptor that checks each response for res_code 500202. On a match it posts the string
 * "TOKEN_60503" on the default EventBus. Except for refresh_token requests, it also schedules a
 * main-thread task that sends the user to the login route and clears the stored token. The
 * response itself is always returned unchanged.
 */
package com.dalreno.lkslib.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.a07gameuser.lkslib.R;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.MyActivityManager;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.router.RouteHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class LogInInterceptor implements Interceptor {
    Context context;

    public LogInInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request() ;
        Buffer buffer = new Buffer();
        // A request without a body, such as a GET, has nothing to copy.
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        Response response = chain.proceed(request) ;
        // peekBody copies at most 1 MiB without consuming the body, so the caller can still read
        // the full response; a larger body is judged on its first 1 MiB only.
        ResponseBody body = response.peekBody(1024 * 1024) ;
        if(GsonUtils.getIntValue(body.string(), "res_code") == 500202 ){
            //判断token过期
            EventBus.getDefault().post("TOKEN_60503");
            // A refresh_token call that itself gets this code returns here, after the EventBus
            // post but without the login prompt or the token clearing.
            if (request.url().toString().contains("refresh_token")) {
                return response;
            }
            // Toasts and activity starts need the main thread, while intercept runs on an OkHttp
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Tasks run one by one on the main thread, so only the first one that finds a
                    // stored token prompts; it then clears the token, so later ones find it empty
                    // and skip.
                    if (!TextUtils.isEmpty(PJTUtils.getToken(context))) {
                        showLoginDialog();
                        PJTUtils.clearToken(context);
                    }
                }
            });
        }
        return response;
    }

    private void showLoginDialog() {
        ToastUtils.showShort(context, "登陆已过期，请重新登录");
        Intent intent = new Intent();
        intent.putExtra("ROUTE_KEY", "user_ActLogIn");
        RouteHelper.openActivity(intent, context, 0);
    }

    private Dialog dialog;
    private View view;
    private void show() {
        final Activity activity = MyActivityManager.currentActivity();
        view = View.inflate(activity, R.layout.view_common_dialog, null);
        view.findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!activity.getComponentName().getClassName().contains("MainActivity")) {
                    activity.finish();
                }
            }
        });
        view.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("ROUTE_KEY", "user_ActLogIn");
                RouteHelper.openActivity(intent, context, 0);
                if (!activity.getComponentName().getClassName().contains("MainActivity")) {
                    activity.finish();
                }
            }
        });
        ((TextView) view.findViewById(R.id.tvContent)).setText("登陆已过期，请重新登录");
        // Back cannot dismiss the dialog; both buttons dismiss it and finish the current activity
        // unless its class name contains MainActivity, and the right button also opens the login
        // route.
        dialog = new Dialog(activity, R.style.dialog_custom2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }
}
