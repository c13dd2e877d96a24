/*
 * Binds praise records into list rows that show the praiser's avatar, the video cover, a nickname
 * and a time. Tapping a row requests the current user's videos (page 1, up to 200). On success it
 * opens the video player with that whole list and the index of the tapped video within it.
 * findpostion chooses that index by matching the record's video URL against each returned play
 * URL.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.bean.WonPraiseBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity;
import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;

import java.util.ArrayList;
import java.util.List;

public class WonPraiseAdapter extends BaseQuickAdapter<WonPraiseBean.ListBean, BaseViewHolder> {
    public WonPraiseAdapter(Activity context, List<WonPraiseBean.ListBean> beans) {
        super(R.layout.item_wonpraise, beans);
        this.context=context;
    }
    /**
     * Used for Glide and to start the player activity from the click callback.
     */
    Activity context;
    @Override
    protected void convert(BaseViewHolder helper, WonPraiseBean.ListBean item) {
        ImageView headerView=helper.getView(R.id.civ_header);
        GlideApp.with(context).load(item.getHeadPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter()
                .dontAnimate().into(headerView);
        ImageView coverView=helper.getView(R.id.riv_videoCover);
        GlideApp.with(context).load(item.getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                .dontAnimate().into(coverView);
        helper.setText(R.id.tv_neckname,item.getNickName()).
                setText(R.id.tv_datetime,item.getCreateTime());
        // The video list is fetched again on every tap. A failed or erroring request runs empty
        // callbacks, so nothing opens.
        helper.getView(R.id.ll_item).setOnClickListener(view ->
                NetHelper.getInstance().getUserVideos(UserInfoDao.getInstance().queryUserInfo().getUserId(), 1, 200, new LkSSubscriber() {
                    @Override
                    public void onSuccess(String result) {
                        ShortVideoBean videoBean= GsonUtils.getObject(result,ShortVideoBean.class);
                        context.startActivity(new Intent(context, TCVideoplayerActivity.class)
                                .putExtra("videodata",(ArrayList) videoBean.getList())
                                .putExtra("postion",findpostion(videoBean.getList(),item.getVideoUrl())));
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));
    }
    /**
     * Returns the index of the first video whose play URL equals url, or 0 when none does. With
     * play URLs a, b, b and url b it returns 1; with url c it returns 0.
     */
    final int findpostion(List<ShortVideoBean.ListBean> videoAddressBeans, String url){
        int postion=0;
        for (int i = 0; i < videoAddressBeans.size(); i++) {
            if (url.equals(videoAddressBeans.get(i).getPlayUrl())){
                postion=i;
                break;
            }
        }
        return postion;
    }
}
