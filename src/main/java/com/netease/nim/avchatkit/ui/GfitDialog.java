/*
 * Bottom-anchored dialog that shows a grid of gifts supplied by the caller, the user's gold
 * balance and a recharge panel. The constructor inflates the layout and sizes the window to full
 * width at the bottom. It shows any cached balance, sets the gift adapter, then asks NetHelper for
 * fresh user info, which is cached under "userInfoBean" and written to the balance text. Tapping
 * the recharge row hides the gift grid and loads the goods list into a second three-column grid. A
 * failed load shows the gift grid again.
 */
package com.netease.nim.avchatkit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmezo.user.utils.BigDecimalUtils;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.adaptor.GiftRechargeAdapter;
import com.netease.nim.avchatkit.common.util.MyGridSpacingItemDecoration;
import com.netease.nim.avchatkit.model.GiftInfo;
import com.netease.nim.avchatkit.model.GiftRechargeBean;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.avchatkit.net.NetHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GfitDialog extends Dialog {
    private final Context mContext;
    private RecyclerView recyclerView;
    /**
     * Second grid for recharge goods; made visible only when a goods load succeeds.
     */
    private RecyclerView recyclerViewRE;
    private TextView tvGold;
    private ArrayList<GiftInfo> gift;
    private LinearLayout ll_recharge;
    private SmartRefreshLayout refreshLayout;
    private ArrayList<GiftRechargeBean> giftrechargebean;
    /**
     * Created on the first successful goods load and reused later, with its data swapped through
     * setNewData.
     */
    GiftRechargeAdapter giftrechargeadapter;
    /**
     * initView must run first, since it assigns recyclerView, which initdata uses.
     */
    public GfitDialog(Context mContext, ArrayList<GiftInfo> data) {
        super(mContext, R.style.BottomAnimDialogStyle);
        this.mContext = mContext;
        initView();
        initdata(data);
        initGoldData();
    }


    private void initdata(ArrayList<GiftInfo> data) {
        recyclerView.setAdapter(new GiftAdapter(mContext, data));
    }
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the window's size is set from the layout params below, not from
        // the root view.
        View view = inflater.inflate(R.layout.giftlist_layout, null);//dialog布局文件
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerViewRE = view.findViewById(R.id.recyclerViewRE);
        tvGold = view.findViewById(R.id.tv_money);
        ll_recharge = view.findViewById(R.id.ll_recharge);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置横向全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Zero padding on the decor view removes the window's default inset, so MATCH_PARENT
            // width really spans the screen.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(lp);
        }
        // Shows the cached balance right away, rounded to 0 decimals. Without a cached UserInfoBean
        // the balance waits for initGoldData.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(mContext).getAsObject("userInfoBean");
        if (userInfoBean != null) {
            tvGold.setText(BigDecimalUtils.round(userInfoBean.getUserAccount().getRechargeAccount(), 0));
        }
        // Four columns, with both scroll directions reported as allowed.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        // Spacing decoration with the same span count of 4 as the layout manager.
        recyclerView.addItemDecoration(new MyGridSpacingItemDecoration(mContext, 4, 15, true));
        ll_recharge.setOnClickListener(v -> {
            // Only a tap while the gift grid is visible hides it and loads recharge goods. A failed
            // load shows the grid again, so the tap can be retried.
            if(recyclerView.getVisibility()==View.VISIBLE){
                recyclerView.setVisibility(View.GONE);
                loadRechargedInfo();
            }
        });
        setContentView(view);
    }
    private void loadRechargedInfo() {
            // Runs on every tap that finds the gift grid visible; the two grids are swapped only
            // by their visibility.
            NetHelper.getInstance().goodsLists(new LkSSubscriber() {
                @Override
                public void onSuccess(String data) {
                    recyclerViewRE.setVisibility(View.VISIBLE);
                    // The response string is parsed as a JSON array of GiftRechargeBean.
                    giftrechargebean = GsonUtils.jsonToArrayList(data, GiftRechargeBean.class);
                    if (giftrechargeadapter == null) {
                        // Casts mContext to Activity, so a dialog built with a non-Activity
                        // context throws ClassCastException here.
                        giftrechargeadapter = new GiftRechargeAdapter((Activity) mContext, giftrechargebean);
                        recyclerViewRE.setAdapter(giftrechargeadapter);
                    } else {
                        giftrechargeadapter.setNewData(giftrechargebean);
                    }
                    // Three columns for recharge goods, with both scroll directions allowed, as in
                    // the gift grid.
                    recyclerViewRE.setLayoutManager(new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return true;
                        }
                    });
                    recyclerViewRE.addItemDecoration(new MyGridSpacingItemDecoration(mContext, 3, 15, true));
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Both error and failure paths only show the gift grid again; recyclerViewRE
                    // keeps its earlier state.
                    recyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(String message) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
    }
    // 获取余额
    public void initGoldData(){
        // Public, so callers can refresh the balance while the dialog stays open.
        NetHelper.getInstance().getUserInfo(new LkSSubscriber() {
            @Override
            public void onSuccess(String data) {
                UserInfoBean objectData = GsonUtils.getObject(data, UserInfoBean.class);
                // Caches the fresh object so the next dialog's initView can show this balance at
                // once.
                ACache.get(mContext).put("userInfoBean", objectData);
                // Rounded to 0 decimals, as in initView, so the cached value and the fresh value
                // are shown the same way.
                tvGold.setText(BigDecimalUtils.round(objectData.getUserAccount().getRechargeAccount(), 0));
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onFail(String message) {

            }
        });
    }


}
