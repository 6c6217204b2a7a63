/*
 * Flat holder for one product line: identifiers, a model code and its display string, a type id
 * and name, a classification and an int count. OrderDataPostBean.orderData is a list of this type,
 * so a filled line can go into an order as it is.
 */
package com.brivetro.service.bean;

/**
 * A product picked for an order or recommended in a survey, with the count the user set.
 */
public class OrderProductBean {

    /**
     * productId : 12
     * productModel : DM-100
     * productModelStr : 新风机 DM-100
     * productTypeId : 3
     * productTypeName : 新风机
     * classification : 壁挂式
     * productCount : 1
     */

    private String productId;
    /**
     * Short model code; productModelStr is the display form, which in the sample puts the type
     * name before the same code.
     */
    private String productModel;
    private String productModelStr;
    private String productTypeId;
    private String productTypeName;
    private String classification;
    /**
     * An int, so it is 0 when it is never set or the key is absent, and a count of 0 is still
     * written out when the object is serialized.
     */
    private int productCount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductModelStr() {
        return productModelStr;
    }

    public void setProductModelStr(String productModelStr) {
        this.productModelStr = productModelStr;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
