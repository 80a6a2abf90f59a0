/*
 * Holds search parameters: a ts string, an int city id and a long safeId; unset, ts is null and
 * both numbers are 0.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

public class CompanySearchBean {

    private String ts;

    private int cityId;

    private long safeId = 0;

    public long getSafeId() {
        return safeId;
    }

    public void setSafeId(long safeId) {
        this.safeId = safeId;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

}
