/*
 * Collects the create-order form into one object that is serialized as the request body: customer,
 * service location, chosen products, install window, cost, salesman and a contact person. Every
 * field starts null and is set one at a time through its setter. Because nulls are left out, any
 * field that is never set is simply absent from the JSON that is sent. No field is checked or
 * derived here.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Request body of create_order (action 1020), sent with Gson; null fields are left out.
 */
public class OrderDataPostBean {

    /**
     * All fields are strings except orderData, so cost and the install times are sent as text, in
     * whatever format the setter received.
     */
    private String consumerName;
    private String consumerTelephone;
    private String deliveryMethod;
    private String orderRemark;
    private String serviceProvince;
    private String serviceCity;
    /**
     * The county is carried here, while NewTaskListBean's task rows stop at province, city and
     * address.
     */
    private String serviceCounty;
    private String serviceAddress;
    /**
     * Items are OrderProductBean, so each line carries its own productCount; the list is stored as
     * given, not copied.
     */
    private List<OrderProductBean> orderData;
    /**
     * Start of the planned install window, paired with planInstallTimeEnd; both are plain strings.
     */
    private String planInstallTime;
    private String planInstallTimeEnd;
    private String orderCost;
    /**
     * Same key name and string type as SaleManBean.DataBean.salesmanId.
     */
    private String salesmanId;
    /**
     * Kept apart from consumerName and consumerTelephone, so a contact person other than the
     * customer can be sent.
     */
    private String connectName;
    private String connectPhone;

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerTelephone() {
        return consumerTelephone;
    }

    public void setConsumerTelephone(String consumerTelephone) {
        this.consumerTelephone = consumerTelephone;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getServiceProvince() {
        return serviceProvince;
    }

    public void setServiceProvince(String serviceProvince) {
        this.serviceProvince = serviceProvince;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public String getServiceCounty() {
        return serviceCounty;
    }

    public void setServiceCounty(String serviceCounty) {
        this.serviceCounty = serviceCounty;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public List<OrderProductBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderProductBean> orderData) {
        this.orderData = orderData;
    }

    public String getPlanInstallTime() {
        return planInstallTime;
    }

    public void setPlanInstallTime(String planInstallTime) {
        this.planInstallTime = planInstallTime;
    }

    public String getPlanInstallTimeEnd() {
        return planInstallTimeEnd;
    }

    public void setPlanInstallTimeEnd(String planInstallTimeEnd) {
        this.planInstallTimeEnd = planInstallTimeEnd;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
    }
}
