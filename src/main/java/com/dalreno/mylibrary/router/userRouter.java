/*
 * Implements IRouterRoot; register binds four user_ keys to user activity classes through
 * RouteHelper.register. The key user_ActLogIn points to ActLoginByPhone, so the key and the class
 * name differ there.
 */
package com.dalreno.mylibrary.router;

import com.solmezo.user.activity.ActEditData;
import com.solmezo.user.activity.ActIncome;
import com.solmezo.user.activity.ActLoginByPhone;
import com.solmezo.user.activity.ActUserSetting;
import com.dalreno.lkslib.router.IRouterRoot;
import com.dalreno.lkslib.router.RouteHelper;

public class userRouter implements IRouterRoot {
    @Override
    public void register() {
        RouteHelper.register("user_ActEditData", ActEditData.class);
        RouteHelper.register("user_ActLogIn", ActLoginByPhone.class);
        RouteHelper.register("user_ActUserSetting", ActUserSetting.class);
        RouteHelper.register("user_ActIncome", ActIncome.class);
    }
}
