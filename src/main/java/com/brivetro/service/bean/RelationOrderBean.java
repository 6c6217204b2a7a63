package com.brivetro.service.bean;

import java.util.List;

/**
 * Products of the order linked to a task (get_relation_order, action 1023). orderData may be null.
 */
public class RelationOrderBean {

    /**
     * statusCode : 200
     * orderData : [{"productModel":"DM-100","productModelStr":"新风机 DM-100","productCount":1}]
     */

    private int statusCode;
    private List<ProductBean> orderData;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<ProductBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<ProductBean> orderData) {
        this.orderData = orderData;
    }
}
