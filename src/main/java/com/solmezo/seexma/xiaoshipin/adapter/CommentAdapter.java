/*
 * Binds comment notifications: the commenter's avatar, the cover of the commented video, the
 * nickname, the text and the time. Tapping a row asks NetHelper for the current user's videos, as
 * page 1 with 200 entries, and opens TCVideoplayerActivity with that list. The start index is the
 * entry whose play URL matches the comment's video URL, as found by findpostion. The Activity
 * passed in serves both Glide and the activity launch.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.CommentBean;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity;
import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder> {
    Activity context;

    public CommentAdapter(Activity context, List<CommentBean.ListBean> list) {
        super(R.layout.item_comment, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ListBean item) {
        // The avatar is fitted with fitCenter and the cover is cropped with centerCrop.
        // DiskCacheStrategy.RESOURCE stores only the transformed images.
        GlideApp.with(context)
                .load(item.getHeadPhotoUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.civ_header));
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.riv_videoCover));
        helper.setText(R.id.tv_neckname, item.getNickName())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_datetime, "评论了你的视频 " + item.getCreateTime());
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            // The video list is fetched again on every tap instead of being kept, so the player
            // gets the list as the server returns it at that moment.
            NetHelper.getInstance().getUserVideos(UserInfoDao.getInstance().queryUserInfo().getUserId(), 1, 200, new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                    ShortVideoBean shortVideoBean = GsonUtils.getObject(result, ShortVideoBean.class);
                    context.startActivity(new Intent(context, TCVideoplayerActivity.class)
                            .putExtra("videodata",(ArrayList)shortVideoBean.getList())
                            .putExtra("postion",findpostion(shortVideoBean.getList(),item.getVideoUrl())));

                }

                // A failure or an error is ignored, so the tap has no visible effect.
                @Override
                public void onFail(String errorMsg) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            });
        });
    }

    /**
     * Linear search by play URL. For the list [a, b, c] and URL b it returns 1. With no match it
     * returns 0, so the player starts on the first video. videoplayurl is the receiver of equals,
     * so it must not be null.
     */
    final int findpostion(List<ShortVideoBean.ListBean> list ,String videoplayurl){
        for (int i=0;i<list.size();i++){
            if (videoplayurl.equals(list.get(i).getPlayUrl())){
                return i;
            }
        }
        return 0;
    }
}
