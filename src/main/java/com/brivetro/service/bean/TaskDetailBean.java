/*
 * Holds one task's detail record as plain fields with getter and setter pairs and no logic of its
 * own: scalar task, order, consumer and installation values, three lists of nested records, and
 * the nested HandleRegisterBean for handling entries. The field names match the keys in the sample
 * record shown above the fields, so a record in that shape lines up key for key. Nothing is
 * checked, converted or copied by the accessors. A getter returns exactly the reference or number
 * last set, and fields never set stay at Java defaults.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Mutable and not synchronized, so an instance shared between threads needs outside coordination.
 * A field never set reads as null for String and List fields and 0 for int fields, so a 0 from
 * getTaskCreateTime or getStatusCode can mean either an absent value or a real zero.
 */
public class TaskDetailBean{
    /**
     * statusCode : 200
     * consumerName :
     * consumerTelephone :
     * taskId : 648790
     * taskCode : null
     * taskType : 未点击
     * taskStatus : 领取未联系
     * taskCreateTime : 1415289604
     * serviceProvince : 广东省
     * serviceCity : null
     * serviceAddress :
     * taskDetails : 哈哈哈啊
     * orderId : 17716
     * dealerName :
     */

    private int statusCode;
    /**
     * May hold an empty string rather than null, as the sample shows for consumerName,
     * consumerTelephone, serviceAddress and dealerName, so a check for missing text has to handle
     * both.
     */
    private String consumerName;
    private String consumerTelephone;
    /**
     * Kept as a String although the sample gives a bare number (648790) for taskId, and orderId
     * likewise, so compare values with equals, not ==.
     */
    private String taskId;
    private String taskCode;
    private String taskType;
    private String taskStatus;
    /**
     * A signed 32-bit int, so the sample value 1415289604 fits, but the type tops out at
     * 2147483647. The setter stores whatever is passed without a range check.
     */
    private int taskCreateTime;
    private String serviceProvince;
    private String serviceCity;
    private String serviceAddress;
    private String taskDetails;
    private String orderId;
    private String dealerName;
    private int orderCreateTime;
    private String remark;
    /**
     * activeCount and totalCount are independent ints; nothing here ties one to the other or keeps
     * activeCount at or below totalCount.
     */
    private int activeCount;
    private int totalCount;
    private String orderRemark;
    /**
     * planServiceTime and planServiceTimeEnd are held as free text. No order between start and end
     * is enforced, and both are null until set.
     */
    private String planServiceTime;
    private String billerName;
    private String billerTel;
    private String ok;
    private String installType;
    /**
     * The glass dimensions and holeR, holeX and holeY are Strings, so any numeric use needs
     * parsing by the caller, and that parse can fail on empty or non-numeric text.
     */
    private String glassWidth;
    private String glassHeight;
    private String glassType;
    private String holeR;
    private String holeX;
    private String holeY;
    private String planServiceTimeEnd;
    /**
     * Each of the three list fields holds the very list instance passed to its setter, not a copy,
     * so changes made through the original reference show up through the getter. Each stays null
     * until its setter runs.
     */
    private List<HandleRegisterBean> handleRegister;
    private List<MaintenanceProductBean> maintenanceProduct;
    private List<ProductBean> orderData;

    public String getRemark() {
        return remark;
    }

    public String getPlanServiceTimeEnd() {
        return planServiceTimeEnd;
    }

    public void setPlanServiceTimeEnd(String planServiceTimeEnd) {
        this.planServiceTimeEnd = planServiceTimeEnd;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHoleR() {
        return holeR;
    }

    public void setHoleR(String holeR) {
        this.holeR = holeR;
    }

    public String getHoleX() {
        return holeX;
    }

    public void setHoleX(String holeX) {
        this.holeX = holeX;
    }

    public String getHoleY() {
        return holeY;
    }

    public void setHoleY(String holeY) {
        this.holeY = holeY;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getGlassWidth() {
        return glassWidth;
    }

    public void setGlassWidth(String glassWidth) {
        this.glassWidth = glassWidth;
    }

    public String getGlassHeight() {
        return glassHeight;
    }

    public void setGlassHeight(String glassHeight) {
        this.glassHeight = glassHeight;
    }

    public String getGlassType() {
        return glassType;
    }

    public void setGlassType(String glassType) {
        this.glassType = glassType;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getBillerTel() {
        return billerTel;
    }

    public void setBillerTel(String billerTel) {
        this.billerTel = billerTel;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(int taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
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

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(String taskDetails) {
        this.taskDetails = taskDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public int getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(int orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getPlanServiceTime() {
        return planServiceTime;
    }

    public void setPlanServiceTime(String planServiceTime) {
        this.planServiceTime = planServiceTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents; null if setMaintenanceProduct was never called.
     */
    public List<MaintenanceProductBean> getMaintenanceProduct() {
        return maintenanceProduct;
    }

    public void setMaintenanceProduct(List<MaintenanceProductBean> maintenanceProduct) {
        this.maintenanceProduct = maintenanceProduct;
    }

    public List<ProductBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<ProductBean> orderData) {
        this.orderData = orderData;
    }

    /**
     * Holds entries of the nested HandleRegisterBean type. No order is imposed on them here, so
     * any order reflects how the list was built.
     */
    public List<HandleRegisterBean> getHandleRegister() {
        return handleRegister;
    }

    public void setHandleRegister(List<HandleRegisterBean> handleRegister) {
        this.handleRegister = handleRegister;
    }

    /**
     * Static nested type, so instances need no enclosing TaskDetailBean. Like the outer class it
     * is plain get/set, and all four String fields default to null.
     */
    public static class HandleRegisterBean {
        private String dealTime;
        private String dealDetails;
        private String userName;
        /**
         * Separate from the outer dealerName. Each handling entry carries its own value, which may
         * differ from the task-level one.
         */
        private String dealerName;

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getDealDetails() {
            return dealDetails;
        }

        public void setDealDetails(String dealDetails) {
            this.dealDetails = dealDetails;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }
    }
}
