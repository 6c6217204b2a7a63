/*
 * Response holder for task history: a status code and a list of task entries. Each entry holds id,
 * type, consumer name, creation and completion times as ints, and two ProductBean lists. Accessors
 * pass values through unchanged and perform no checks.
 */
package com.brivetro.service.bean;

import java.util.List;

public class HistoryTaskListBean {

    private int statusCode;
    private List<TaskListBean> taskList;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static, so entries can be built without an outer instance.
     */
    public static class TaskListBean {

        private String taskId;
        private String taskType;
        private String consumerName;
        /**
         * Both times are ints, so values above 2147483647 cannot be held.
         */
        private int taskCreateTime;
        private int taskCompleteTime;
        /**
         * maintenanceProduct and orderData are separate lists of the same type, and each stays
         * null until set.
         */
        private List<ProductBean> maintenanceProduct;

        public List<ProductBean> getOrderData() {
            return orderData;
        }

        public void setOrderData(List<ProductBean> orderData) {
            this.orderData = orderData;
        }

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

        public String getConsumerName() {
            return consumerName;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public int getTaskCreateTime() {
            return taskCreateTime;
        }

        public void setTaskCreateTime(int taskCreateTime) {
            this.taskCreateTime = taskCreateTime;
        }

        public int getTaskCompleteTime() {
            return taskCompleteTime;
        }

        public void setTaskCompleteTime(int taskCompleteTime) {
            this.taskCompleteTime = taskCompleteTime;
        }

        public List<ProductBean> getMaintenanceProduct() {
            return maintenanceProduct;
        }

        public void setMaintenanceProduct(List<ProductBean> maintenanceProduct) {
            this.maintenanceProduct = maintenanceProduct;
        }
    }


}
