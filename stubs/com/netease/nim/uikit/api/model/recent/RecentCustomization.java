// Stand-in for the NetEase NIM UIKit recent-contact list hook: the digest line under a contact.
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentCustomization {
    String getDefaultDigest(RecentContact recent);
}
