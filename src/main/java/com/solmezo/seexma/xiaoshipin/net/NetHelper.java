/*
 * Sends the app's backend requests. Each public method packs its arguments, and for some the
 * signed-in user's id read from UserInfoDao, into a JSONObject. It turns that object into an
 * OkHttp RequestBody, gets a TcApi proxy from the shared RetrofitClient, and hands the resulting
 * Observable to setSubscribe. setSubscribe starts the request on RxJava's io scheduler and
 * delivers emissions on the Android main thread to the caller's Observer, so results and errors
 * reach callers only through that Observer, never as a return value. One helper is shared through
 * getInstance. Its constructor reads TCApplication.application, so that must be set first.
 */
package com.solmezo.seexma.xiaoshipin.net;

import com.solmezo.seexma.xiaoshipin.TCApplication;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.net.RetrofitClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于加载网络请求的工具类
 */
public class NetHelper  {
    /**
     * Volatile so that a thread on the unlocked fast path of getInstance sees a fully built
     * helper, not a reference published before the constructor finished.
     */
    private volatile static NetHelper instance;
    /**
     * Set once in the constructor; every request method below asks it for the TcApi proxy it posts
     * through.
     */
    RetrofitClient client;
    private NetHelper(){
        // Reads the application object, so the first getInstance call must come after
        // TCApplication.application has been assigned.
        client = RetrofitClient.getInstance(TCApplication.application);
    }
    /**
     * The outer null check skips the lock once the helper exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each building a helper.
     */
    public static NetHelper getInstance(){
        if(instance==null){
            synchronized (NetHelper.class){
                if(instance==null){
                    instance = new NetHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The subscription, and so the network call, runs on the io pool, while onNext, onError and
     * onComplete are moved to the main thread so the Observer can update views directly. The
     * Observer is raw-typed, so it gets the TcApi method's item type without a compile-time check.
     * The call returns at once, before the request completes.
     */
    private <T> void setSubscribe(Observable<T> o, Observer observer){
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private <T> void setSubscribe(RxAppCompatActivity activity, Observable<T> o, Observer observer){
        o.subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获得腾讯云签名
    public void getUploadSignature(Observer observer) {
        String json = "";
        // The body's own media type is application/stream, but each TcApi method declares a JSON
        // Content-Type header, and Retrofit sends that header in place of the body's type. The
        // same holds for every request below.
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o=client.create(TcApi.class).getUploadSignature(body);
        setSubscribe(o, observer);
    }

    /**
     * 获取小视频信息
     * @param page 当前页
     * @param size 页面大小
     * @param observer ob
     */
    public void getClipVideos(int page, int size,Observer observer) {
        // category is fixed at 2; only page and size come from the caller. For example,
        // getClipVideos(1, 10, obs) posts category 2, pageSize 10 and pageNum 1.
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            clipVideoGetReq.put("category", 2);
            clipVideoGetReq.put("pageSize", size);
            clipVideoGetReq.put("pageNum", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o=client.create(TcApi.class).getClipVideos(body1);
        setSubscribe(o, observer);
    }


    /**
     * 根据id获取用户相关信息
     *
     * @param id
     * @param observer
     */
    public void getUserInfoByid(int id, Observer observer) {
        // Uses the same getUserInfo endpoint as getUserInfo(Observer), but with the caller's id
        // instead of the stored user's.
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserInfo(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取别人上传的视频列表
     *
     * @param userId
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getUserVideoListbyid(int userId, int pageNum, int pageSize, Observer observer) {
        // Shares the getUserVideoList endpoint with getUserVideoList(int, int, Observer); here
        // userId comes from the caller rather than from the stored user.
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            clipVideoGetReq.put("userId", userId);
            clipVideoGetReq.put("pageSize", pageSize);
            clipVideoGetReq.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserVideoList(body1);
        setSubscribe(o, observer);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(Observer observer) {
        // Takes no id: the user id is read from the locally stored user.
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            User user1 = UserInfoDao.getInstance().queryUserInfo();
            // Without a stored user nobody is signed in: the token goes and no request is sent.
            if (user1==null){
                PJTUtils.clearToken(TCApplication.application);
                // Returning here means the Observer is never subscribed, so it receives no
                // onSubscribe, onNext, onError or onComplete. A caller must not wait on it to
                // learn that no user is stored.
                return;
            }
            clipVideoGetReq.put("userId", user1.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserInfo(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取视频列表页
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getUserVideoList(int pageNum, int pageSize, Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            // A stored user must exist before this is called. On null, getUserId throws a
            // NullPointerException, which the JSONException catch does not handle, so it reaches
            // the caller and no request is sent. The same rule holds wherever the stored user is
            // read below without a check.
            User mUserInfo = UserInfoDao.getInstance().queryUserInfo();
            clipVideoGetReq.put("userId", mUserInfo.getUserId());
            clipVideoGetReq.put("pageSize", pageSize);
            clipVideoGetReq.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserVideoList(body1);
        setSubscribe(o, observer);
    }

    /**
     * 删除视频接口
     *
     * @param videoId
     * @param observer
     */
    public void deleteVideo(int videoId, Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            // Only videoId is posted; no user id is added to this body.
            clipVideoGetReq.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).deleteVideo(body1);
        setSubscribe(o, observer);
    }

    /**
     * 用于更新视频通话是否开启中
     *
     * @param on
     * @param observer
     */
    public void updateCallVideoSetting(int on, Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            // Needs a stored user, as in getUserVideoList. on goes out unchanged as videoOn with
            // no range check; updateCallVideoSetting(1, obs) posts the stored user's id and
            // videoOn 1.
            User mUserInfo = UserInfoDao.getInstance().queryUserInfo();
            clipVideoGetReq.put("userId", mUserInfo.getUserId());
            clipVideoGetReq.put("videoOn", on);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).updateCallVideoSetting(body1);
        setSubscribe(o, observer);
    }

    /**
     * 用于更新语音通话是否开启中
     *
     * @param on
     * @param observer
     */
    public void updateCallSetting(int on, Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            // Same stored-user rule as above. Apart from the endpoint, this differs from
            // updateCallVideoSetting only in sending on under the key audioOn.
            User mUserInfo = UserInfoDao.getInstance().queryUserInfo();
            clipVideoGetReq.put("userId", mUserInfo.getUserId());
            clipVideoGetReq.put("audioOn", on);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).updateCallSetting(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取商品列表
     *
     * @param observer
     */
    public void goodsLists(Observer observer) {
        // An empty JSONObject serialises as {}, so this request posts an empty JSON object and no
        // filter.
        JSONObject jsonReq = new JSONObject();
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).goodsLists(body1);
        setSubscribe(o, observer);
    }

    /**
     * 创建订单
     *
     * @param id
     * @param observer
     */
    public void createOrder(int id, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // Only goodsId is posted, passed through unchanged.
            jsonReq.put("goodsId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).createOrder(body1);
        setSubscribe(o, observer);

    }

    /**
     * 请求支付宝支付参数
     *
     * @param orderNum
     * @param productName
     * @param productPrice
     * @param observer
     */
    public void aliPay(String orderNum, String productName, String productPrice, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // All three values are strings, price included, and go out as given. JSONObject.put
            // with a null value removes the key, so a null argument drops that field from the body
            // instead of sending null.
            jsonReq.put("orderNum", orderNum);
            jsonReq.put("productName", productName);
            jsonReq.put("productPrice", productPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).aliPay(body1);
        setSubscribe(o, observer);
    }

    /**
     * 检查订单是否支付成功
     *
     * @param tradeNo
     * @param observer
     */
    public void orderStatus(String tradeNo, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // tradeNo is sent under the key orderNum, the same key aliPay uses.
            jsonReq.put("orderNum", tradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).orderStatus(body1);
        setSubscribe(o, observer);
    }


    /**
     * 关注
     *
     * @param uid
     * @param observer
     */
    public void concerns(int uid, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // uid goes out as friendId. The body is identical to cancelConcerns; only the TcApi
            // endpoint differs.
            jsonReq.put("friendId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).concerns(body1);
        setSubscribe(o, observer);
    }

    /**
     * 取消关注
     *
     * @param uid
     * @param observer
     */
    public void cancelConcerns(int uid, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // Same friendId body as concerns, so the endpoint alone decides whether this follows
            // or unfollows.
            jsonReq.put("friendId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).cancelConcerns(body1);
        setSubscribe(o, observer);
    }

    /**
     * 为视频点赞
     *
     * @param beLikeUserId
     * @param likeUserId
     * @param videoId
     * @param observer
     */
    public void giveVideoLike(int beLikeUserId, int likeUserId, int videoId, Observer observer) {
        // Both user ids come from the caller; nothing is read from the stored user here.
        // giveVideoLike(4, 8, 2, obs) posts beLikeUserId 4, likeUserId 8 and videoId 2.
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("beLikeUserId", beLikeUserId);
            jsonReq.put("likeUserId", likeUserId);
            jsonReq.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).giveVideoLike(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取推荐主播列表
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void recommendAnchors(int pageNum, int pageSize, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // orderByType is fixed at 0; callers choose only the page and page size.
            jsonReq.put("orderByType", 0);
            jsonReq.put("pageNum", pageNum);
            jsonReq.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).recommendAnchors(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取banner列表内容
     *
     * @param observer
     */
    public void getActivityBanners(Observer observer) {
        // Posts an empty JSON object, so no paging or user fields are sent.
        JSONObject jsonReq = new JSONObject();
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getActivityBanners(body1);
        setSubscribe(o, observer);
    }

    /**
     * 发起视频通话或者语音通话的接口
     *
     * @param type       通话类型
     * @param anchor_uid
     * @param observer
     */
    public void check(int type, int anchor_uid, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // type is passed through unchanged, and anchor_uid is sent as receiveUserId.
            jsonReq.put("type", type);
            jsonReq.put("receiveUserId", anchor_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).check(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取推荐主播房间
     *
     * @param observer
     */
    public void getRecommendAnchorRoom(Observer observer) {
        // Posts an empty JSON object; the request carries no parameters.
        JSONObject jsonReq = new JSONObject();
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getRecommendAnchorRoom(body1);
        setSubscribe(o, observer);
    }

    /**
     * 对他人视频进行留言
     *
     * @param uid
     * @param buid
     * @param content
     * @param videoId
     * @param observer
     */
    public void leaveMessage(int uid, int buid, String content, int videoId, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // The first id, uid, becomes commentUserId, and the second, buid, becomes
            // beCommentUserId. For example, leaveMessage(5, 9, "hi", 3, obs) posts commentUserId
            // 5, beCommentUserId 9, content "hi" and videoId 3.
            jsonReq.put("beCommentUserId", buid);
            jsonReq.put("commentUserId", uid);
            jsonReq.put("content", content);
            jsonReq.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).leaveMessage(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取当前视频对应的评论列表
     *
     * @param pageSize
     * @param pageNum
     * @param videoId
     * @param observer
     */
    public void seeComment(int pageSize, int pageNum, int videoId, Observer observer) {
        // Arguments come as pageSize then pageNum, the reverse of the other paged calls here.
        // seeComment(20, 1, 7, obs) asks for page 1, with 20 per page, of the comments on video 7.
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("pageSize", pageSize);
            jsonReq.put("pageNum", pageNum);
            jsonReq.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).seeComment(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取视频列表点赞消息
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void findVideoLikeList(int pageNum, int pageSize, Observer observer) {
        // Posts the stored user's id as beLikeUserId.
        JSONObject jsonReq = new JSONObject();
        try {
            // Needs a stored user, as in getUserVideoList.
            User user = UserInfoDao.getInstance().queryUserInfo();
            jsonReq.put("beLikeUserId", user.getUserId());
            jsonReq.put("pageNum", pageNum);
            jsonReq.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).findVideoLikeList(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取自己留言消息
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void videoListMessage(int pageNum, int pageSize, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // Needs a stored user; its id goes out as userId alongside the paging fields.
            User user = UserInfoDao.getInstance().queryUserInfo();
            jsonReq.put("userId", user.getUserId());
            jsonReq.put("pageNum", pageNum);
            jsonReq.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).videoListMessage(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取指定用户的视频列表
     *
     * @param userId
     * @param pageNum
     * @param size
     * @param observer
     */
    public void getUserVideos(int userId,int pageNum, int size, Observer observer) {
        // Shares the getUserVideos endpoint with getMyUserVideos. This one adds pageSize and
        // pageNum, where getMyUserVideos posts userId alone.
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            clipVideoGetReq.put("userId", userId);
            clipVideoGetReq.put("pageSize", size);
            clipVideoGetReq.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserVideos(body1);
        setSubscribe(o, observer);
    }

    /**
     * Posts only userId to the getUserVideos endpoint, with no pageNum or pageSize fields in the
     * body.
     */
    public void getMyUserVideos(int userId,Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            clipVideoGetReq.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).getUserVideos(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取点赞列表
     * @param id
     * @param pageNum
     * @param size
     * @param observer
     */
    public void beLikeList(int id,int pageNum, int size, Observer observer) {
        JSONObject clipVideoGetReq = new JSONObject();
        try {
            // id goes out as userId, next to the paging fields.
            clipVideoGetReq.put("userId", id);
            clipVideoGetReq.put("pageSize", size);
            clipVideoGetReq.put("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).beLikeList(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取视频点赞消息数
     * @param observer
     */
    public void countVideoBy(Observer observer) {
        // Posts an empty JSON object; no user id is added on this side.
        JSONObject clipVideoGetReq = new JSONObject();
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).countVideoBy(body1);
        setSubscribe(o, observer);
    }

    /**
     * 获取作品互动消息的红点数字
     * @param observer
     */
    public void countByComment(Observer observer) {
        // Like countVideoBy, this posts an empty JSON object and only the endpoint differs.
        JSONObject clipVideoGetReq = new JSONObject();
        String json = clipVideoGetReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).countByComment(body1);
        setSubscribe(o, observer);
    }

    /**
     * 账单列表
     * @param type 0 账单, 1 明细
     * @param tab 页签下标
     */
    public void billList(int type, int tab, int pageNum, int pageSize, Observer observer) {
        JSONObject jsonReq = new JSONObject();
        try {
            // type and tab go out unchanged, with no check on their range. billList(0, 2, 1, 20,
            // obs) posts type 0, tab 2, pageNum 1 and pageSize 20.
            jsonReq.put("type", type);
            jsonReq.put("tab", tab);
            jsonReq.put("pageNum", pageNum);
            jsonReq.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonReq.toString();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        Observable o = client.create(TcApi.class).billList(body1);
        setSubscribe(o, observer);
    }
}
