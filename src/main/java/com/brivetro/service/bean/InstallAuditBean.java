/*
 * Plain data holder for one reply, shaped like the JSON sample below: a status code plus a list of
 * DataBean rows, filled through fields or setters and read back through getters, with no logic or
 * checks of its own.
 */
package com.brivetro.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's activation logs under audit (install_audit, action 1032).
 * data keeps its empty default when the key is absent, since callers call size() on it.
 */
public class InstallAuditBean {

    /**
     * statusCode : 200
     * data : [{"activeLogId":"301","sn":"DM170300001","traceableCode":"T0001",
     *          "activeTime":1415289604,"auditStatus":"待审核"}]
     */

    private int statusCode;
    /**
     * Starts as an empty ArrayList, so getData() gives a list even when setData is never called;
     * setData(null) still replaces it with null.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One activation log row: ids and codes are kept as strings exactly as sent, while activeTime
     * is a plain int.
     */
    public static class DataBean {
        private String activeLogId;
        private String sn;
        private String traceableCode;
        /**
         * Epoch seconds.
         */
        private int activeTime;
        /**
         * Status is display text from the server (the sample holds a pending-audit label), not a
         * numeric code.
         */
        private String auditStatus;

        public String getActiveLogId() {
            return activeLogId;
        }

        public void setActiveLogId(String activeLogId) {
            this.activeLogId = activeLogId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getTraceableCode() {
            return traceableCode;
        }

        public void setTraceableCode(String traceableCode) {
            this.traceableCode = traceableCode;
        }

        public int getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(int activeTime) {
            this.activeTime = activeTime;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }
    }
}
