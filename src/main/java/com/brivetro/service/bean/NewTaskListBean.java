/*
 * Models the new-task reply as nested lists: taskList holds one TaskListBean per task, and each
 * task carries its service location as separate province, city and address strings plus two
 * product lists. The same ProductBean type serves both the maintenance products and the order
 * lines. Fields are only filled and read; nothing here checks or derives a value.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Tasks newly assigned to the user and not yet received (new_task_list, action 1006).
 * taskList and both product lists may be null.
 */
public class NewTaskListBean {

    /**
     * statusCode : 200
     * taskList : [{"taskId":"648790","taskType":"安装","serviceProvince":"广东省","serviceCity":"广州市",
     *              "serviceAddress":"天河路1号","taskDetails":"上午安装",
     *              "maintenanceProduct":[],"orderData":[{"productModel":"DM-100","productModelStr":"新风机 DM-100","productCount":1}]}]
     */

    private int statusCode;
    /**
     * The JSON key is taskList rather than data, so this field name must stay as it is for the
     * reply to map onto it.
     */
    private List<TaskListBean> taskList;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskListBean {
        /**
         * Kept as a string even though the sample value is numeric, so long ids or leading zeros
         * come through unchanged.
         */
        private String taskId;
        /**
         * Display text, such as the install label in the sample, not a numeric code.
         */
        private String taskType;
        private String serviceProvince;
        private String serviceCity;
        private String serviceAddress;
        private String taskDetails;
        /**
         * In the sample install task this list is empty while orderData carries the ordered models
         * and counts, so callers must handle an empty list as well as null.
         */
        private List<ProductBean> maintenanceProduct;
        private List<ProductBean> orderData;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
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

        public List<ProductBean> getMaintenanceProduct() {
            return maintenanceProduct;
        }

        public void setMaintenanceProduct(List<ProductBean> maintenanceProduct) {
            this.maintenanceProduct = maintenanceProduct;
        }

        public List<ProductBean> getOrderData() {
            return orderData;
        }

        public void setOrderData(List<ProductBean> orderData) {
            this.orderData = orderData;
        }
    }
}
