package com.brivetro.service.bean;

import java.util.List;

/**
 * Products of a maintenance or survey task (get_maintain_detail, action 1029). data may be null.
 */
public class MaintainDetailBean {

    /**
     * statusCode : 200
     * data : [{"productTypeModel":"DM-100","productTypeName":"新风机","sn":"DM170300001",
     *          "nickname":"客厅新风","roomname":"主卧","traceableCode":"T0001"}]
     */

    private int statusCode;
    private List<DataBean> data;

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

    /**
     * A product as the task detail lists it (MaintenanceProductBean); this reply leaves productId out.
     */
    public static class DataBean extends MaintenanceProductBean {
    }
}
