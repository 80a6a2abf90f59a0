package com.huawei.hms.searchopenness.seadhub.network.response.seadhub;

import com.huawei.hianalytics.abconfig.AbInfoModel;

import java.util.List;

/**
 * Extra parts of a SEAD hub answer: the A/B experiments the user is in.
 */
public class SEADHubAffix {
    private List<AbInfoModel> abInfos;

    public List<AbInfoModel> getAbInfos() {
        return abInfos;
    }
}
