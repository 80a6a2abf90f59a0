package com.huawei.maps.businessbase.retrievalservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Operation configs the server answers: one entry per language/config, each with its JSON value.
 */
public class OperateResponse extends ResponseData {
    private List<OperateInfo> mapAppConfigs;

    public List<OperateInfo> getMapAppConfigs() {
        return mapAppConfigs;
    }
}
