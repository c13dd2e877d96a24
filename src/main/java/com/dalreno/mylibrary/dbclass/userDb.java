/*
 * Implements IDBInitHelper; register passes the User entity class to DBInitUtil.addClass and adds
 * no schema-update entries.
 */
package com.dalreno.mylibrary.dbclass;

import com.solmezo.user.bean.User;
import com.dalreno.lkslib.dbmanager.DBInitUtil;
import com.dalreno.lkslib.dbmanager.IDBInitHelper;

public class userDb implements IDBInitHelper {
    @Override
    public void register() {
        DBInitUtil.addClass(User.class);
    }
}
