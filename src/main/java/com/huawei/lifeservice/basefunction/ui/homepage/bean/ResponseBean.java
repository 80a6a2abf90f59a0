/*
 * Holds the fields shared by the homepage responses: code, tsVersion, msg, serviceIds and lan.
 * Extending Bean gives every subclass toJSONString and fromJSON.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

public class ResponseBean extends Bean {

    /**
     * Reads as 0 when the payload has no code key.
     */
    private int code;
    /**
     * A long here, unlike the String tsVersion in HWHomePageBodyBean.
     */
    private long tsVersion;
    private String msg;
    private String serviceIds;
    private String lan;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setTsVersion(long tsVersion) {
        this.tsVersion = tsVersion;
    }

    public long getTsVersion() {
        return tsVersion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }
}
