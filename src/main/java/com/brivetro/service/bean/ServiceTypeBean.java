/*
 * Holds one service type: the same eight String cost and verification fields as ServiceTicketBean,
 * plus guarantee, a list of ServiceTicketBean tickets and a boolean selection flag. There is no
 * inheritance between the two classes, so a field added to one does not appear in the other.
 * toString prints all eleven fields, including the nested tickets.
 */
package com.brivetro.service.bean;

import java.util.List;

public class ServiceTypeBean {

    /**
     * Appears only in this class, not in ServiceTicketBean. toString prints it first.
     */
    private String guarantee;
    private String cost;
    private String payer;
    private String needVerify;
    private String verifyStatus;
    private String costAccountType;
    private String baseMoney;
    private String rewardMoney;
    private String name;
    /**
     * Null until set. The getter returns the same list that was passed to setTickets.
     */
    private List<ServiceTicketBean> tickets;
    /**
     * Defaults to false. It is changed only through setSelect.
     */
    private boolean isSelect;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * tickets is printed through List.toString, which calls ServiceTicketBean.toString for each
     * element. So one ticket prints as tickets=[ServiceTicketBean{cost='…', …}], and a null list
     * prints tickets=null.
     */
    @Override
    public String toString() {
        return "ServiceTypeBean{" +
                "guarantee='" + guarantee + '\'' +
                ", cost='" + cost + '\'' +
                ", payer='" + payer + '\'' +
                ", needVerify='" + needVerify + '\'' +
                ", verifyStatus='" + verifyStatus + '\'' +
                ", costAccountType='" + costAccountType + '\'' +
                ", baseMoney='" + baseMoney + '\'' +
                ", rewardMoney='" + rewardMoney + '\'' +
                ", name='" + name + '\'' +
                ", tickets=" + tickets +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public List<ServiceTicketBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<ServiceTicketBean> tickets) {
        this.tickets = tickets;
    }

    /**
     * The accessor pair is named isSelect/setSelect, so by bean naming rules the property is
     * select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
