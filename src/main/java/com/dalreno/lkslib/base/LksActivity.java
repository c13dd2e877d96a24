/*
 * Base class for screens. Every resume records the screen as current and, for screens that ask,
 * either shows an offline toast or calls refresh. Clicks pass through a NoDoubleClickListener
 * before reaching onNoDoubleClick. The public actions open system screens, share text, route to
 * login or close the screen.
 */
package com.dalreno.lkslib.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalreno.lkslib.Utils.MyActivityManager;
import com.dalreno.lkslib.Utils.NetUtil;
import com.dalreno.lkslib.Utils.NoDoubleClickListener;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.router.RouteHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base screen: clicks on views given this as listener arrive debounced in onNoDoubleClick; the
 * public methods below are what NativeJsBridge forwards from a page's JavaScript.
 */
public abstract class LksActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * When NoDoubleClickListener lets a click through, it is handed on to the subclass's
     * onNoDoubleClick.
     */
    private final NoDoubleClickListener noDoubleClick = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            LksActivity.this.onNoDoubleClick(v);
        }
    };

    /**
     * Whether the screen checks the network when it comes to the front.
     */
    protected abstract boolean needShowNetErr();

    /**
     * Reloads the screen's data; called on resume while the network is up.
     */
    protected abstract void refresh();

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        // Views register this activity as their listener, and this sends each click through the
        // debounce.
        noDoubleClick.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded before the network check, so it holds even when refresh is skipped.
        MyActivityManager.setCurrentActivity(this);
        if (needShowNetErr()) {
            if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
                // Offline means a short toast and no refresh. This repeats on every resume until
                // the network is back.
                showTipView("网络连接失败，请检查网络");
            } else {
                refresh();
            }
        }
    }

    public void showTipView(String tip) {
        ToastUtils.showShort(this, tip);
    }

    public void close() {
        finish();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it places no call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void changeTitleBar(int type, final String params) {
        // setTitle changes views, so it is posted to the UI thread; the call may come from another
        // thread. params becomes the title.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(params);
            }
        });
    }

    public void login(String data) {
        Intent intent = new Intent();
        // The route key names the login screen, and the request code is 0.
        intent.putExtra(RouteHelper.ROUTE_KEY, "user_ActLogIn");
        RouteHelper.openActivity(intent, this, 0);
    }

    public void Investment() {
    }

    public void inVest() {
    }

    public void welFare() {
    }

    public void share(String title, String description, String targetUrl, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The description and link are joined with one space, and title serves as both subject and
        // chooser title.
        intent.putExtra(Intent.EXTRA_TEXT, description + " " + targetUrl);
        startActivity(Intent.createChooser(intent, title));
    }

    public void share(String title, String description, String targetUrl, String imageUrl, int type) {
        // Delegates to the four-argument share.
        share(title, description, targetUrl, imageUrl);
    }

    public void complete() {
    }

    public void redPackage() {
    }

    public void openLinkBySystem(String url) {
        // With no app that handles the URL, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
