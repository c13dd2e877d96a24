/*
 * Modal consent dialog with two clickable links in its text. Each link opens a page shipped in
 * assets in the web view screen, through the router. The two buttons dismiss the dialog and post
 * the answer, and the subscribers to that event decide what happens next.
 */
package com.solmezo.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.solmezo.user.R;
import com.solmezo.user.utils.RxTextTool;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.router.RouteHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * First-start consent. The answer goes out on the default EventBus as "privacyPolicy_agree" or
 * "privacyPolicy_disagree"; the dialog cannot be dismissed without one.
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy_policy);
        // Neither back nor a touch outside closes it, so only the two buttons can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView content = findViewById(R.id.tv_privacy_content);
        // Required for the ClickableSpans below to receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        RxTextTool.getBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。在您使用我们的服务前，请仔细阅读")
                .append("《服务条款》").setClickSpan(link("policy.html", "服务条款"))
                .append("和")
                .append("《隐私协议》").setClickSpan(link("privacy.html", "隐私协议"))
                .append("。我们会按照协议收集和使用您的相机、存储、位置等信息，点击“同意”即表示您已阅读并同意上述协议。")
                .into(content);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> answer("privacyPolicy_agree"));
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> answer("privacyPolicy_disagree"));
    }

    private void answer(String msg) {
        dismiss();
        // Posted on the default bus, so every registered BaseEventBus subscriber receives it; the
        // message string is its only content.
        EventBus.getDefault().post(new BaseEventBus(msg));
    }

    private ClickableSpan link(final String url, final String title) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                // Routes to the web view screen with type 2, so url is an asset file name and
                // title fills that screen's title bar.
                intent.putExtra("ROUTE_KEY", "tc_WebviewActivity");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("type", 2);
                RouteHelper.openActivity(intent, getContext(), 0);
            }
        };
    }
}
