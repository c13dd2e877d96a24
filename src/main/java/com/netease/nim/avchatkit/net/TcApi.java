/*
 * Declares the Retrofit service that NetHelper implements through client.create(TcApi.class). Each
 * method POSTs a caller-built RequestBody to a fixed path with a JSON Content-Type header and
 * returns the reply as an Observable emitting one LKSResponse. Which JSON fields a call sends is
 * decided by the caller; this interface fixes only the path, the method and the header. Retrofit
 * resolves paths that begin with a slash against the host root of the base URL, dropping any path
 * the base URL carries.
 */
package com.netease.nim.avchatkit.net;

import com.dalreno.lkslib.net.LKSResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TcApi {

    /****
     * orderNum	订单号
     * productName	产品名
     * productPrice	价格
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/ali/pay")
    Observable<LKSResponse> aliPay(@Body RequestBody body);

    /****
     * 关注
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(" /userConcerns/concerns")
    Observable<LKSResponse> concerns(@Body RequestBody body);

    /****
     * 取消关注
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(" /userConcerns/cancelConcerns")
    Observable<LKSResponse> cancelConcerns(@Body RequestBody body);


    /***
     * orderNum	订单号
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/order/status")
    Observable<LKSResponse> orderStatus(@Body RequestBody body);

    /****
     * type	IM类型
     * receiveUserId	接收用户id
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/check")
    Observable<LKSResponse> check(@Body RequestBody body);


    /**
     * Takes the body NetHelper.createIm builds: receiveUserId from ACache, startUserId from the
     * stored user, and type.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/createIm")
    Observable<LKSResponse> createIm(@Body RequestBody body);

    /**
     * The body carries only the record id from NetHelper.updateIm.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/updateIm")
    Observable<LKSResponse> updateIm(@Body RequestBody body);

    /**
     * Body from NetHelper.record: the caller's imid with type fixed at 1.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/record")
    Observable<LKSResponse> record(@Body RequestBody body);


    /**
     * Called with an empty JSON object {} as its body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/gift/listForApp")
    Observable<LKSResponse> listForApp(@Body RequestBody body);


    /*****
     * 赠送礼物
     * giftId	礼物id
     * giveGiftUserId	赠送礼物用户id
     * receiveGiftUserId	接受礼物用户id
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/gift/giveGift")
    Observable<LKSResponse> giveGift(@Body RequestBody body);

    /**
     * NetHelper.getUserInfo sends the stored user's userId here.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/getUserInfo")
    Observable<LKSResponse> getUserInfo(@Body RequestBody body);

    /**
     * Calling this, like any method here, only builds a cold Observable; the POST is sent when it
     * is subscribed.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/updateCallSetting")
    Observable<LKSResponse> updateCallSetting(@Body RequestBody body);

    /**
     * The upper-case U in this path is sent exactly as written, unlike the lower-case path of
     * updateCallSetting.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/UpdateCallVideoSetting")
    Observable<LKSResponse> updateCallVideoSetting(@Body RequestBody body);


    /**
     * Sent with the empty object {} by NetHelper.goodsLists.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/goods/lists")
    Observable<LKSResponse> goodsLists(@Body RequestBody body);


    /**
     * The body holds only goodsId, from NetHelper.createOrder.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/ali/createOrder")
    Observable<LKSResponse> createOrder(@Body RequestBody body);


    /**
     * Body from NetHelper.recommendAnchorsImOnline: orderByType 0 plus pageNum and pageSize.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/recommendAnchorsImOnline")
    Observable<LKSResponse> recommendAnchorsImOnline(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getUploadSignature")
    Observable<LKSResponse> getUploadSignature(@Body RequestBody body);


    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getUserVideoList")
    Observable<LKSResponse> getUserVideoList(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getClipVideos")
    Observable<LKSResponse> getClipVideos(@Body RequestBody body);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/deleteVideo")
    Observable<LKSResponse> deleteVideo(@Body RequestBody body);

    /*****
     * 主播创建房间
     * title	房间标题
     * introduce	房间简介
     * label	房间标签
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/createAnchorRoom")
    Observable<LKSResponse> createAnchorRoom(@Body RequestBody body);

    /*****
     * 获取自己的直播间信息
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/getMyAnchorRoom")
    Observable<LKSResponse> getMyAnchorRoom(@Body RequestBody body);
}
