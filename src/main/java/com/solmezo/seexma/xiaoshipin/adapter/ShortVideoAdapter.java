/*
 * Binds a grid of short-video covers. Tapping a cover opens TCVideoplayerActivity with the tapped
 * play URL, the adapter's whole list and the tapped position, so the player can page through every
 * video. When both type and from are 0, each cover also has a delete icon. It asks for
 * confirmation and then posts a "deleteVideo" event carrying the video id.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity;
import com.dalreno.lkslib.Utils.CommonNewDialog;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.eventbus.BaseEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean.ListBean, BaseViewHolder> {
    Activity context;
    /**
     * type and from only control whether the delete icon is visible.
     */
    int type, from;

    public ShortVideoAdapter(Activity context, List<ShortVideoBean.ListBean> list, int type, int from) {
        super(R.layout.item_shortvideo, list);
        this.context = context;
        this.type = type;
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean.ListBean item) {
        // If a cover fails to load, shape_1d1d1d is shown.
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .error(R.drawable.shape_1d1d1d)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_cover));

        // The visibility is set in both branches because row views are reused, and a row bound
        // earlier may have shown the icon.
        if (from == 0 && type == 0) {
            helper.setVisible(R.id.iv_delete, true);
        } else {
            helper.setVisible(R.id.iv_delete, false);
        }

        helper.getView(R.id.iv_cover).setOnClickListener(e -> context.startActivity(new Intent(context, TCVideoplayerActivity.class)
                .putExtra("videopath", item.getPlayUrl())
                .putExtra("videodata", (ArrayList<ShortVideoBean.ListBean>) mData)
                .putExtra("postion", helper.getLayoutPosition())));

        helper.getView(R.id.iv_delete).setOnClickListener(e -> {
            CommonNewDialog commonNewDialog = new CommonNewDialog(context);
            commonNewDialog.setContent("确定删除该视频?");
            commonNewDialog
                    .setRightClick(w -> {
                        // The video id is read by layout position when confirmed and wrapped with
                        // Integer.valueOf. The adapter does not remove the row itself, so a
                        // subscriber must update the list.
                        EventBus.getDefault().post(new BaseEventBus("deleteVideo", Integer.valueOf(getData().get(helper.getLayoutPosition()).getVideoId())));
                        commonNewDialog.dismiss();
                    }).setLeftClick(w -> {
                // Cancelling only closes the dialog and posts nothing.
                commonNewDialog.dismiss();
            });
            commonNewDialog.show();
        });

    }
}
