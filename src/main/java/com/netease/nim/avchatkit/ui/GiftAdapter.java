/*
 * Fills one giftitem_layout row per GiftInfo: the gift image loaded with a white placeholder, the
 * gift name, and its gold cost rounded to 0 decimals. Tapping the image posts a BaseEventBus event
 * keyed "giftid" with the gift's id as an Integer to the default EventBus, so any registered
 * subscriber can act on the choice.
 */
package com.netease.nim.avchatkit.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.model.GiftInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    Context context;

    public GiftAdapter(Context context, List<GiftInfo> data) {
        super(R.layout.giftitem_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        GlideLoadUtils.getInstance().glideLoad(mContext,item.getPhotoUrl(), (ImageView) helper.getView(R.id.img_gift),R.color.white);

        // A new listener is set on each bind, so a recycled row's image always posts the id of the
        // item it shows now.
        helper.getView(R.id.img_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the id, so a receiver has to find the gift by id.
                EventBus.getDefault().post(new BaseEventBus("giftid", Integer.valueOf(item.getId())));
            }
        });
        ((TextView) helper.getView(R.id.tv_gift)).setText(item.getName());
        ((TextView) helper.getView(R.id.tv_money)).setText(BigDecimalUtils.round(item.getGold()+"",0));
    }

}
