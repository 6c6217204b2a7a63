/*
 * Plain data holder for customer details: name, province, city, county, street address, sex,
 * several contact handles, birthday, house type, area, building name, decoration company and a vip
 * value. Every field is a String except statusCode and vip. Getters and setters pass values
 * through unchanged, with no validation, trimming or defaults beyond Java's. Unset strings read as
 * null and unset ints as 0.
 */
package com.brivetro.service.bean;

public class CustomerInfoBean {
    /**
     * Reads 0 until set, so an unset code cannot be told apart from an explicit 0.
     */
    private int statusCode;
    private String consumerName;
    private String consumerProvince;
    /**
     * The location is split into province, city, county and free-text address, and nothing here
     * checks that they agree.
     */
    private String consumerCity;
    private String county;
    private String consumerAddress;
    private String consumerSex;
    private String consumerWechat;
    private String consumerWang;
    private String consumerDong;
    /**
     * Kept as a string, so no date format is enforced here.
     */
    private String birthday;
    private String houseType;
    private String area;
    private String buildingName;
    private String decorationCompany;
    /**
     * An int rather than a boolean, so any value can be stored; it reads 0 when unset.
     */
    private int vip;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerProvince() {
        return consumerProvince;
    }

    public void setConsumerProvince(String consumerProvince) {
        this.consumerProvince = consumerProvince;
    }

    public String getConsumerCity() {
        return consumerCity;
    }

    public void setConsumerCity(String consumerCity) {
        this.consumerCity = consumerCity;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getConsumerAddress() {
        return consumerAddress;
    }

    public void setConsumerAddress(String consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public String getConsumerSex() {
        return consumerSex;
    }

    public void setConsumerSex(String consumerSex) {
        this.consumerSex = consumerSex;
    }

    public String getConsumerWechat() {
        return consumerWechat;
    }

    public void setConsumerWechat(String consumerWechat) {
        this.consumerWechat = consumerWechat;
    }

    public String getConsumerWang() {
        return consumerWang;
    }

    public void setConsumerWang(String consumerWang) {
        this.consumerWang = consumerWang;
    }

    public String getConsumerDong() {
        return consumerDong;
    }

    public void setConsumerDong(String consumerDong) {
        this.consumerDong = consumerDong;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getDecorationCompany() {
        return decorationCompany;
    }

    public void setDecorationCompany(String decorationCompany) {
        this.decorationCompany = decorationCompany;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
