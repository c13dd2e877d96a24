/*
 * Binds one bill record per row from BillDetailsBean.ListBean: order number, creation time, amount
 * text and a type label chosen from the record's numeric type. Each row's copy button puts that
 * row's order number on the system clipboard and confirms with a toast. The adapter keeps the
 * creating Activity for the clipboard service and for toasts.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.BillDetailsBean;
import com.dalreno.lkslib.Utils.ToastUtils;

import java.util.List;

public class BillDetailsAdapter extends BaseQuickAdapter<BillDetailsBean.ListBean, BaseViewHolder> {
    Activity context;
    int type;

    public BillDetailsAdapter(Activity context, List<BillDetailsBean.ListBean> list, int type) {
        super(R.layout.item_billdetails, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailsBean.ListBean item) {
        // The order number is shown after a fixed prefix, and the copy button reads the same
        // getBusinessNo value.
        helper.setText(R.id.tv_orderCode, "订单编号 " + item.getBusinessNo())
                .setText(R.id.tv_orderDate, item.getCreateTime())
                .setText(R.id.tv_income, item.getAmountStr());
        // Codes 2 and 5 both show 视频, 3 and 6 both show 语音, and 7 and 8 both show 礼物. Any code
        // outside 1 to 8 sets nothing, so tv_typeStatus keeps whatever text the row view already
        // had.
        switch (item.getType()) {
            case 1://充值
                helper.setText(R.id.tv_typeStatus, "充值");
                break;
            case 2:
                helper.setText(R.id.tv_typeStatus, "视频");
                break;
            case 3:
                helper.setText(R.id.tv_typeStatus, "语音");
                break;
            case 4://提现
                helper.setText(R.id.tv_typeStatus, "提现");
                break;
            case 5:
                helper.setText(R.id.tv_typeStatus, "视频");
                break;
            case 6:
                helper.setText(R.id.tv_typeStatus, "语音");
                break;
            case 7:
                helper.setText(R.id.tv_typeStatus, "礼物");
                break;
            case 8:
                helper.setText(R.id.tv_typeStatus, "礼物");
                break;
        }

        // The listener looks the item up by the holder's layout position when it is clicked, not
        // through the item captured at bind time.
        helper.getView(R.id.tv_copy).setOnClickListener(e -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", getData().get(helper.getLayoutPosition()).getBusinessNo());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort(context, "已复制订单编号到剪贴板");
        });
    }
}
