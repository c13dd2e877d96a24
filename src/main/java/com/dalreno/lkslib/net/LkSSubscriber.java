/*
 * RxJava Observer base that unwraps an LKSResponse and routes it by res_code to callbacks: 0 goes
 * to onSuccess with the data as a string, 500202 goes to onTokenFail, and any other code goes to
 * both onFail overloads. Exceptions raised inside those callbacks end in the abstract onError
 * taking a ResponeThrowable, while a value that is not an LKSResponse makes onNext throw.
 */
package com.dalreno.lkslib.net;

import android.text.TextUtils;

import com.dalreno.lkslib.Utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LkSSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        LKSResponse baseResultEntity;
        try {
            baseResultEntity = (LKSResponse) t;
        }catch (Exception e){
            throw new IllegalArgumentException("传入的类型不匹配！请传入LKSResponse");
        }
        try {
            if (baseResultEntity.getRes_code() == 0) {
                // Null data, or data whose toString is empty, is delivered as ""; a String is
                // passed as is, and anything else is serialised to JSON through GsonUtils.
                if(baseResultEntity.getData() == null || TextUtils.isEmpty(baseResultEntity.getData().toString())){
                    onSuccess("");
                }else {
                    if(baseResultEntity.getData() instanceof String){
                        onSuccess(baseResultEntity.getData().toString());
                    }else {
                        onSuccess(GsonUtils.getJsonString(baseResultEntity.getData()));
                    }
                }
            }else if(baseResultEntity.getRes_code() == 500202){
                onTokenFail();
            }else {
                onFail(baseResultEntity.getRes_msg());
                // Subclasses receive the message first and then the numeric code; the int overload
                // does nothing unless overridden.
                onFail(baseResultEntity.getRes_code());
            }
        }catch (Exception e){
            onError(e);
        }

    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof ExceptionHandle.ResponeThrowable){
            onError((ExceptionHandle.ResponeThrowable)e);
        }else {
            // Errors of any other type are wrapped with code 1000, so subclasses always receive a
            // ResponeThrowable.
            onError(new ExceptionHandle.ResponeThrowable(e, 1000));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(String json);

    public abstract void onFail(String msg);

    public void onFail(int code) {
    }

    public void onTokenFail() {
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable responeThrowable);
}
