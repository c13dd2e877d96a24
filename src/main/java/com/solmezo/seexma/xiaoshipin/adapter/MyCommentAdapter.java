/*
 * Binds comment rows from the CommentBean in com.netease.nim.avchatkit.model, not the xiaoshipin
 * bean: avatar, nickname, comment text and a display time derived from the creation time.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.seexma.R;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.TimeUtil;
import com.dalreno.lkslib.Utils.TimeUtils;
import com.netease.nim.avchatkit.model.CommentBean;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder> {
    Context context;

    public MyCommentAdapter(Context activity, List<CommentBean.ListBean> list) {
        super(R.layout.commentitem_layout, list);
        this.context = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ListBean item) {
        // The avatar loads with the base adapter's mContext rather than the stored context field,
        // and R.color.white is passed to GlideLoadUtils.
        GlideLoadUtils.getInstance().glideLoad(mContext, item.getHeadPhotoUrl(), (ImageView) helper.getView(R.id.ivPhoto), R.color.white);
        ((TextView) helper.getView(R.id.tv_nick_name)).setText(item.getNickName());
        ((TextView) helper.getView(R.id.tv_comment)).setText(item.getContent());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getTimeShowString(TimeUtil.timeStrToSecond(item.getCreateTime()),true));
    }
}
