/*
 * Holds the response as a three-level tree: each DataBean is a province with its list of cities,
 * and each city carries its county names as plain strings. Unlike HistoryOrderBean or
 * ActiveListBean, data has no empty default, so readers must check it for null before iterating.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Province, city and county tree (get_province_city, action 1021). city and county may be null.
 */
public class ChinaAddressBean {

    /**
     * statusCode : 200
     * data : [{"province":"广东省","city":[{"cityName":"广州市","county":["天河区","越秀区"]}]}]
     */

    private int statusCode;
    /**
     * No default value: it stays null until setData runs.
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
        private String province;
        private List<CityBean> city;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {
            private String cityName;
            /**
             * County names only, as strings with no nested objects or codes.
             */
            private List<String> county;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public List<String> getCounty() {
                return county;
            }

            public void setCounty(List<String> county) {
                this.county = county;
            }
        }
    }
}
