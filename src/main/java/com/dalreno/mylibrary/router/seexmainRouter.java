/*
 * Implements IRouterRoot; register binds six string keys to xiaoshipin activity classes through
 * RouteHelper.register. Five keys carry a tc_ prefix and BillDetailsActivity is bound as
 * main_BillDetails. Several keys differ from their class names, for example tc_myhome for
 * MyhomeActivity and tc_PersonHome for PersonHomeActivity.
 */
package com.dalreno.mylibrary.router;

import com.solmezo.seexma.xiaoshipin.billdetails.BillDetailsActivity;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.play.PersonHomeActivity;
import com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity;
import com.solmezo.seexma.xiaoshipin.userinfo.MyhomeActivity;
import com.solmezo.seexma.xiaoshipin.webview.WebviewActivity;
import com.dalreno.lkslib.router.IRouterRoot;
import com.dalreno.lkslib.router.RouteHelper;

public class seexmainRouter implements IRouterRoot {
    @Override
    public void register() {
        RouteHelper.register("main_BillDetails", BillDetailsActivity.class);
        RouteHelper.register("tc_MainActivity", TCMainActivity.class);
        RouteHelper.register("tc_WebviewActivity", WebviewActivity.class);
        RouteHelper.register("tc_myhome", MyhomeActivity.class);
        RouteHelper.register("tc_TCVideoplayerActivity", TCVideoplayerActivity.class);
        RouteHelper.register("tc_PersonHome", PersonHomeActivity.class);
    }
}
