/*
 * Runs the launch screen: it asks for runtime permissions, shows a privacy-policy dialog until the
 * user has agreed once, and then decides from a stored token whether to open the main screen.
 * Agreement arrives as an EventBus message. That message stores a "showPrivacyPolicy" flag in the
 * "data" preferences and then runs the token check. With a token, a server refresh either saves
 * the new token and routes to the main activity, or on token failure falls through to a
 * first-launch check based on a stored flag and the app version code. The activity finishes at
 * once when it is not the task root or is only being brought to the front.
 */
package com.solmezo.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmezo.user.R;
import com.solmezo.user.UserApplication;
import com.solmezo.user.dialog.PrivacyPolicyDialog;
import com.solmezo.user.net.NetHelper;
import com.solmezo.user.utils.RxTextTool;
import com.dalreno.lkslib.Utils.AppUtil;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.Utils.StatusBarUtil;
import com.dalreno.lkslib.Utils.WebViewUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActSplash extends LksActivity {

    ImageView ivSplash;
    int value;

    boolean isShowDialog;

    TextView llPhone,agreementTv;
    RelativeLayout splash_rl;
    private SharedPreferences sharedPreferences;
    private boolean showPrivacyPolicy = false;

    private ClickableSpan privacySpan,termsSpan;

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    /**
     * Takes the home path only when a "first_start" value is stored and the installed version code
     * is not newer than the stored "version". Otherwise the launch counts as a first run for this
     * version: the splash image is hidden and both values are written, so the next launch goes
     * home. Example: stored version 5 and installed version 6 gives 6 <= 5, which is false, so the
     * first-run branch stores 6.
     */
    private void gotoMain(){
        if( !TextUtils.isEmpty(UserApplication.spUtils.getString("first_start"))&&(AppUtil.getAppVersionCode(this)<=UserApplication.spUtils.getInt("version",0))){
            jumpToHome();
        }else{
            ivSplash.setVisibility(View.GONE);
            UserApplication.spUtils.put("first_start","start");
            UserApplication.spUtils.put("version",AppUtil.getAppVersionCode(this));
        }

    }

    /**
     * Asks for camera, phone-state, storage and location permissions in one batch. The combined
     * result reaches an empty callback and any exception is swallowed, so the launch flow goes on
     * whether or not the permissions are granted.
     */
    private void requestPermissions(){
        try{
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * With a saved token, the server refresh decides the next step. Without one, the splash
     * overlay is hidden at once and the token step is marked done.
     */
    private void checkToken(){
        String token = PJTUtils.getToken(this);
        if (!TextUtils.isEmpty(token)) {
            refresh_token();
        } else {
            splash_rl.setVisibility(View.GONE);
            refreshTokenDone = true;
        }
    }
    /**
     * Set true when the token step ends by success, by token failure or by having no token, and
     * set false on a network error.
     */
    boolean refreshTokenDone;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Finishing when this is not the task root stops a second splash from starting on top of a
        // running task, for example when the launcher icon is tapped again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // A launch that only brings an existing task to the front also leaves without showing the
        // splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0) {
            finish();
            return;
        }
        setContentView(R.layout.act_splash);
        // Registered before the privacy dialog can post its agree or disagree message; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // The agreement flag lives in private "data" preferences, separate from the spUtils values
        // that gotoMain reads.
        sharedPreferences = getSharedPreferences("data",Context.MODE_PRIVATE);
        showPrivacyPolicy = sharedPreferences.getBoolean("showPrivacyPolicy",false);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        splash_rl = (RelativeLayout) findViewById(R.id.splash_rl);
        ivSplash = (ImageView) findViewById(R.id.ivSplash);
        llPhone = (TextView) findViewById(R.id.llPhone);
        agreementTv = (TextView) findViewById(R.id.agreementTv);
        llPhone.setOnClickListener(this);
        initAgreeement();
        requestPermissions();
        // Until the user has agreed, the overlay is hidden and the dialog shown, and the token
        // check waits for the "privacyPolicy_agree" event.
        if(!showPrivacyPolicy){
            splash_rl.setVisibility(View.GONE);
            privacyPolicy();
        }else{
            checkToken();
        }
    }
    /**
     * 隐私政策
     */
    private void privacyPolicy() {
        new PrivacyPolicyDialog(this).show();
    }

    /**
     * 初始化协议
     */
    private void initAgreeement() {

        // Both spans open the same web-view route with type 2 and differ only in page and title.
        privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent();
                intent.putExtra("ROUTE_KEY", "tc_WebviewActivity");
                intent.putExtra("url","privacy.html");
                intent.putExtra("title","隐私协议");
                intent.putExtra("type",2);
                RouteHelper.openActivity(intent, ActSplash.this,0);

            }
            @Override
            public void updateDrawState(TextPaint paint) {
                // Keeps the link text dark and underlined instead of the default link colour.
                paint.setColor(getResources().getColor(R.color.color_333333));
                paint.setUnderlineText(true);
            }
        };

        termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent();
                intent.putExtra("ROUTE_KEY", "tc_WebviewActivity");
                intent.putExtra("url","policy.html");
                intent.putExtra("title","服务条款");
                intent.putExtra("type",2);
                RouteHelper.openActivity(intent, ActSplash.this,0);
            }
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(getResources().getColor(R.color.color_333333));
                paint.setUnderlineText(true);
            }
        };
        // Without LinkMovementMethod, taps on the spans would not reach their onClick.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        //隐私政策，需要高亮显示。
        RxTextTool.getBuilder("").append("继续表示您同意我们")
                .append("服务条款").setClickSpan(termsSpan).setBackgroundColor(getResources().getColor(R.color.color_FFEB3B))
                .append("和").append("隐私协议").setClickSpan(privacySpan).setBackgroundColor(getResources().getColor(R.color.color_FFEB3B)).into(agreementTv);

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        WebViewUtils.resetContext();
    }

    /**
     * Opens the main route only if a token is stored; the splash finishes in both branches.
     */
    private void jumpToHome(){
        if (!TextUtils.isEmpty(PJTUtils.getToken(this))) {
            Intent intent=new Intent();
            intent.putExtra("ROUTE_KEY", "tc_MainActivity");
            RouteHelper.openActivity(intent, this,0);
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isShowDialog){

        }
    }


    /**
     * The phone entry opens phone login and finishes the splash, so pressing back does not return
     * here.
     */
    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.llPhone://手机号
                ActLoginByPhone.start(this);
                finish();
                break;
            default:
                break;
        }
    }
    private void refresh_token() {
        NetHelper.getInstance().refreshToken(new LkSSubscriber() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                // On a network error the overlay is hidden and the done flag is cleared, leaving
                // the user on the splash.
                refreshTokenDone = false;
                splash_rl.setVisibility(View.GONE);
            }
            @Override
            public void onTokenFail() {
                super.onTokenFail();
                refreshTokenDone = true;
                splash_rl.setVisibility(View.GONE);
                // When value is 0, a rejected token leads into the first-run check in gotoMain,
                // which may route home or record this version.
                if (value == 0) {
                    gotoMain();
                }
            }
            @Override
            public void onSuccess(String json) {
                refreshTokenDone = true;
                // The "token" field of the response is stored before routing, so the main screen
                // reads the new token.
                PJTUtils.putToken(ActSplash.this, GsonUtils.getValueByName(json, "token"));
                Intent intent=new Intent();
                intent.putExtra("ROUTE_KEY", "tc_MainActivity");
                RouteHelper.openActivity(intent, ActSplash.this,0);
                finish();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(BaseEventBus msg) {
        // "Agree" saves the flag with a synchronous commit before checking the token, so later
        // launches skip the dialog; "disagree" closes the splash.
        switch (msg.getMsg()){
            case "privacyPolicy_agree":
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("showPrivacyPolicy", true);
                editor.commit();
                checkToken();
                break;
            case "privacyPolicy_disagree":
                finish();
                break;
        }

    }


}
