/*
 * Wraps one branch's online version list, read from JSON.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BranchVersion {
    /**
     * 分支版本号列表
     */
    @SerializedName("onlineVersionList")
    private List<ConsumerAgreementVersionConfiguration> onlineVersionList;

    /**
     * Creates and stores an empty list when the JSON omitted it, so callers can loop safely and
     * see the same list each time.
     */
    public List<ConsumerAgreementVersionConfiguration> getOnlineVersionList() {
        if (onlineVersionList == null) {
            onlineVersionList = new ArrayList<>();
        }
        return onlineVersionList;
    }
}
