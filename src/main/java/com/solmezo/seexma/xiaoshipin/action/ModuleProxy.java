/*
 * Declares the calls through which message and input-panel code reaches its host: sending an
 * instant message, expanding or collapsing the input panel, the long-click setting and footer
 * clicks.
 */
package com.solmezo.seexma.xiaoshipin.action;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    boolean sendMessage(IMMessage message);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
