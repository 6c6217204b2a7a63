/*
 * Plain holder for one maintained product: model, type name, serial number, nickname, room and
 * trace code. All fields are Strings with a getter/setter pair each, and there is no validation,
 * so any field may be null or empty.
 */
package com.brivetro.service.bean;

public class MaintenanceProductBean {
    /**
     * SKU产品型号
     */
    private String productId;
    /**
     * Has no comment of its own and is stored apart from productId. Nothing ties the two values
     * together.
     */
    private String productTypeModel;
    /**
     * 产品类别
     */
    private String productTypeName;
    /**
     * 序列号(SN)
     */
    private String sn;
    /**
     * 运营给产品起的昵称
     */
    private String nickname;
    /**
     * 安装房间 例如：主卧
     */
    private String roomname;
    /**
     * 产品追溯码
     */
    private String traceableCode;

    /**
     * Each accessor returns the stored reference directly. A null set earlier comes back as null.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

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
