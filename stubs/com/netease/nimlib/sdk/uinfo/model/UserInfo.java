// Stand-in for the NetEase NIM IM SDK user profile: the name the app shows.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getName();
}
