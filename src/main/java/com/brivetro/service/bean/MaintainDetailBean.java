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
     * Same keys as MaintenanceProductBean, without productId.
     */
    public static class DataBean {
        private String productTypeModel;
        private String productTypeName;
        private String sn;
        private String nickname;
        private String roomname;
        private String traceableCode;

        public String getProductTypeModel() {
            return productTypeModel;
        }

        public void setProductTypeModel(String productTypeModel) {
            this.productTypeModel = productTypeModel;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getTraceableCode() {
            return traceableCode;
        }

        public void setTraceableCode(String traceableCode) {
            this.traceableCode = traceableCode;
        }
    }
}
