/*
 * Binds the discover grid: each user's photo, a status dot coloured from getImStatus, the nickname
 * and the price per minute. Tapping a row compares that user's id with the logged-in user's id. A
 * match opens the user's own home through RouteHelper, and any other user opens PersonHomeActivity
 * with the userId.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.DiscoverBean;
import com.solmezo.seexma.xiaoshipin.play.PersonHomeActivity;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.router.RouteHelper;

import java.util.List;

public class DiscoverAdapter extends BaseQuickAdapter<DiscoverBean.ListBean, BaseViewHolder> {
    Activity context;

    public DiscoverAdapter(Activity context, List<DiscoverBean.ListBean> list) {
        super(R.layout.item_discover, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverBean.ListBean item) {
        // If the photo fails to load, R.drawable.placeholder is shown.
        GlideApp.with(context)
                .load(item.getPhoto())
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.riv_bg));
        // mutate gives this row's dot its own state, so recolouring it leaves the other rows' dots.
        GradientDrawable myGrad = (GradientDrawable) helper.getView(R.id.view_status).getBackground().mutate();
        // Status 0 uses color_90FF16, 1 uses color_F15858, and both 2 and 3 use color_BDBDBD. Any
        // other value leaves the mutated drawable's colour as it was.
        switch (item.getImStatus()) {
            case 0:
                myGrad.setColor(context.getResources().getColor(R.color.color_90FF16));
                break;
            case 1:
                myGrad.setColor(context.getResources().getColor(R.color.color_F15858));
                break;
            case 2:
                myGrad.setColor(context.getResources().getColor(R.color.color_BDBDBD));
                break;
            case 3:
                myGrad.setColor(context.getResources().getColor(R.color.color_BDBDBD));
                break;
        }
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_price, BigDecimalUtils.round(item.getPrice(), 0) + "看点/分钟");

        helper.getView(R.id.item_rl).setOnClickListener(e -> {
            // The row's user is read by layout position at click time and compared with the id
            // from UserInfoDao.
            if (UserInfoDao.getInstance().queryUserInfo().getUserId() == getData().get(helper.getLayoutPosition()).getUserId()) {
                Intent intent = new Intent();
                intent.putExtra("ROUTE_KEY", "tc_myhome");
                RouteHelper.openActivity(intent, context, 0);
            } else {
                context.startActivity(new Intent(context, PersonHomeActivity.class)
                        .putExtra("userId", getData().get(helper.getLayoutPosition()).getUserId()));
            }
        });
    }
}
