/*
 * Shows the income and kanbei totals passed in through start, asks the server whether an Alipay
 * account is bound, and offers either withdrawal or binding. The bind state that checkBind returns
 * sets both the labels and the branch the withdraw button takes. An unbound user goes through
 * Alipay's OpenAuthTask; the returned auth code is sent with aliSignIn, and then checkBind runs
 * again. A successful withdrawal zeroes the shown totals and posts "withdrawDepositSuccessed".
 */
package com.solmezo.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.OpenAuthTask;
import com.solmezo.user.R;
import com.solmezo.user.bean.CheckBindBean;
import com.solmezo.user.net.NetHelper;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.Utils.CommonNewDialog;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActIncome extends LksActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_withdrawalAmount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_kanbei)
    TextView tvKanbei;
    @BindView(R.id.tv_alibind)
    TextView tvAlibind;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;

    /**
     * onCreate overwrites both defaults with the intent extras, which are null when the screen was
     * opened without start.
     */
    private String inCome = "0.00";
    private String kanbei = "0";


    /**
     * Passes both amounts as strings under the extra keys that onCreate reads.
     */
    public static void start(String inCome, String kanbei, Context context) {
        Intent intent = new Intent(context, ActIncome.class);
        intent.putExtra("inCome", inCome);
        intent.putExtra("kanbei", kanbei);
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
        setContentView(R.layout.act_income);
        Intent intent = getIntent();
        inCome = intent.getStringExtra("inCome");
        kanbei = intent.getStringExtra("kanbei");
        // Binding happens before initView because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText("我的收入");
        titleRightTv.setText("明细");
        // Amounts go through BigDecimalUtils.round with scales 2 and 0 before display.
        tvWithdrawalAmount.setText("¥ " + BigDecimalUtils.round(inCome, 2));
        tvKanbei.setText("总看贝 " + BigDecimalUtils.round(kanbei, 0));
        initData();
    }

    @Override
    public void onNoDoubleClick(View v) {

    }

    @OnClick({R.id.title_back, R.id.title_right_tv, R.id.withdraw_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            onBackPressed();
        } else if (view.getId() == R.id.title_right_tv) {
            // Opens the bill details screen through RouteHelper by its route key, with type 1 and
            // request code 0.
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "main_BillDetails");
            intent.putExtra("type", 1);
            RouteHelper.openActivity(intent,this,0);
        } else if (view.getId() == R.id.withdraw_tv) {
            // isBind stays false until checkBind succeeds, so a tap before the reply arrives, or
            // after a failed check, takes the binding path.
            if (isBind) {
                // The confirm dialog appears only when BigDecimalUtils.compare("100", inCome)
                // returns false; otherwise the screen shows the insufficient-amount toast.
                if (!BigDecimalUtils.compare("100", inCome)) {
                    CommonNewDialog dialog = new CommonNewDialog(this);
                    dialog.setLeftContent("取消").setRightContent("提现").setContent("提取所有金额到支付宝");
                    dialog.setLeftClick(v -> {
                        dialog.dismiss();
                    });
                    dialog.setRightClick(v -> {
                        withdrawDeposit();
                        dialog.dismiss();
                    });
                    dialog.show();
                } else {
                    ToastUtils.showShort(this,"金额不足以提现");
                }
            } else {
                CommonNewDialog dialog = new CommonNewDialog(this);
                dialog.setLeftContent("取消").setRightContent("去绑定").setContent("提现需绑定支付宝");
                dialog.setLeftClick(v -> {
                    dialog.dismiss();
                });
                dialog.setRightClick(v -> {
                    openAuthScheme();
                    dialog.dismiss();
                });
                dialog.show();
            }
        }
    }

    private String checkBind;
    private boolean isBind;
    private CheckBindBean checkBindBean;

    private void initData() {
        NetHelper.getInstance().checkBind(new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                checkBind = result;
                // Only the exact string "1.0" counts as bound; a reply such as "1" or "0.0" shows
                // not bound.
                if (checkBind.equals("1.0")) {
                    tvAlibind.setText("支付宝[已绑定]");
                    withdrawTv.setText("提现");
                    isBind = true;

                } else {
                    tvAlibind.setText("支付宝[未绑定]");
                    withdrawTv.setText("绑定");
                    isBind = false;
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showTipView("网络异常，请稍后重试");
            }

            @Override
            public void onFail(String msg) {
                showTipView(msg);
            }
        });
    }

    private void withdrawDeposit() {
        NetHelper.getInstance().addWithdrawal(new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort(ActIncome.this, "提现申请成功，请耐心等待审核");
                // The totals are zeroed locally without a new fetch, so the screen shows "¥ 0.00"
                // and "总看贝 0", and the next withdraw tap checks against "0.00".
                inCome = "0.00";
                kanbei = "0";
                tvWithdrawalAmount.setText("¥ " + inCome);
                tvKanbei.setText("总看贝 " + kanbei);
                // Lets other screens that show these totals refresh them.
                EventBus.getDefault().post(new BaseEventBus("withdrawDepositSuccessed"));

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showShort(ActIncome.this, "网络异常，请稍后重试");
            }

            @Override
            public void onFail(String msg) {
                // Fail shows the server's message.
                ToastUtils.showShort(ActIncome.this, msg);
            }
        });
    }

    /**
     * Result codes other than 9000 are ignored, which leaves the bind state and labels unchanged.
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String resultMsg, Bundle result) {
            if (resultCode == 9000) {
                // resultCode == 9000，代表授权成功
                String authcode = result.get("auth_code").toString();
                // The auth code from the result bundle goes to getOAuth, which exchanges it on the
                // server.
                getOAuth(authcode);
            }
        }
    };

    /**
     * Starts Alipay account authorization with the auth URL and a return scheme; the outcome
     * arrives in openAuthCallback.
     */
    public void openAuthScheme() {
        Map<String, String> params = new HashMap();
        String url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        params.put("url", url);
        String gotoScheme = "__seex__";
        OpenAuthTask authTask = new OpenAuthTask(this);
        authTask.execute(gotoScheme, OpenAuthTask.BizType.AccountAuth, params, openAuthCallback, true);
    }

    /**
     * Sends the auth code to the server through aliSignIn. On success, initData runs again so the
     * labels and isBind reflect the new binding.
     */
    private void getOAuth(String authCode) {
        NetHelper.getInstance().aliSignIn(authCode, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                showTipView("绑定成功");
                initData();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showTipView("授权失败");
            }

            @Override
            public void onFail(String msg) {
                showTipView("绑定失败");
            }
        });
    }


}
