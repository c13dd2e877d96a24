/*
 * Plain holder for a payment order reply: an HTML payload string, an order number, and two int
 * codes for payment method and type. Nothing here interprets the codes or checks any of the
 * values.
 */
package com.netease.nim.avchatkit.model;

public class AliPayBean {

    private String aliPayInfoHtml;
    private String orderNo;
    private int paymentMethod;
    private int type;

    public String getAliPayInfoHtml() {
        return aliPayInfoHtml;
    }

    public void setAliPayInfoHtml(String aliPayInfoHtml) {
        this.aliPayInfoHtml = aliPayInfoHtml;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
