/*
 * Declares the backend's POST endpoints for Retrofit. Each method takes a ready-made RequestBody,
 * sends it with a JSON Content-Type header, and returns an Observable of the library's
 * LKSResponse. NetHelper builds each body and subscribes to the result. Some endpoints serve two
 * NetHelper methods with different bodies: getUserInfo, getUserVideoList and getUserVideos.
 * Because each path starts with a slash, Retrofit resolves it against the host root of the
 * client's base URL, not against any path segment that base URL carries.
 */
package com.solmezo.seexma.xiaoshipin.net;

import com.dalreno.lkslib.net.LKSResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 用于接口请求地址的处理
 */
public interface TcApi {
    /**
     * 获取腾讯云上传签名
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getUploadSignature")
    Observable<LKSResponse> getUploadSignature(@Body RequestBody requestBody);
    /**
     * 获取视频列表请求的地址
     * 获取一组视频列表
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getClipVideos")
    Observable<LKSResponse> getClipVideos(@Body RequestBody requestBody);

    /**
     * 根据id获取用户相关信息
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/getUserInfo")
    Observable<LKSResponse> getUserInfo(@Body RequestBody requestBody);

    /***
     * 获取用户视频列表
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getUserVideoList")
    Observable<LKSResponse> getUserVideoList(@Body RequestBody requestBody);

    /*
    * 删除视频
    * */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/deleteVideo")
    Observable<LKSResponse> deleteVideo(@Body RequestBody requestBody);


    /**
     * 更新音视频
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/UpdateCallVideoSetting")
    Observable<LKSResponse> updateCallVideoSetting(@Body RequestBody requestBody);
    /**
     *更新音频
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/user/updateCallSetting")
    Observable<LKSResponse> updateCallSetting(@Body RequestBody requestBody);

    /**
     * 获取充值产品列表
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/goods/lists")
    Observable<LKSResponse> goodsLists(@Body RequestBody requestBody);

    /*
    * 创建充值订单
    * */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/ali/createOrder")
    Observable<LKSResponse> createOrder(@Body RequestBody requestBody);

    /**
     * 支付宝支付
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/ali/pay")
    Observable<LKSResponse> aliPay(@Body RequestBody requestBody);

    /**
     * 查询订单状态
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/order/status")
    Observable<LKSResponse> orderStatus(@Body RequestBody requestBody);


    /**
     * Posts the caller's RequestBody to /im/record with the same JSON Content-Type header as the
     * other methods. The header replaces whatever media type the body itself declares. The
     * LKSResponse result is emitted to whoever subscribes to the returned Observable.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/record")
    Observable<LKSResponse> record(@Body RequestBody requestBody);

    /**
     * 查询用户是否可以发起视音频/语音通话
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/check")
    Observable<LKSResponse> check(@Body RequestBody requestBody);

    /**
     * 更新IM云通讯资料
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/updateIm")
    Observable<LKSResponse> updateIm(@Body RequestBody requestBody);

    /**
     * 创建用户云通讯资料
     * @param requestBody
     * @return
     */

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/createIm")
    Observable<LKSResponse> createIm(@Body RequestBody requestBody);

    /**
     * 获取推荐主播房间
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/getRecommendAnchorRoom")
    Observable<LKSResponse> getRecommendAnchorRoom(@Body RequestBody requestBody);

    /**
     * 关注
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/userConcerns/concerns")
    Observable<LKSResponse> concerns(@Body RequestBody requestBody);

    /**
     * 取关
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(" /userConcerns/cancelConcerns")
    Observable<LKSResponse> cancelConcerns(@Body RequestBody requestBody);

    /**
     * 点赞视频
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/like/giveVideoLike")
    Observable<LKSResponse> giveVideoLike(@Body RequestBody requestBody);

    /**
     * 获取推荐主播列表
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/im/recommendAnchors")
    Observable<LKSResponse> recommendAnchors(@Body RequestBody requestBody);

    /**
     * 获取活动banner列表
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/activity/getActivityBanners")
    Observable<LKSResponse> getActivityBanners(@Body RequestBody requestBody);

    /**
     * 留言
     * @param requestBody
     * @return
     */

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(" /comment/leaveMessage")
    Observable<LKSResponse> leaveMessage(@Body RequestBody requestBody);

    /**
     * 获取视频留言列表
     * @param requestBody
     * @return
     */

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/comment/seeComment")
    Observable<LKSResponse> seeComment(@Body RequestBody requestBody);

    /**
     * 获取点赞列表
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/like/findVideoLikeList")
    Observable<LKSResponse> findVideoLikeList(@Body RequestBody requestBody);
    /**
     * NetHelper.videoListMessage fills this body with the stored user's id as userId plus pageNum
     * and pageSize. The blank line between the annotations and the declaration has no effect: both
     * annotations still apply to this method.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/comment/videoListMessage")

    Observable<LKSResponse> videoListMessage(@Body RequestBody requestBody);
    /**
     * 获取用户视频
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/clipVideo/getUserVideos")

    Observable<LKSResponse> getUserVideos(@Body RequestBody requestBody);

    /**
     * 点赞过的人
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/like/beLikeList")
    Observable<LKSResponse> beLikeList(@Body RequestBody requestBody);

    /**
     * 获取视频点赞消息数
     * @param requestBody
     * @return
     */

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/like/countVideoBy")
    Observable<LKSResponse> countVideoBy(@Body RequestBody requestBody);

    /**
     * 获取作品互动消息的红点数字
     * @param requestBody
     * @return
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/comment/countByComment")

    Observable<LKSResponse> countByComment(@Body RequestBody requestBody);

    /**
     * 账单列表
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/bill/list")
    Observable<LKSResponse> billList(@Body RequestBody requestBody);
}
