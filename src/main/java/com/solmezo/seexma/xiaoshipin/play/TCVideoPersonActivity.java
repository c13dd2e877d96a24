/*
 * Binds the play container and the back bar through ButterKnife after the layout is set; nothing
 * is put into the play container here.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.base.MySwipeBackActivity;

/**
 * A page with a title bar and a play area; its back button closes it.
 */
public class TCVideoPersonActivity extends MySwipeBackActivity {

    @BindView(R.id.rl_play_root)
    RelativeLayout rlPlayRoot;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcvideoperson);
        // Must come after setContentView because binding looks the views up in the inflated
        // layout; the same call also wires the @OnClick handler to the back bar.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View v) {
        finish();
    }
}
