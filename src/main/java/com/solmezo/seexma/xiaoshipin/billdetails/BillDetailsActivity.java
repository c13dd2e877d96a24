package com.solmezo.seexma.xiaoshipin.billdetails;

import android.os.Bundle;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.Utils.StatusBarNewUtil;
import com.dalreno.lkslib.base.MySwipeBackActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BillDetailsActivity extends MySwipeBackActivity {

    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        StatusBarNewUtil.setStatusBarColor(this, 0xFF121212);
        // type defaults to 0 when the intent carries no extra. The center fragment uses it to
        // choose between bill and detail tabs.
        type = getIntent().getIntExtra("type", 0);
        // The root fragment is loaded only when no BillDetailsCenterFragment is already present. This keeps
        // a recreated activity from stacking a second root over restored fragments.
        if (findFragment(BillDetailsCenterFragment.class) == null) {
            loadRootFragment(R.id.fl_container, BillDetailsCenterFragment.newInstance(type));
        }
        getSwipeBackLayout().setEdgeOrientation(3);
    }
    @Override
    public boolean swipeBackPriority() {
        return super.swipeBackPriority();
    }
    //自定义切换动画
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向
        return new DefaultHorizontalAnimator();
    }
}
