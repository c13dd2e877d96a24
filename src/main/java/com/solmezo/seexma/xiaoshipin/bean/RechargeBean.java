/*
 * One purchasable gold package: the id, plus the gold amount and price, which arrive as strings
 * and stay read-only.
 */
package com.solmezo.seexma.xiaoshipin.bean;

/**
 * 金币充值商品 (one entry of /goods/lists)
 */
public class RechargeBean {
    private int id;
    private String gold;
    private String price;

    public int getId() {
        return id;
    }

    public String getGold() {
        return gold;
    }

    public String getPrice() {
        return price;
    }
}
