package com.brivetro.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices already activated on an order (get_active_list, action 1033).
 * data keeps its empty default when the key is absent, since callers call size() on it.
 */
public class ActiveListBean {

    /**
     * statusCode : 200
     * data : [{"sn":"DM170300001","traceableCode":"T0001"}]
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
        private String sn;
        private String traceableCode;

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
    }
}
