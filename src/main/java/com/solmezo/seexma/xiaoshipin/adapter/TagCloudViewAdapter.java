/*
 * Feeds a list of recommended anchors into a tag cloud view. The count and item lookups read
 * straight from the list given to the constructor, and each tag is built as a new view showing the
 * anchor's nickname and photo. Every tag reports the same popularity, and theme color changes
 * leave the views unchanged.
 */
package com.solmezo.seexma.xiaoshipin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solmezo.seexma.R;
import com.dalreno.lkslib.base.GlideApp;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.netease.nim.avchatkit.model.RecommendAnchorBean;

import java.util.List;

public class TagCloudViewAdapter extends TagsAdapter {
    private List<RecommendAnchorBean.ListBean> mList;

    public TagCloudViewAdapter(List<RecommendAnchorBean.ListBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(Context context, int pos, ViewGroup parent) {
        // A new view is inflated with no parent on every call, so no view is reused between tags.
        View view = View.inflate(context, R.layout.item_tagcloud, null);
        ((TextView)view.findViewById(R.id.tv_name)).setText(getItem(pos).getNickName());
        ImageView imageView=view.findViewById(R.id.civ_header);
        GlideApp.with(context).load(getItem(pos).getPhoto()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter()
                .dontAnimate().into(imageView);
        return view;
    }

    @Override
    public RecommendAnchorBean.ListBean getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public int getPopularity(int pos) {
        return 1;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }
}
