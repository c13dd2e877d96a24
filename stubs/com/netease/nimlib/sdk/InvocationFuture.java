// Stand-in for the NetEase NIM IM SDK pending-call handle.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
