/*
 * Request object set up by the caller: an overall cost string, the task id and one CostRecordBean
 * per device. Each record names the device serial, its traceable code, the deduction ticket used
 * and the service items done.
 */
package com.brivetro.service.bean;

import java.util.List;

/**
 * Request body of report_service_cost (action 1024): the amount taken and one record per device.
 */
public class ServiceCostBean {

    /**
     * cost : 120.00
     * taskId : 648790
     * costRecord : [{"deviceSN":"DM170300001","deductionTicket":"washTicket","serviceItems":["清洗"]}]
     */

    private String cost;
    private String taskId;
    private List<CostRecordBean> costRecord;

    public String getCost() {
        return cost;
    }

    /**
     * A string, so the caller's formatting, such as the two decimals in the sample, is sent
     * exactly as given.
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<CostRecordBean> getCostRecord() {
        return costRecord;
    }

    public void setCostRecord(List<CostRecordBean> costRecord) {
        this.costRecord = costRecord;
    }

    public static class CostRecordBean {
        private String deviceSN;
        /**
         * Not in the sample record, so a record can be sent with the serial alone.
         */
        private String traceableCode;
        private String deductionTicket;
        /**
         * Free-text item names, one list per device, so a single device can record several
         * services.
         */
        private List<String> serviceItems;

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getTraceableCode() {
            return traceableCode;
        }

        public void setTraceableCode(String traceableCode) {
            this.traceableCode = traceableCode;
        }

        public String getDeductionTicket() {
            return deductionTicket;
        }

        public void setDeductionTicket(String deductionTicket) {
            this.deductionTicket = deductionTicket;
        }

        public List<String> getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(List<String> serviceItems) {
            this.serviceItems = serviceItems;
        }
    }
}
