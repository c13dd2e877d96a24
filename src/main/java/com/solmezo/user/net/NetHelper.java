/*
 * Single entry point for the user module's server calls. Each public method builds a JSON body
 * from key/value pairs, calls the matching TcApi method and subscribes the caller's Observer on
 * the io scheduler, with callbacks on the main thread. The instance is created lazily, once, from
 * UserApplication.application.
 */
package com.solmezo.user.net;

import com.solmezo.user.UserApplication;
import com.dalreno.lkslib.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户模块的网络请求工具类
 */
public class NetHelper {
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static NetHelper instance;
    RetrofitClient client;

    private NetHelper() {
        // UserApplication.application must be set (module onCreate) before the first call.
        client = RetrofitClient.getInstance(UserApplication.application);
    }

    public static NetHelper getInstance() {
        // The unlocked check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (NetHelper.class) {
                if (instance == null) {
                    instance = new NetHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The request runs on the io scheduler and the observer is called back on the main thread.
     */
    private <T> void setSubscribe(Observable<T> o, Observer observer) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A JSON object body from key/value pairs; no pairs give "{}".
     */
    private RequestBody body(Object... keyValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                jsonObject.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), jsonObject.toString());
    }

    /**
     * A new service proxy is created from the client on every call.
     */
    private TcApi api() {
        return client.create(TcApi.class);
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String areaCode, String phone, Observer observer) {
        setSubscribe(api().sendSmsCode(body("phone", phone, "areaCode", areaCode)), observer);
    }

    /**
     * 手机号验证码登录，返回 {token, isNewUser, user}
     */
    public void phoneLogin(String areaCode, String phone, String code, Observer observer) {
        setSubscribe(api().phoneLogin(body("phone", phone, "code", code, "areaCode", areaCode)), observer);
    }

    /**
     * 刷新token，旧token在请求头里
     */
    public void refreshToken(Observer observer) {
        // The body is the empty object "{}".
        setSubscribe(api().refreshToken(body()), observer);
    }

    /**
     * 首次登录完善资料
     */
    public void initUserInfo(String birthday, int sex, int interestSex, String name, String header, Observer observer) {
        setSubscribe(api().initUserInfo(body("birthday", birthday, "sex", sex, "interestSex", interestSex,
                "name", name, "header", header)), observer);
    }

    /**
     * 修改个人资料，photo 为空表示头像未修改
     */
    public void updateUserInfo(String autograph, String birthday, String nickname, String photo, Observer observer) {
        // A null photo is left out of the body entirely, as body drops null values.
        setSubscribe(api().updateUserInfo(body("autograph", autograph, "birthday", birthday, "nickname", nickname,
                "photo", photo)), observer);
    }

    /**
     * 是否绑定支付宝
     */
    public void checkBind(Observer observer) {
        setSubscribe(api().checkBind(body()), observer);
    }

    /**
     * 提现全部收入
     */
    public void addWithdrawal(Observer observer) {
        setSubscribe(api().addWithdrawal(body()), observer);
    }

    /**
     * 支付宝授权码绑定
     */
    public void aliSignIn(String authCode, Observer observer) {
        setSubscribe(api().aliSignIn(body("authCode", authCode)), observer);
    }

    /**
     * 关注列表
     */
    public void concernsList(int type, int page, int pageSize, Observer observer) {
        setSubscribe(api().concernsList(body("type", type, "pageNum", page, "pageSize", pageSize)), observer);
    }
}
