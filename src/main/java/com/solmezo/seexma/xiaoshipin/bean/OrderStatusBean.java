package com.solmezo.seexma.xiaoshipin.bean;

/**
 * 订单状态 (/order/status); status 2 = paid
 */
public class OrderStatusBean {
    private String orderNum;
    private int status;

    public String getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }
}
