/*
 * Binds followed users: avatar, nickname, a sex icon and the constellation text. Tapping a row
 * opens the person's home page through RouteHelper, with route key tc_PersonHome and that row's
 * userId read at click time.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.FollowNewBean;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.router.RouteHelper;

import java.util.List;

public class FollowNewAdapter extends BaseQuickAdapter<FollowNewBean.ListBean, BaseViewHolder> {
    Activity context;

    public FollowNewAdapter(Activity context, List<FollowNewBean.ListBean> list) {
        super(R.layout.item_follownew, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowNewBean.ListBean item) {
        GlideApp.with(context)
                .load(item.getPhoto())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.civ_header));
        helper.setText(R.id.tv_neckname, item.getNickname())
                .setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.male : R.mipmap.female)
                .setText(R.id.tv_constellation, item.getConstellation());
        helper.getView(R.id.ll_item).setOnClickListener(e -> {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "tc_PersonHome");
            intent.putExtra("userId", getData().get(helper.getLayoutPosition()).getUserId());
            RouteHelper.openActivity(intent, context, 0);
        });
    }
}
