/*
 * Holds one product line: a model code, a model display string and an int count. The count
 * defaults to 0, and nothing stops it from being negative.
 */
package com.brivetro.service.bean;

public class ProductBean {
    private String productModel;
    private String productModelStr;
    /**
     * No range check, so any int, including 0 or a negative number, is stored as given.
     */
    private int productCount;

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

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
