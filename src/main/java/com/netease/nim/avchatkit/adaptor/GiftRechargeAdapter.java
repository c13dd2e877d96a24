/*
 * Binds GiftRechargeBean items to rows of the item_giftrecharge layout. Each row shows the gold
 * amount in a vertical two-colour gradient and the price with a currency suffix. A tap posts that
 * row's item on the default EventBus under the tag "rechargeGold".
 */
package com.netease.nim.avchatkit.adaptor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.model.GiftRechargeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftRechargeAdapter extends BaseQuickAdapter<GiftRechargeBean, BaseViewHolder> {
    Activity context;

    public GiftRechargeAdapter(Activity context, List<GiftRechargeBean> data) {
        super(R.layout.item_giftrecharge, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRechargeBean giftrechargeBean) {
        // Gold is passed to BigDecimalUtils.round with 0 as the second argument and price with 2.
        // The price result becomes a string with 元 appended.
        helper.setText(R.id.tv_gold, BigDecimalUtils.round(giftrechargeBean.getGold(), 0))
                .setText(R.id.id_price,BigDecimalUtils.round(giftrechargeBean.getPrice(), 2)+"" + "元");

        TextView textView=helper.getView(R.id.tv_gold);
        // The gradient runs straight down from y=0 to the text size, so it spans one line of text,
        // and CLAMP repeats the end colours beyond that. Invalidating afterwards redraws the view
        // with the new shader.
        LinearGradient textShader = new LinearGradient(0, 0, 0, textView.getTextSize(), new int[]{Color.parseColor("#FEE6D0"),
                Color.parseColor("#F9C68E")}, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
        textView.invalidate();

        // The position is read when the click happens, not at bind time, so the posted item
        // follows any later insert or removal that moves this row.
        helper.getView(R.id.rl_item).setOnClickListener(v -> EventBus.getDefault().post(new BaseEventBus("rechargeGold",mData.get(helper.getLayoutPosition())))) ;
    }
}
