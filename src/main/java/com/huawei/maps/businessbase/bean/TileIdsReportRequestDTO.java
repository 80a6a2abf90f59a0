package com.huawei.maps.businessbase.bean;

import java.util.List;

/**
 * Body of the map tile ids report: SDK type, API name, app id, device info and the tile ids
 * requested since the last report.
 */
public class TileIdsReportRequestDTO {
    private String sdkType;

    private String apiName;

    private String agcAppId;

    private TileIdsDeviceInfo deviceInfo;

    private List<String> tileIds;

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getAgcAppId() {
        return agcAppId;
    }

    public void setAgcAppId(String agcAppId) {
        this.agcAppId = agcAppId;
    }

    public TileIdsDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(TileIdsDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<String> getTileIds() {
        return tileIds;
    }

    public void setTileIds(List<String> tileIds) {
        this.tileIds = tileIds;
    }
}
