/*
 * Declares the user module's server calls for Retrofit. Every method is a POST that sends its
 * single RequestBody as the request body, with the Content-Type header fixed to UTF-8 JSON by its
 * annotation, and parses the reply into an LKSResponse that the returned Observable emits. Paths
 * start with a slash, so Retrofit resolves each one against the host of the base URL and drops any
 * path that URL carries. Callers build the JSON body themselves, and nothing here checks its
 * fields.
 */
package com.solmezo.user.net;

import com.dalreno.lkslib.net.LKSResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 用户模块接口地址。每个请求体都是 JSON 对象（无字段时为 "{}"），返回 LKSResponse 信封。
 */
public interface TcApi {
    /**
     * 发送短信验证码 {phone, areaCode}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/sendSmsCode")
    Observable<LKSResponse> sendSmsCode(@Body RequestBody requestBody);

    /**
     * 手机号验证码登录 {phone, code, areaCode}，返回 {token, isNewUser, user}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/phoneLogin")
    Observable<LKSResponse> phoneLogin(@Body RequestBody requestBody);

    /**
     * 刷新 token {}，返回 {token}。地址必须含 "refresh_token"（LogInInterceptor 据此判断）
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/refresh_token")
    Observable<LKSResponse> refreshToken(@Body RequestBody requestBody);

    /**
     * 首次完善资料 {birthday, sex, interestSex, name, header(base64 data URI)}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/initUserInfo")
    Observable<LKSResponse> initUserInfo(@Body RequestBody requestBody);

    /**
     * 修改资料 {autograph, birthday, nickname, photo(base64 data URI，未修改时为 "")}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/updateUserInfo")
    Observable<LKSResponse> updateUserInfo(@Body RequestBody requestBody);

    /**
     * Sits under /userConcerns rather than /user, and uses the same JSON content type and the same
     * envelope reply as the methods around it.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/userConcerns/concernsList")
    Observable<LKSResponse> concernsList(@Body RequestBody requestBody);

    /**
     * 支付宝授权绑定 {authCode}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/aliSignIn")
    Observable<LKSResponse> aliSignIn(@Body RequestBody requestBody);

    /**
     * 提现全部收入 {}
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/addWithdrawal")
    Observable<LKSResponse> addWithdrawal(@Body RequestBody requestBody);

    /**
     * 是否已绑定支付宝 {}，data 为数字：1 已绑定，0 未绑定
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/checkBind")
    Observable<LKSResponse> checkBind(@Body RequestBody requestBody);
}
