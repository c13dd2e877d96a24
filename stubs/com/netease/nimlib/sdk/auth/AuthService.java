// Stand-in for the NetEase NIM IM SDK login service. There is no NIM server here: a login with a
// non-empty account and token succeeds, any other fails with code 302 (wrong credentials). The
// result reaches the callback on the main looper, as the SDK delivers it.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthService {
    private String account;

    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        final boolean ok = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        if (ok) {
            account = info.getAccount();
        }
        return new InvocationFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) callback.onSuccess(info);
                        else callback.onFailed(302);
                    }
                });
            }
        };
    }

    public void logout() {
        account = null;
    }

    /** The account of the current login, or null. */
    public String getAccount() {
        return account;
    }
}
