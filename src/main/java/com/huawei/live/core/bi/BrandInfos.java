/*
 * Plain holder for the app, account and handset brand ids and the handset manufacturer. BiCore
 * copies these onto the HiAnalytics instance once, when it is created, so values set afterwards
 * are not applied to it. Any field may be null and is passed to the SDK as it is.
 */
package com.huawei.live.core.bi;

/**
 * BI上报时上报内容
 */
public class BrandInfos {

    /**
     * APP品牌标识
     */
    public String appBrandId;

    /**
     * 账号品牌标识
     */
    public String accountBrandId;

    /**
     * 手机品牌标识
     */
    public String handsetBrandId;

    /**
     * 手机的厂商或品牌标识
     */
    public String handsetManufacturer;

    public String getAppBrandId() {
        return appBrandId;
    }

    public void setAppBrandId(String appBrandId) {
        this.appBrandId = appBrandId;
    }

    public String getAccountBrandId() {
        return accountBrandId;
    }

    public void setAccountBrandId(String accountBrandId) {
        this.accountBrandId = accountBrandId;
    }

    public String getHansetBrandId() {
        return handsetBrandId;
    }

    public void setHansetBrandId(String handsetBrandId) {
        this.handsetBrandId = handsetBrandId;
    }

    public String getHandsetManufacturer() {
        return handsetManufacturer;
    }

    public void setHandsetManufacturer(String handsetManufacturer) {
        this.handsetManufacturer = handsetManufacturer;
    }
}
