/*
 * Serializable so it can be handed between screens. Only the label index is stored, and the caller
 * maps it to its name.
 */
package com.netease.nim.avchatkit.model;

import java.io.Serializable;

/**
 * My anchor room (/im/getMyAnchorRoom). label is 0-3: 闲聊, 相亲, 游戏, 唱歌.
 */
public class RoomBean implements Serializable {
    private int id;
    private String title;
    private String introduce;
    private int label;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLabel() {
        return label;
    }
}
