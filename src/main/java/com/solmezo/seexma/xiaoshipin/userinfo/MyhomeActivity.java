/*
 * Builds the own-profile screen in two parts. onCreate wires up the back and edit buttons and sets
 * up a two-tab pager for the current user. onResume fetches the profile through
 * NetHelper.getUserInfo and fills the header views. Because the header reloads on every resume, it
 * picks up changes made in the edit screen, while the pager keeps the user id it read once in
 * onCreate.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.userinfo.fragmentadapter.MyhomeCenterAdapter;
import com.solmezo.user.dao.UserInfoDao;
import com.google.android.material.tabs.TabLayout;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.StatusBarNewUtil;
import com.dalreno.lkslib.base.MySwipeBackActivity;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.netease.nim.avchatkit.model.UserInfoBean;

/**
 * My own home page (route tc_myhome): my profile header, my videos (with delete) and the videos I
 * liked, and the entry to edit my profile (route user_ActEditData).
 */
public class MyhomeActivity extends MySwipeBackActivity {

    /**
     * Labels of the pager's two tabs, handed to MyhomeCenterAdapter in this order.
     */
    private String[] titleList = {"动态", "点赞"};
    private ImageView ivPhoto, imgSex;
    private TextView tvName, tvAge, tvXinzuo, tvIdiograph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhome);
        StatusBarNewUtil.setStatusBarColor(this, 0XFF121212);
        ivPhoto = findViewById(R.id.ivPhoto);
        imgSex = findViewById(R.id.img_sex);
        tvName = findViewById(R.id.tvName);
        tvAge = findViewById(R.id.tv_age);
        tvXinzuo = findViewById(R.id.tv_xinzuo);
        tvIdiograph = findViewById(R.id.tvIdiograph);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", "user_ActEditData");
            // Opened with request code 0; the header is refreshed in onResume rather than from a
            // returned result.
            RouteHelper.openActivity(intent, this, 0);
        });
        // from 0: my own grids, so my videos show the delete icon.
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The user id comes from the locally stored user info and is read once, here.
        viewPager.setAdapter(new MyhomeCenterAdapter(getSupportFragmentManager(),
                UserInfoDao.getInstance().queryUserInfo().getUserId(), 0, titleList));
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(viewPager);
        getSwipeBackLayout().setEdgeOrientation(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads the header after returning from the edit screen.
        initData();
    }

    private void initData() {
        // Each resume starts a new request, and every result simply overwrites the header views
        // again.
        NetHelper.getInstance().getUserInfo(new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                UserInfoBean.UUserBean user = GsonUtils.getObject(json, UserInfoBean.class).getUUser();
                // The sex code picks both the placeholder avatar and the sex icon: 1 picks the nan
                // and male images, and any other value picks the nv and female ones.
                GlideLoadUtils.getInstance().glideLoadCircle(MyhomeActivity.this, user.getPhoto(), ivPhoto, user.getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);
                tvName.setText(user.getNickname());
                imgSex.setImageResource(user.getSex() == 1 ? R.mipmap.male : R.mipmap.female);
                // Concatenating with an empty string turns the age into text, so 25 shows as "25".
                tvAge.setText(user.getAge() + "");
                tvXinzuo.setText(user.getConstellation());
                tvIdiograph.setText(user.getAutograph());
            }

            // Both failure callbacks do nothing, so the header keeps what it showed before, or the
            // layout's defaults on the first load.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
