/*
 * Plain holder grouping a TXVodPlayer with its URL, views, position, start flag and review status.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public String  playURL;
    public View playerView;
    public View img_play;
    public int pos;
    public boolean isBegin;
    public int    reviewstatus;
}
