/*
 * Plain data holder for an activation record: status code, device serial and traceable code, two
 * phone numbers, contact name, order id, two times kept as strings, and a list of install
 * pictures. Accessors store and return values unchanged, with no checks.
 */
package com.brivetro.service.bean;

import java.util.List;

public class ActiveDetailBean {
    /**
     * Stays 0 until set.
     */
    private int statusCode;
    private String sn;
    private String traceableCode;
    private String consumerTelephone;
    private String connectTelephone;
    private String connectName;
    private String orderId;
    /**
     * Kept as strings, so no date format is enforced here.
     */
    private String activeTime;
    private String orderCreateTime;
    private List<String> installPictures;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTraceableCode() {
        return traceableCode;
    }

    public void setTraceableCode(String traceableCode) {
        this.traceableCode = traceableCode;
    }

    public String getConsumerTelephone() {
        return consumerTelephone;
    }

    public void setConsumerTelephone(String consumerTelephone) {
        this.consumerTelephone = consumerTelephone;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

    public String getConnectTelephone() {
        return connectTelephone;
    }

    public void setConnectTelephone(String connectTelephone) {
        this.connectTelephone = connectTelephone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<String> getInstallPictures() {
        return installPictures;
    }

    public void setInstallPictures(List<String> installPictures) {
        this.installPictures = installPictures;
    }
}
