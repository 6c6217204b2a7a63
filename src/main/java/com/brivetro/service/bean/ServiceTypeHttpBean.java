package com.brivetro.service.bean;

import java.util.List;

/**
 * Service types a device can get, with its warranty text (get_money_info, action 1040).
 */
public class ServiceTypeHttpBean {

    /**
     * statusCode : 200
     * types : [{"name":"清洗","cost":"","payer":"用户","tickets":[]}]
     * guarantee : 保修期内
     * activeTime : 1489654393865
     * nickName : 客厅新风
     */

    private int statusCode;
    private List<ServiceTypeBean> types;
    private String guarantee;
    /**
     * Epoch milliseconds, as DeviceBean.createTime; 0 when not activated.
     */
    private long activeTime;
    private String nickName;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<ServiceTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<ServiceTypeBean> types) {
        this.types = types;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
