/*
 * Opens the privacy page from the Mine tab and checks that the web screen loads the asset page and
 * its title. It then checks that the JavaScript bridge registered on the WebView can rename the
 * title bar and close the screen. Last, an Intent with type 1 makes the screen load its "url"
 * extra as HTML data rather than as an address.
 */
package com.solmezo.seexma.xiaoshipin.webview;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalreno.lkslib.Utils.NativeJsBridge;
import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.userinfo.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F11: type 2 loads a shipped page, type 1 shows the given HTML; the page's bridge reaches the activity. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest extends CallsTestBase {

    @Test
    public void pagesAndBridge() throws Exception {
        signIn(server.seedUser("13900000035", "网页", 1, false));
        TCMainActivity main = openMain();
        // The profile tab is found by its fragment tag "mine", with its view already created by
        // openMain.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        click(mine.getView().findViewById(R.id.ll_privacy));
        // The screen is built straight from the Intent the main screen started, so it carries
        // whatever extras the privacy row set.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, nextStarted(main)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/privacy.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("隐私政策", title(web));
        // Reading the asset proves the page is shipped and holds the same heading the title bar
        // shows.
        try (InputStream in = web.getAssets().open("privacy.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }

        // The bridge is the object registered under WebviewFragment.JS_NAME; the cast holds only
        // if that object is a NativeJsBridge.
        NativeJsBridge bridge = (NativeJsBridge) shadowOf(view).getJavascriptInterface(WebviewFragment.JS_NAME);
        bridge.changeTitleBar(0, "新标题");
        // The looper is idled so any title update posted to the main thread has run before the
        // title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("新标题", title(web));
        bridge.close();
        assertTrue(web.isFinishing());

        String html = "<html><body>支付</body></html>";
        // With type 1 the "url" extra carries page markup rather than an address, and the title is
        // left empty.
        Intent pay = new Intent(app, WebviewActivity.class).putExtra("url", html).putExtra("title", "").putExtra("type", 1);
        WebviewActivity payPage = Robolectric.buildActivity(WebviewActivity.class, pay).setup().get();
        // The data field of the last loadDataWithBaseURL call must be exactly the markup passed
        // in.
        assertEquals(html, shadowOf((WebView) payPage.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    private static String title(WebviewActivity web) {
        return ((TextView) web.findViewById(R.id.title_tv)).getText().toString();
    }
}
