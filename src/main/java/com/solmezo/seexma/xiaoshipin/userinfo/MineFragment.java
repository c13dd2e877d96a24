/*
 * Shows the signed-in user's own page. It fetches user info, caches it under "userInfoBean" and
 * fills the avatar, name, sex, age, constellation, call switches, income and gold balance. Taps
 * open routed screens, toggle video or audio call acceptance on the server, or show a grid of
 * recharge goods. Buying gold is a chain: an EventBus "rechargeGold" event creates an order, the
 * order is paid in a web screen opened with request code 99, and on return the order status is
 * queried and user info is reloaded. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.RechargeAdapter;
import com.solmezo.seexma.xiaoshipin.bean.OrderStatusBean;
import com.solmezo.seexma.xiaoshipin.bean.RechargeBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.webview.WebviewActivity;
import com.solmezo.user.activity.ActSplash;
import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.CommonNewDialog;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.MetricUtil;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.Utils.StatusBarNewUtil;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.netease.nim.avchatkit.model.AliPayBean;
import com.netease.nim.avchatkit.model.CreatOrderBean;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends MySupportFragment implements ISupportFragment {
/**
 * Builds the fragment with an empty argument bundle, since the fragment reads no arguments.
 */
public static MineFragment newInstance() {
    MineFragment fragment = new MineFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
}
/**
 * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
 */
Unbinder unbinder;
@BindView(R.id.iv_photo)
ImageView ivPhoto;
@BindView(R.id.tv_name)
TextView tvName;
@BindView(R.id.iv_sex)
ImageView ivSex;
@BindView(R.id.tv_age)
TextView tvAge;
@BindView(R.id.tv_constellation)
TextView tvConstellation;
@BindView(R.id.ll_temp)
LinearLayout llTemp;
@BindView(R.id.iv_video)
ImageView ivVideo;
@BindView(R.id.ll_video)
LinearLayout llVideo;
@BindView(R.id.iv_audio)
ImageView ivAudio;
@BindView(R.id.ll_audio)
LinearLayout llAudio;

@BindView(R.id.tv_income)
TextView tvIncome;
@BindView(R.id.ll_income)
LinearLayout llIncome;

@BindView(R.id.ll_privacy)
LinearLayout llPrivacy;

@BindView(R.id.ll_policy)
LinearLayout llPolicy;

@BindView(R.id.ll_logout)
LinearLayout llLogout;
@BindView(R.id.img_edit)
ImageView imgEdit;

@BindView(R.id.ll_layout)
LinearLayout llLayout;
@BindView(R.id.tv_bill)
TextView tvBill;
@BindView(R.id.tv_rechanger)
TextView tvRechanger;
/**
 * Stays null until the first successful getUserInfo, so the income and call-switch paths return
 * early before then.
 */
private UserInfoBean userInfoBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = View.inflate(_mActivity, R.layout.fragment_seexmine, null);
        // Binding has to come before initView, which reads llLayout, recyclerView and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, so events only reach this fragment while
        // its views exist.
        EventBus.getDefault().register(this);
        initView();
        return v;
    }

    private void initView() {
        int statusBarHeight = StatusBarNewUtil.getStatusBarHeight(_mActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llLayout.getLayoutParams();
        // Pushes the content below the status bar plus 45dp. For example, a 60px status bar and a
        // dip2px result of 135px for 45dp give a 195px top margin.
        layoutParams.topMargin = statusBarHeight + MetricUtil.dip2px(_mActivity,45);
        llLayout.setLayoutParams(layoutParams);
        // Three goods per row, and vertical scrolling is turned off on the grid itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Only pull-to-refresh is used, which is why onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The refresh indicator is closed as soon as the request is started, not when its
                // reply arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The Fragmentation library calls this once, when the fragment is first shown, so the
        // first user-info request waits until then.
        initData();
    }

    /**
     * Also called by pull-to-refresh, by the "updatePersonalInfo" and "withdrawDepositSuccessed"
     * events, and after every order-status check. Errors and failures are ignored, so the screen
     * keeps its previous values.
     */
    public void initData(){
        NetHelper.getInstance().getUserInfo(new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                userInfoBean = GsonUtils.getObject(json, UserInfoBean.class);
                //缓存userinfo数据
                ACache.get(getContext()).put("userInfoBean", userInfoBean);
                updateUI();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * Only called after a successful fetch. It reads getUUser() and getUserAccount() without null
     * checks. Sex 1 picks the male images and any other value picks the female ones. For each call
     * switch, 1 means on and any other value means off. Income is rounded to two places with the
     * yuan sign appended; gold is rounded to zero places.
     */
    private void updateUI() {
        //设置头像
        GlideLoadUtils.getInstance().glideLoadCircle(getContext(),
                userInfoBean.getUUser().getPhoto(), ivPhoto, userInfoBean.getUUser().getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);
        //设置name
        tvName.setText(userInfoBean.getUUser().getNickname());
        //设置性别
        ivSex.setImageResource(userInfoBean.getUUser().getSex() == 1 ? R.mipmap.male : R.mipmap.female);
        //设置年龄
        tvAge.setText(userInfoBean.getUUser().getAge()+ "");
        //设置星座
        tvConstellation.setText(userInfoBean.getUUser().getConstellation());
        //设置视频接单开关
        ivVideo.setImageResource(userInfoBean.getUUser().getVideoOn() == 1 ? R.mipmap.connecton : R.mipmap.connectoff);
        //设置语音接单开关
        ivAudio.setImageResource(userInfoBean.getUUser().getAudioOn() == 1  ? R.mipmap.connecton : R.mipmap.connectoff);
        //设置收益
        tvIncome.setText(BigDecimalUtils.round(userInfoBean.getUserAccount().getWithdrawAccount(), 2) + "元");
        //设置金币
        tvGold.setText(BigDecimalUtils.round(userInfoBean.getUserAccount().getRechargeAccount(), 0));
    }

    /**
     * Routed screens are opened through RouteHelper by putting a route name in ROUTE_KEY on an
     * otherwise empty Intent.
     */
    @OnClick({R.id.tv_bill, R.id.tv_rechanger, R.id.iv_video, R.id.iv_audio,R.id.ll_layout,
            R.id.ll_income, R.id.ll_privacy, R.id.ll_policy, R.id.ll_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_layout){
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "tc_myhome");
            RouteHelper.openActivity(intent, _mActivity, 0);
        } else if (view.getId() == R.id.tv_bill) {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "main_BillDetails");
            intent.putExtra("type", 0);
            RouteHelper.openActivity(intent, _mActivity, 0);
        } else if (view.getId() == R.id.tv_rechanger) {
            // The recharge button works as a toggle: a visible grid is hidden at once, and a
            // hidden one is shown only after the goods list loads.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            } else {
                loadRechargedInfo();
            }
        } else if (view.getId() == R.id.iv_video) {
            videoSwitch();
        } else if (view.getId() == R.id.iv_audio) {
            audioSwitch();
        } else if (view.getId() == R.id.ll_income) {
            // The amounts come with the user info, so there is nothing to open before it loads.
            if (userInfoBean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "user_ActIncome");
            intent.putExtra("inCome", userInfoBean.getUserAccount().getWithdrawAccount());
            intent.putExtra("kanbei", userInfoBean.getUserAccount().getWithdrawKanBei());
            RouteHelper.openActivity(intent, _mActivity, 0);
        } else if (view.getId() == R.id.ll_privacy) {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "tc_WebviewActivity");
            // Privacy and service terms both open the routed web screen with type 2. They differ
            // only in the page name and title.
            intent.putExtra("url", "privacy.html");
            intent.putExtra("title", "隐私政策");
            intent.putExtra("type", 2);
            RouteHelper.openActivity(intent, _mActivity, 0);
        } else if (view.getId() == R.id.ll_policy) {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "tc_WebviewActivity");
            intent.putExtra("url", "policy.html");
            intent.putExtra("title", "服务协议");
            intent.putExtra("type", 2);
            RouteHelper.openActivity(intent, _mActivity, 0);
        } else if (view.getId() == R.id.ll_logout) {
            CommonNewDialog commonNewDialog = new CommonNewDialog(_mActivity);
            commonNewDialog.setContent("确定退出登录?");
            // Confirming logout finishes the current activity, clears the stored token and logs
            // out of the NIM session, then opens the splash screen.
            commonNewDialog.setRightClick(v -> {
                        commonNewDialog.dismiss();
                        _mActivity.finish();
                        PJTUtils.clearToken(_mActivity);
                        NIMClient.getService(AuthService.class).logout();
                        startActivity(new Intent(_mActivity, ActSplash.class));
                    })
                    .setLeftClick(v -> {
                        commonNewDialog.dismiss();
                    });
            commonNewDialog.show();
        }
    }

    /**
     * These fields hold the latest replies. creatOrderBean must survive until onActivityResult,
     * which reads its order number.
     */
    private RechargeAdapter rechargeAdapter;
    private List<RechargeBean> rechargeBean;
    private CreatOrderBean creatOrderBean;
    private AliPayBean aliPayBean;
    private OrderStatusBean orderStatusBean;

    /**
     * 加载金币列表
     */
    private void loadRechargedInfo(){
        NetHelper.getInstance().goodsLists(new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                // The adapter is created on the first load. Later loads hand the new list to the
                // same adapter.
                rechargeBean = GsonUtils.jsonToArrayList(json, RechargeBean.class);
                if (rechargeAdapter == null){
                    rechargeAdapter = new RechargeAdapter(getActivity(), rechargeBean);
                    recyclerView.setAdapter(rechargeAdapter);
                } else {
                    rechargeAdapter.setNewData(rechargeBean);
                }
                // Shown only on success; an error or failure leaves the grid hidden.
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String code) {

            }
        });
    }

    /**
     * 视频接单开关
     */
    private void videoSwitch() {
        // The current flag comes from the loaded user info, so taps are ignored until that has
        // arrived.
        if (userInfoBean == null || userInfoBean.getUUser() == null){
            return;
        }
        // The value to send is the opposite of the current flag: 1 becomes 0, and any other value
        // becomes 1.
        int on = userInfoBean.getUUser().getVideoOn() == 1 ? 0:1;
        NetHelper.getInstance().updateCallVideoSetting(on, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                // Takes the value that was sent, so the flag follows the server.
                userInfoBean.getUUser().setVideoOn(on);
                // The icon is redrawn from the updated flag. A failed request changes neither the
                // flag nor the icon.
                ivVideo.setImageResource(userInfoBean.getUUser().getVideoOn() == 1 ? R.mipmap.connecton : R.mipmap.connectoff);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * 语音接单开关
     */
    private void audioSwitch() {
        if (userInfoBean == null || userInfoBean.getUUser() == null){
            return;
        }
        // Same flip as for video: 1 sends 0, and anything else sends 1.
        int on = userInfoBean.getUUser().getAudioOn() == 1 ? 0:1;
        NetHelper.getInstance().updateCallSetting(on, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                // The local flag changes only after the server accepts the new value.
                userInfoBean.getUUser().setAudioOn(on);
                ivAudio.setImageResource(userInfoBean.getUUser().getAudioOn() == 1  ? R.mipmap.connecton : R.mipmap.connectoff);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, so any network callback arriving later would touch views that
        // are no longer bound.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread, whatever the method name
     * says.
     */
    @Subscribe
    public void onEventMainThread(BaseEventBus eventBus){
        // Any other message is ignored.
        switch (eventBus.getMsg()){
            case "rechargeGold":
                // A "rechargeGold" event must carry a RechargeBean; its id is the product the
                // order is created for.
                RechargeBean rechargeBean = (RechargeBean) eventBus.getObject();
                createRecharge(rechargeBean.getId());
                break;
            case "updatePersonalInfo":
            case "withdrawDepositSuccessed":
                initData();
                break;
        }
    }

    private void createRecharge(int id){
        NetHelper.getInstance().createOrder(id, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                // Stored in the field because the order number is needed again after the payment
                // screen returns.
                creatOrderBean = GsonUtils.getObject(json, CreatOrderBean.class);
                alipay(creatOrderBean);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String code) {

            }
        });
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    private void alipay(CreatOrderBean orderBean) {
        // Sends the order number, product name and price to the server to get the payment page.
        NetHelper.getInstance().aliPay(orderBean.getOrderNum(), orderBean.getProductName(), orderBean.getProductPrice(), new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                aliPayBean = GsonUtils.getObject(json, AliPayBean.class);
                Intent intent = new Intent(_mActivity, WebviewActivity.class);
                // The returned HTML goes in the "url" extra with type 1. Request code 99 ties the
                // result back to onActivityResult.
                intent.putExtra("url", aliPayBean.getAliPayInfoHtml());
                intent.putExtra("title", "");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 99);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String code) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 99, including a cancel, leads to a status check of the last
        // created order.
        if (requestCode == 99) {
            orderStatus(creatOrderBean.getOrderNum());
        }
    }
    // 查询订单状态
    private void orderStatus(String orderNumber) {
        NetHelper.getInstance().orderStatus(orderNumber, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                orderStatusBean = GsonUtils.getObject(json, OrderStatusBean.class);
                // Only status 2 is reported as a successful payment; every other status shows the
                // failure message.
                if (orderStatusBean.getStatus() == 2) {
                    ToastUtils.showShort(getContext(), "支付成功");
                } else {
                    ToastUtils.showShort(getContext(), "支付失败");
                }
                // The user info is reloaded on success, error and failure alike, so the gold
                // balance shown follows the server.
                initData();
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.showShort(getContext(), "网络异常，请稍后重试");
                initData();
            }
            @Override
            public void onFail(String code) {
                ToastUtils.showShort(getContext(), code);
                initData();
            }
        });
    }
}
