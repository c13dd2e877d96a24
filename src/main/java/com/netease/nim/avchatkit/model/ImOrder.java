/*
 * Plain data holder for one order, with string timestamps, several price figures and the two
 * users' ids. It has no logic, so every field keeps its default of 0, 0.0 or null until its setter
 * runs.
 */
package com.netease.nim.avchatkit.model;

public class ImOrder {

    /**
     * Times are kept as strings and are never parsed here.
     */
    private String createTime;
    private int id;
    /**
     * No relation among proportion, receiveGetPrice, singlePrice and totalPrice is enforced. For
     * example, totalPrice is not derived from singlePrice; each field holds whatever was set.
     */
    private double proportion;
    private double receiveGetPrice;
    /**
     * The user ids and type are doubles while id is an int, so comparing them with integer ids
     * needs a conversion.
     */
    private double receiveUserId;
    private double singlePrice;
    private double startUserId;
    private double totalPrice;
    private double type;
    /**
     * Unlike the String start time, the end time is typed Object, so a reader must check its
     * runtime type before using it. It stays null until set.
     */
    private Object videoEndTime;
    private String videoStartTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public double getReceiveGetPrice() {
        return receiveGetPrice;
    }

    public void setReceiveGetPrice(double receiveGetPrice) {
        this.receiveGetPrice = receiveGetPrice;
    }

    public double getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(double receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    public double getStartUserId() {
        return startUserId;
    }

    public void setStartUserId(double startUserId) {
        this.startUserId = startUserId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }

    public Object getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(Object videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(String videoStartTime) {
        this.videoStartTime = videoStartTime;
    }
}
