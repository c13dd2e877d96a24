/*
 * Plain data holder for a record that ties a start user and a receiving user to a price, a status
 * and a type. Every numeric field, ids included, is a double that defaults to 0.0.
 */
package com.netease.nim.avchatkit.model;

public class Record {

    private String createTime;
    /**
     * This id is a double, whereas ImOrder's id is an int, so matching the two needs a conversion.
     */
    private double id;
    private double imId;
    private double price;
    private double receiveUserId;
    private double startUserId;
    /**
     * Status and type are numeric codes that are not defined in this class, and any value is
     * accepted.
     */
    private double status;
    private double type;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getImId() {
        return imId;
    }

    public void setImId(double imId) {
        this.imId = imId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(double receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public double getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(double startUserId) {
        this.startUserId = startUserId;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }
}
