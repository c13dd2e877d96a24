/*
 * Builds the JSON request bodies for the chat, gift, payment, order, user and live-room calls and
 * hands each to the matching TcApi method. Every public method follows the same path: it fills a
 * JSONObject from its arguments, for some calls also from the stored user record or ACache, and
 * turns it into an OkHttp RequestBody. It then passes the Observable from
 * client.create(TcApi.class) to setSubscribe. setSubscribe runs the request on the RxJava io
 * scheduler and delivers results to the caller's Observer on the Android main thread. One shared
 * instance from getInstance owns the single RetrofitClient field.
 */
package com.netease.nim.avchatkit.net;

import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.net.RetrofitClient;
import com.netease.nim.avchatkit.AvchatApplication;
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

public class NetHelper {
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * reference to a NetHelper whose fields, client included, are not yet written.
     */
    private static  volatile NetHelper instance = null;
    private NetHelper(){}
    /**
     * The first null check skips the lock once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each building one.
     */
    public static NetHelper getInstance() {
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
     * Set when the singleton is constructed, so AvchatApplication.application is read at the first
     * getInstance call and the same client serves every request afterwards.
     */
    RetrofitClient client = RetrofitClient.getInstance(AvchatApplication.application);

    /**
     * Subscribes the observer at once, so the request starts before the public method returns;
     * network work runs on Schedulers.io() and onNext, onError and onComplete reach the observer
     * on the main thread.
     */
    private  <T> void setSubscribe(Observable<T> observable, Observer observer)  {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Same as the overload above but bound to the activity with bindUntilEvent(PAUSE): when the
     * activity pauses the chain is ended and no later response reaches the observer.
     */
    private  <T> void setSubscribe(RxAppCompatActivity mActivity , Observable<T> observable, Observer observer)  {
        observable.subscribeOn(Schedulers.io())
                .compose(mActivity.<T>bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /****
     * orderNum	订单号
     * productName	产品名
     * productPrice	价格
     */
    public void aliPay(String orderNum,  String productName, String productPrice,Observer observer) {
        // Values are put as given; with Android's org.json a null value removes the key instead of
        // writing null, so a null productName sends only orderNum and productPrice.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNum", orderNum);
            jsonObject.put("productName", productName);
            jsonObject.put("productPrice", productPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        // Retrofit sends the Content-Type from the @Headers annotation on the TcApi method in
        // place of this media type; the JSON text itself is encoded as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).aliPay(body), observer);
    }


    /***
     * orderNum	订单号
     */
    public void orderStatus(String orderNum,Observer observer) {
        // A null orderNum leaves the body as {}, since put with a null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNum", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).orderStatus(body), observer);

    }

    /****
     * type	IM类型
     * receiveUserId	接收用户id
     */
    public void check(int type, int receiveUserId, Observer observer) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("receiveUserId", receiveUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).check(body), observer);

    }

    /**
     * 生成im记录
     */
    public void createIm(int type, Observer observer) {
        JSONObject object = new JSONObject();
        // Read before the try, but getUserId is called inside it, so if queryUserInfo returns null
        // the NullPointerException is caught below.
        User user = UserInfoDao.getInstance().queryUserInfo();
        try {
            // The receiver comes from the ACache key receiveUserId as a string, so it is sent as a
            // JSON string, not a number; if nothing is cached there the value is null and the key
            // is left out.
            object.put("receiveUserId", ACache.get(AvchatApplication.application).getAsString("receiveUserId"));
            object.put("startUserId", user.getUserId());
            object.put("type",type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).createIm(body), observer);
    }

    /**
     * 更新im记录
     */
    public void updateIm(String id, Observer observer) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).updateIm(body), observer);
    }


    /**
     * 拨出记录
     */
    public void record(int imid, Observer observer) {
        JSONObject object = new JSONObject();
        try {
            object.put("imid", imid);
            // type is always 1 here; only imid comes from the caller.
            object.put("type", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).record(body), observer);
    }

    /**礼物列表
     */
    public void listForApp(Observer observer){
        // No parameters: the body is the empty object {}.
        JSONObject object = new JSONObject();
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).listForApp(body), observer);
    }

    /*****
     * 赠送礼物
     * giftId	礼物id
     * giveGiftUserId	赠送礼物用户id
     * receiveGiftUserId	接受礼物用户id
     */
    public void giveGift(int giftId, int receiveGiftUserId, Observer observer){
        JSONObject object = new JSONObject();
        try {
            // The catch below handles only JSONException, so if queryUserInfo returns null the
            // NullPointerException from getUserId leaves giveGift and no request is made.
            User user = UserInfoDao.getInstance().queryUserInfo();
            object.put("giftId",giftId);
            object.put("giveGiftUserId",user.getUserId());
            object.put("receiveGiftUserId",receiveGiftUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).giveGift(body), observer);
    }

    /***
     * 全部货物
     */
    public void goodsLists(Observer observer) {
        JSONObject object = new JSONObject();
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);

        setSubscribe(client.create(TcApi.class).goodsLists(body), observer);
    }

    /***
     * 创建订单
     *
     * @param goodsId   货品id
     */
    public void createOrder(int goodsId, Observer observer) {
        JSONObject object = new JSONObject();
        try {
            object.put("goodsId",goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);

        setSubscribe(client.create(TcApi.class).createOrder(body), observer);

    }

    /***
     * 获取用户信息
     */
    public void getUserInfo(Observer observer) {
        JSONObject object = new JSONObject();
        try {
            // As in giveGift, a null user record throws out of this method, since only
            // JSONException is caught.
            object.put("userId", UserInfoDao.getInstance().queryUserInfo().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).getUserInfo(body), observer);
    }

    /*****
     * 主播创建房间
     * title	房间标题
     * introduce	房间简介
     * label	房间标签
     */
    public void createAnchorRoom(String title, String introduce, int label, Observer observer) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("introduce", introduce);
            // limitType is always 0; title, introduce and label come from the caller.
            object.put("limitType", 0);
            object.put("label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).createAnchorRoom(body), observer);
    }

    /*****
     * 获取自己的直播间信息
     */
    public void getMyAnchorRoom(Observer observer) {
        JSONObject object = new JSONObject();
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).getMyAnchorRoom(body), observer);
    }

    /**
     * pageNum	页码
     * pageSize	每页记录数
     */
    public void recommendAnchorsImOnline(int pageNum, int pageSize, Observer observer) {
        JSONObject object = new JSONObject();
        try {
            // orderByType is always 0; pageNum and pageSize are passed on with no range check.
            object.put("orderByType", 0);
            object.put("pageNum", pageNum);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json=object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/stream; charset=utf-8"), json);
        setSubscribe(client.create(TcApi.class).recommendAnchorsImOnline(body), observer);
    }


}
