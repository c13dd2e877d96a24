/*
 * Binds recharge options: a gold amount drawn with a vertical gradient and a price in yuan.
 * Tapping an option posts a BaseEventBus tagged "rechargeGold" with that RechargeBean on the
 * default EventBus. The adapter itself does not act on the choice.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.RechargeBean;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.eventbus.BaseEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    Activity context;

    public RechargeAdapter(Activity context, List<RechargeBean> list) {
        super(R.layout.item_recharge, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Gold goes through BigDecimalUtils.round with scale 0, and the price with scale 2 plus
        // the suffix 元.
        helper.setText(R.id.tv_gold, BigDecimalUtils.round(item.getGold(), 0))
                .setText(R.id.id_price, BigDecimalUtils.round(item.getPrice(), 2) + "元");
        TextView textView = helper.getView(R.id.tv_gold);
        // The gradient runs from y 0 to the text size, from #FEE6D0 to #F9C68E. CLAMP repeats the
        // end colours past that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                textView.getTextSize(), Color.parseColor("#FEE6D0"),
                Color.parseColor("#F9C68E"), Shader.TileMode.CLAMP); //边缘融合
        // Because the shader is set on the TextView's own Paint, it stays for the life of that
        // view. invalidate forces a redraw with it.
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();

        // The item is looked up by layout position when clicked. Whatever subscribes to
        // "rechargeGold" handles the purchase.
        helper.getView(R.id.rl_item).setOnClickListener(e -> EventBus.getDefault().post(new BaseEventBus("rechargeGold", getData().get(helper.getLayoutPosition()))));
    }
}
