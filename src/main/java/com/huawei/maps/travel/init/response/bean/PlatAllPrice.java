/*
 * Groups the per-platform car offers for one car type: platformCarInfos holds PlatformCarInfo
 * entries beside the type's name, id, an optional hint text and a flowPrice string, all stored and
 * returned unchanged.
 */
package com.huawei.maps.travel.init.response.bean;

import java.util.ArrayList;

public class PlatAllPrice {
    private String flowPrice;
    private String hwCarAds; // 提示内容，可空
    private String hwCarName;
    private String hwCarTypeId;
    private String petalId;
    /**
     * Declared as ArrayList rather than List; the getter hands back the same list object the
     * setter received, so changes made through either reference are shared.
     */
    private ArrayList<PlatformCarInfo> platformCarInfos;

    public String getFlowPrice() {
        return flowPrice;
    }

    public String getHwCarAds() {
        return hwCarAds;
    }

    public String getHwCarName() {
        return hwCarName;
    }

    public String getHwCarTypeId() {
        return hwCarTypeId;
    }

    public String getPetalId() {
        return petalId;
    }

    public ArrayList<PlatformCarInfo> getPlatformCarInfos() {
        return platformCarInfos;
    }

    public void setFlowPrice(String flowPrice) {
        this.flowPrice = flowPrice;
    }

    public void setHwCarAds(String hwCarAds) {
        this.hwCarAds = hwCarAds;
    }

    public void setHwCarName(String hwCarName) {
        this.hwCarName = hwCarName;
    }

    public void setHwCarTypeId(String hwCarTypeId) {
        this.hwCarTypeId = hwCarTypeId;
    }

    public void setPetalId(String petalId) {
        this.petalId = petalId;
    }

    public void setPlatformCarInfos(ArrayList<PlatformCarInfo> platformCarInfos) {
        this.platformCarInfos = platformCarInfos;
    }
}
