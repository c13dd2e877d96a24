// Stand-in for tagcloudlib (com.moxun.tagcloudlib.view.TagsAdapter): supplies the tags of a TagCloudView.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** Weight of a tag; higher ones are drawn larger. */
    public abstract int getPopularity(int position);

    /** Lets a tag restyle itself for a theme colour. */
    public abstract void onThemeColorChanged(View view, int themeColor);
}
