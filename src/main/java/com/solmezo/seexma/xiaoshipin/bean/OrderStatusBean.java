/*
 * Wraps the single status code of an order, exposed only through getStatus.
 */
package com.solmezo.seexma.xiaoshipin.bean;

/**
 * 订单状态 (/order/status); status 2 = paid
 */
public class OrderStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
