/*
 * Binds AnchorBean.ListBean items into anchor_item rows through BaseQuickAdapter, showing photo,
 * age, nickname, constellation, signature and a sex-dependent badge. Each row's checkbox writes
 * its state back into the item's select flag. It also posts a BaseEventBus tagged "anchor" with
 * that item on the default EventBus, so listeners elsewhere learn which anchors are chosen.
 */
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.model.AnchorBean;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnchorAdapter extends BaseQuickAdapter<AnchorBean.ListBean, BaseViewHolder> {
    /**
     * Used for the drawables of the sex badge; the photo load uses the base adapter's mContext
     * instead.
     */
    Context context;
    public AnchorAdapter(Context context, List<AnchorBean.ListBean> data) {
        super(R.layout.anchor_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorBean.ListBean item) {
        // The old listener is cleared and the state set before the new listener, so binding a
        // recycled row posts no event.
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.img_head), R.color.white);
        ((CheckBox)helper.getView(R.id.anchor_check)).setOnCheckedChangeListener(null);
        ((CheckBox)helper.getView(R.id.anchor_check)).setChecked(item.isSelect());
        ((CheckBox)helper.getView(R.id.anchor_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                long cur=Calendar.getInstance().getTimeInMillis();
                // lastClickTime is shared by every row. A change within 300 ms of the last
                // accepted one, on any row, is undone: the item is not updated and no event is
                // posted.
                if (cur - lastClickTime < 300) {
                    buttonView.setChecked(!isChecked);
                    return;
                }
                lastClickTime = cur;
                // The item is updated before the event is posted, so a subscriber reading
                // item.isSelect() sees the new state.
                item.setSelect(isChecked);
                EventBus.getDefault().post(new BaseEventBus("anchor", item));

            }
        });
        ((TextView)helper.getView(R.id.tv_age)).setText(""+item.getAge());
        ((TextView)helper.getView(R.id.tv_nick_name)).setText(item.getNickname());

        // Sex 1 gets the blue outline and male icon; every other value gets the pink outline and
        // female icon.
        helper.getView(R.id.ll_agesex).setBackground(item.getSex() == 1 ? context.getResources().getDrawable(R.drawable.shape_stroken_blue) : context.getResources().getDrawable(R.drawable.shape_stroken_pink));
        ((TextView)helper.getView(R.id.tv_constellation)).setText(""+item.getConstellation());
        ((ImageView)helper.getView(R.id.img_sex)).setImageDrawable(item.getSex() == 1 ? context.getResources().getDrawable(R.mipmap.anchormale) : context.getResources().getDrawable(R.mipmap.anchorfemale));

        ((TextView)helper.getView(R.id.tv_introduce)).setText(!TextUtils.isEmpty(item.getAutograph()) ? item.getAutograph() : "还没有签名");
        
    }
    /**
     * Starts at 0, so the first toggle always passes the 300 ms check.
     */
    private long lastClickTime;
}
