/*
 * Data holder for a bound device: serial, deduction and traceable codes, creation time, wash
 * ticket count, nickname, a ticket list and a service item list. Both list getters create and
 * store an empty list the first time they find null, so callers can add to the result without a
 * null check. The other accessors pass values through unchanged.
 */
package com.brivetro.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：绑定设备
 */

public class DeviceBean
{
    /**
     * deviceSN : DM200007684
     * deductionTicket : 7699743638
     * traceableCode : A7UQU5704440
     * serviceItems : null
     * createTime : 1489654393865
     * washTicketCount : 5
     * tickets : []
     */

    private String deviceSN;
    private String deductionTicket;
    private String traceableCode;
    /**
     * Held as a long, so values beyond the int range fit.
     */
    private long createTime;
    private int washTicketCount;
    private String nickName;
    private List<ServiceShowTicketBean> tickets;
    private List<String> serviceItems;

    /**
     * Reads the fields directly, so a list whose getter was never called prints as null, not [].
     */
    @Override
    public String toString()
    {
        return "DeviceBean{" +
                "deviceSN='" + deviceSN + '\'' +
                ", deductionTicket='" + deductionTicket + '\'' +
                ", traceableCode='" + traceableCode + '\'' +
                ", serviceItems=" + serviceItems +
                ", createTime=" + createTime +
                ", washTicketCount=" + washTicketCount +
                ", nickName='" + nickName + '\'' +
                ", tickets=" + tickets +
                '}';
    }

    public List<ServiceShowTicketBean> getTickets() {
        // The created list is stored, so later calls return the same instance and items added to
        // it persist. After setTickets(null), the next call makes a fresh empty list.
        if(tickets == null){
            tickets = new ArrayList<>();
        }
        return tickets;
    }

    public void setTickets(List<ServiceShowTicketBean> tickets) {
        this.tickets = tickets;
    }

    public String getDeviceSN()
    {
        return deviceSN;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDeviceSN(String deviceSN)
    {
        this.deviceSN = deviceSN;
    }

    public String getDeductionTicket()
    {
        return deductionTicket;
    }

    public void setDeductionTicket(String deductionTicket)
    {
        this.deductionTicket = deductionTicket;
    }

    public String getTraceableCode()
    {
        return traceableCode;
    }

    public void setTraceableCode(String traceableCode)
    {
        this.traceableCode = traceableCode;
    }

    public List<String> getServiceItems()
    {
        // Same lazy creation as getTickets: the empty list is stored and shared with later calls.
        if(serviceItems == null){
            serviceItems = new ArrayList<>();
        }
        return serviceItems;
    }

    public void setServiceItems(List<String> serviceItems)
    {
        this.serviceItems = serviceItems;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public int getWashTicketCount()
    {
        return washTicketCount;
    }

    public void setWashTicketCount(int washTicketCount)
    {
        this.washTicketCount = washTicketCount;
    }
}
