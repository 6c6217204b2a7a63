/*
 * Holds a nested data structure: an outer object with a status code and one DataBean, which holds
 * a task id, a detail string, a picture list and an InfoBean. InfoBean holds a long flat list of
 * survey and installation fields plus three lists. A caller reaches the innermost values through
 * getData().getInfo(). Each of the three classes only stores values through getter/setter pairs,
 * with no validation, defaults or conversion.
 */
package com.brivetro.service.bean;

import java.util.List;

public class LastRegisterInfoBean {
    /**
     * Stays null until setData is called, so a chain like getData().getInfo() throws
     * NullPointerException on an object that was never filled in.
     */
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never set, and that cannot be told apart from a real 0.
     */
    private int statusCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested class, so it can be created on its own without an outer LastRegisterInfoBean
     * instance.
     */
    public static class DataBean {
        private String dealDetails;
        private InfoBean info;
        /**
         * A String here, while InfoBean has its own int taskId. They are separate fields, and
         * setting one does not update the other.
         */
        private String taskId;
        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference. Changes made to the list by any holder of it are seen here.
         */
        private List<String> dealPictures;

        public String getDealDetails() {
            return dealDetails;
        }

        public void setDealDetails(String dealDetails) {
            this.dealDetails = dealDetails;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public List<String> getDealPictures() {
            return dealPictures;
        }

        public void setDealPictures(List<String> dealPictures) {
            this.dealPictures = dealPictures;
        }

        /**
         * Static nested class, reached through DataBean.getInfo(). Its fields have no relations
         * enforced among them.
         */
        public static class InfoBean {
            /**
             * This and most fields below are Strings even where the names suggest counts or sizes.
             * No parsing happens here, so any text, empty or null, is accepted, and code that
             * converts them must handle bad numbers itself.
             */
            private String adultNum;
            private String boreDiameter;
            private String boreMaiginLeft;
            private String boreMaiginTop;
            private String canInstall;
            private String community;
            private String draughtDistributingBox;
            private String glassHeight;
            private String glassType;
            private String glassWidth;
            private String houseArea;
            private String houseType;
            private String installMethod;
            private String kidNum;
            private String noise;
            private String onlineControl;
            /**
             * A primitive int defaulting to 0, unlike the String ids in DataBean and
             * OrderDataBackBean.
             */
            private int orderId;
            private String pipe;
            private String sign;
            /**
             * Also a primitive int, so "unset" and 0 look the same to callers.
             */
            private int surveyId;
            /**
             * Independent of DataBean.taskId, which is a String. If the two must agree, the caller
             * has to set both.
             */
            private int taskId;
            private String windOutlet;
            /**
             * This list and the two below are null until set. Callers must null-check before
             * iterating.
             */
            private List<String> dealPanoramicPictures;
            /**
             * Holds OrderProductBean elements, a different type from the ProductBean lists used by
             * the task and order holders.
             */
            private List<OrderProductBean> recommendProducts;
            /**
             * Separate from the String windOutlet field above. Nothing here keeps the two
             * consistent.
             */
            private List<WindOutletBean> windOutletData;

            public String getAdultNum() {
                return adultNum;
            }

            public void setAdultNum(String adultNum) {
                this.adultNum = adultNum;
            }

            public String getBoreDiameter() {
                return boreDiameter;
            }

            public void setBoreDiameter(String boreDiameter) {
                this.boreDiameter = boreDiameter;
            }

            public String getBoreMaiginLeft() {
                return boreMaiginLeft;
            }

            public void setBoreMaiginLeft(String boreMaiginLeft) {
                this.boreMaiginLeft = boreMaiginLeft;
            }

            public String getBoreMaiginTop() {
                return boreMaiginTop;
            }

            public void setBoreMaiginTop(String boreMaiginTop) {
                this.boreMaiginTop = boreMaiginTop;
            }

            public String getCanInstall() {
                return canInstall;
            }

            public void setCanInstall(String canInstall) {
                this.canInstall = canInstall;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getDraughtDistributingBox() {
                return draughtDistributingBox;
            }

            public void setDraughtDistributingBox(String draughtDistributingBox) {
                this.draughtDistributingBox = draughtDistributingBox;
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

            public String getGlassWidth() {
                return glassWidth;
            }

            public void setGlassWidth(String glassWidth) {
                this.glassWidth = glassWidth;
            }

            public String getHouseArea() {
                return houseArea;
            }

            public void setHouseArea(String houseArea) {
                this.houseArea = houseArea;
            }

            public String getHouseType() {
                return houseType;
            }

            public void setHouseType(String houseType) {
                this.houseType = houseType;
            }

            public String getInstallMethod() {
                return installMethod;
            }

            public void setInstallMethod(String installMethod) {
                this.installMethod = installMethod;
            }

            public String getKidNum() {
                return kidNum;
            }

            public void setKidNum(String kidNum) {
                this.kidNum = kidNum;
            }

            public String getNoise() {
                return noise;
            }

            public void setNoise(String noise) {
                this.noise = noise;
            }

            public String getOnlineControl() {
                return onlineControl;
            }

            public void setOnlineControl(String onlineControl) {
                this.onlineControl = onlineControl;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getPipe() {
                return pipe;
            }

            public void setPipe(String pipe) {
                this.pipe = pipe;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public int getSurveyId() {
                return surveyId;
            }

            public void setSurveyId(int surveyId) {
                this.surveyId = surveyId;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getWindOutlet() {
                return windOutlet;
            }

            public void setWindOutlet(String windOutlet) {
                this.windOutlet = windOutlet;
            }

            public List<String> getDealPanoramicPictures() {
                return dealPanoramicPictures;
            }

            public void setDealPanoramicPictures(List<String> dealPanoramicPictures) {
                this.dealPanoramicPictures = dealPanoramicPictures;
            }

            public List<OrderProductBean> getRecommendProducts() {
                return recommendProducts;
            }

            public void setRecommendProducts(List<OrderProductBean> recommendProducts) {
                this.recommendProducts = recommendProducts;
            }

            public List<WindOutletBean> getWindOutletData() {
                return windOutletData;
            }

            public void setWindOutletData(List<WindOutletBean> windOutletData) {
                this.windOutletData = windOutletData;
            }
        }
    }
}
