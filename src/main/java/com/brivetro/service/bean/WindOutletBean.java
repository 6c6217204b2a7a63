package com.brivetro.service.bean;

/**
 * One air outlet measurement of a project acceptance: PM2.5 and wind speed as typed.
 */
public class WindOutletBean {

    private String pm25;
    private String windSpeed;

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
