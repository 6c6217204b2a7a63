/*
 * Holds one ticket's cost and accounting fields as Strings: cost, payer, verification flags,
 * account type, base and reward money, and a name. Each has a getter/setter pair, and toString
 * prints every field in declaration order. ServiceTypeBean holds lists of these and prints them
 * through this toString.
 */
package com.brivetro.service.bean;

public class ServiceTicketBean {
    /**
     * Money amounts such as cost, baseMoney and rewardMoney are Strings, so no rounding or
     * arithmetic happens in this class.
     */
    private String cost;
    private String payer;
    /**
     * needVerify and verifyStatus are Strings rather than booleans, so any text is stored as
     * given.
     */
    private String needVerify;
    private String verifyStatus;
    private String costAccountType;
    private String baseMoney;
    private String rewardMoney;
    private String name;

    /**
     * Fields are joined with +, so a null field prints as the text null inside the quotes. For
     * example, a null cost gives cost='null', which looks the same as the String "null".
     */
    @Override
    public String toString() {
        return "ServiceTicketBean{" +
                "cost='" + cost + '\'' +
                ", payer='" + payer + '\'' +
                ", needVerify='" + needVerify + '\'' +
                ", verifyStatus='" + verifyStatus + '\'' +
                ", costAccountType='" + costAccountType + '\'' +
                ", baseMoney='" + baseMoney + '\'' +
                ", rewardMoney='" + rewardMoney + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(String needVerify) {
        this.needVerify = needVerify;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getCostAccountType() {
        return costAccountType;
    }

    public void setCostAccountType(String costAccountType) {
        this.costAccountType = costAccountType;
    }

    public String getBaseMoney() {
        return baseMoney;
    }

    public void setBaseMoney(String baseMoney) {
        this.baseMoney = baseMoney;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
}
