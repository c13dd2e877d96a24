/*
 * Phone and SMS-code login screen. getCode sends the code request and, on success, starts a
 * 60-second countdown on the button. login checks both fields and sends them, and loggedIn stores
 * the session and routes on. Both requests send the current text of tvCityCode as the area code.
 */
package com.solmezo.user.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmezo.user.R;
import com.solmezo.user.UserApplication;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.net.NetHelper;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.lksBus.UrlBean;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone + SMS code login. On success the token and the User row are saved, the IM login is asked
 * for with "lks://app/inituser", and a new user goes on to set up the profile.
 */
public class ActLoginByPhone extends LksActivity {
    /**
     * Choices offered by the area-code dialog; the text of the chosen entry is what gets sent as
     * areaCode.
     */
    private static final String[] AREA_CODES = {"+86", "+852", "+853", "+886"};

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_inputphone)
    TextView tvInputphone;
    @BindView(R.id.tvCityCode)
    TextView tvCityCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.verification_et)
    EditText verificationEt;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created once a code has been sent and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActLoginByPhone.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_by_phone);
        ButterKnife.bind(this);
    }

    @Override
    public void onNoDoubleClick(View v) {

    }

    @OnClick({R.id.iv_close, R.id.tvCityCode, R.id.iv_clear, R.id.btnGetCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.iv_clear) {
            etPhone.setText("");
        } else if (view.getId() == R.id.tvCityCode) {
            // Picking an item replaces tvCityCode's text; the dialog preselects nothing.
            new AlertDialog.Builder(this).setItems(AREA_CODES, (dialog, which) -> tvCityCode.setText(AREA_CODES[which])).show();
        } else if (view.getId() == R.id.btnGetCode) {
            getCode();
        } else if (view.getId() == R.id.btn_submit) {
            login();
        }
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private void getCode() {
        // Only an empty number is refused here; its format is left to the server.
        if (phone().isEmpty()) {
            showTipView("请输入手机号");
            return;
        }
        // Disabled before the request so repeated taps send one SMS. A failure re-enables it; on
        // success it stays disabled until the countdown ends.
        btnGetCode.setEnabled(false);
        NetHelper.getInstance().sendSmsCode(tvCityCode.getText().toString(), phone(), new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                showTipView("验证码已发送");
                startCountDown();
            }

            @Override
            public void onFail(String msg) {
                btnGetCode.setEnabled(true);
                showTipView(msg);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                btnGetCode.setEnabled(true);
                showTipView("网络异常，请稍后重试");
            }
        });
    }

    /**
     * The get-code button stays disabled for 60 s and shows the seconds left.
     */
    private void startCountDown() {
        // Counts 60 000 ms in 1 000 ms steps. The button stays disabled while the timer runs, so
        // only one timer exists at a time.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so any fraction of a second still left counts as
                // one: 59 001 ms left shows "60s" and 1 ms left shows "1s".
                btnGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("重新获取");
            }
        }.start();
    }

    private void login() {
        String code = verificationEt.getText().toString().trim();
        if (phone().isEmpty()) {
            showTipView("请输入手机号");
            return;
        }
        // Only emptiness is checked here; the server reports a wrong code through onFail.
        if (code.isEmpty()) {
            showTipView("请输入验证码");
            return;
        }
        NetHelper.getInstance().phoneLogin(tvCityCode.getText().toString(), phone(), code, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A body that is not JSON, or that lacks "user" or "token", throws
                    // JSONException and shows the login-failed tip.
                    loggedIn(new JSONObject(json));
                } catch (JSONException e) {
                    showTipView("登录失败");
                }
            }

            @Override
            public void onFail(String msg) {
                showTipView(msg);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showTipView("网络异常，请稍后重试");
            }
        });
    }

    private void loggedIn(JSONObject data) throws JSONException {
        User user = GsonUtils.getObject(data.getJSONObject("user").toString(), User.class);
        // The token is saved before the User row is reset and before the inituser event is posted.
        PJTUtils.putToken(this, data.getString("token"));
        UserInfoDao.getInstance().reSet(user);
        // MyApplication.onMainEvent logs in to IM with the user's accId and yunXinToken.
        UserApplication.userApplication.getLksBus().post(new UrlBean("lks://app/inituser", user, null));
        // optBoolean gives false when "isNewUser" is missing, so such a user goes straight to the
        // main screen route.
        if (data.optBoolean("isNewUser")) {
            ActUserSetting.start(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "tc_MainActivity");
            RouteHelper.openActivity(intent, this, 0);
        }
        // Closes the login screen in both branches, after the next screen has been started.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onTick and onFinish no longer touch the button after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
