/*
 * Maps the salesman list reply: a status code and DataBean rows, each holding an id and a display
 * name.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Salesmen the user can pick for a new order (get_salesman_list, action 1030).
 */
public class SaleManBean {

    /**
     * statusCode : 200
     * data : [{"salesmanId":"42","salesmanName":"李四"}]
     */

    private int statusCode;
    /**
     * Has no default, so it is null when the key is absent, unlike InstallAuditBean's empty list.
     */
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

    public static class DataBean {
        /**
         * A string id, the same type that OrderDataPostBean.salesmanId takes.
         */
        private String salesmanId;
        private String salesmanName;

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }
    }
}
