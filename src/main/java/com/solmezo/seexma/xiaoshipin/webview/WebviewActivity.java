/*
 * Hosts one WebviewFragment in fl_container under a title bar. The title comes from the "title"
 * extra and from later setTitle calls. Back presses go through the page history before they close
 * the screen.
 */
package com.solmezo.seexma.xiaoshipin.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.base.LksActivity;

/**
 * Web page screen (route tc_WebviewActivity). Extras: "url" (type 1: the HTML itself; type 2: the
 * name of a page shipped in assets), "title", "type". The page's JavaScript reaches this activity
 * through NativeJsBridge (see WebviewFragment).
 */
public class WebviewActivity extends LksActivity {
    private TextView titleTv;
    private WebviewFragment webviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleTv = findViewById(R.id.title_tv);
        findViewById(R.id.title_back).setOnClickListener(this);
        setTitle(getIntent().getStringExtra("title"));
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found.
        webviewFragment = (WebviewFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (webviewFragment == null) {
            // Without a "type" extra, the url is treated as the name of an asset page (type 2).
            webviewFragment = WebviewFragment.newInstance(getIntent().getStringExtra("url"), getIntent().getIntExtra("type", 2));
            // commitNow attaches the fragment at once, so onBackPressed can use it right away.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, webviewFragment).commitNow();
        }
    }

    // setTitle, also reached from the page through changeTitleBar, lands in the title bar.
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first steps back within the page; the activity closes only when the page
        // has no history left.
        if (webviewFragment != null && webviewFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The title bar's back view was given this activity as its click listener, and its clicks
        // close the screen here.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {
    }
}
