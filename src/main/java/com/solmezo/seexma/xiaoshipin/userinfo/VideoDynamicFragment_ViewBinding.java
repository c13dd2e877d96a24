/*
 * Fills the fragment's two view fields from the inflated layout and nulls them on unbind; each
 * binding can be unbound only once.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDynamicFragment_ViewBinding implements Unbinder {
    private VideoDynamicFragment target;

    public VideoDynamicFragment_ViewBinding(VideoDynamicFragment target, View source) {
        this.target = target;

        // Finds each view by id in source and casts it to the type of the field it fills.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
