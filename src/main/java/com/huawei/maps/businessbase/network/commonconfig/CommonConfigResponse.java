package com.huawei.maps.businessbase.network.commonconfig;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Answer of getMapAppConfig: the app configurations of the requested type.
 */
public class CommonConfigResponse extends ResponseData {
    private List<MapAppConfig> mapAppConfigs;

    public List<MapAppConfig> getMapAppConfigs() {
        return mapAppConfigs;
    }

    public void setMapAppConfigs(List<MapAppConfig> mapAppConfigs) {
        this.mapAppConfigs = mapAppConfigs;
    }
}
