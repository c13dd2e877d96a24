/*
 * WebView page with JavaScript and DOM storage enabled. newInstance stores the url and type as
 * arguments. onCreateView reads them, installs a NativeJsBridge tied to the host activity under
 * JS_NAME and then loads the page. goBack lets the host send back presses into the page history,
 * and the WebView is destroyed together with the fragment's view.
 */
package com.solmezo.seexma.xiaoshipin.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.Utils.NativeJsBridge;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.base.MySupportFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The page of WebviewActivity: type 1 shows the given HTML, type 2 loads a page shipped in assets.
 * Scripts may call the host through the "NativeJsBridge" object.
 */
public class WebviewFragment extends MySupportFragment implements ISupportFragment {
    /**
     * Name under which page scripts see the bridge object.
     */
    public static final String JS_NAME = "NativeJsBridge";
    WebView webView;

    public static WebviewFragment newInstance(String url, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        NativeJsBridge bridge = new NativeJsBridge();
        // The bridge gets the host only when the host is an LksActivity; otherwise it is
        // registered without one.
        if (getActivity() instanceof LksActivity) {
            bridge.setActivity((LksActivity) getActivity());
        }
        // Registered before loading, so the bridge is there when the page's scripts first run.
        webView.addJavascriptInterface(bridge, JS_NAME);
        String url = getArguments().getString("url");
        if (getArguments().getInt("type") == 1) {
            // Type 1: the argument is HTML markup, loaded as UTF-8 with no base URL.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            // Any other type: the argument is a file name under the app's assets, for example
            // "privacy.html".
            webView.loadUrl("file:///android_asset/" + url);
        }
        return view;
    }

    /** Steps back in the page history; false when there is none. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }
}
