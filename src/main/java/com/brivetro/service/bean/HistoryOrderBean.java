package com.brivetro.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's past orders (get_history_order_list, action 1031).
 * data keeps its empty default when the key is absent, since callers call size() on it.
 */
public class HistoryOrderBean {

    /**
     * statusCode : 200
     * data : [{"orderId":"17716","consumerName":"张三","orderCreateTime":1415289604,
     *          "orderData":[{"productModel":"DM-100","productModelStr":"新风机 DM-100","productCount":1}]}]
     */

    private int statusCode;
    private List<DataBean> data = new ArrayList<>();

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderId;
        private String consumerName;
        /**
         * Epoch seconds, as the task times.
         */
        private int orderCreateTime;
        private List<ProductBean> orderData;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public int getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(int orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public List<ProductBean> getOrderData() {
            return orderData;
        }

        public void setOrderData(List<ProductBean> orderData) {
            this.orderData = orderData;
        }
    }
}
