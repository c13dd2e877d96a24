/*
 * Read-only gift entry. id is numeric while gold is kept as a string, so price arithmetic needs
 * parsing.
 */
package com.netease.nim.avchatkit.model;

/**
 * One gift of /gift/listForApp; gold is its price in coins.
 */
public class GiftInfo {
    private int id;
    private String name;
    private String photoUrl;
    private String gold;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getGold() {
        return gold;
    }
}
