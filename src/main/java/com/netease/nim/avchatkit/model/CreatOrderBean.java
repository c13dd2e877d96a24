/*
 * Read-only order data with no setters. productPrice is kept as the server's string, so any
 * arithmetic on it needs parsing first.
 */
package com.netease.nim.avchatkit.model;

/**
 * An order made by /ali/createOrder, passed on to /ali/pay.
 */
public class CreatOrderBean {
    private String orderNum;
    private String productName;
    private String productPrice;

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
