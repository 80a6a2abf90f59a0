/*
 * Response body for the agreement version query, adding to TmsServiceResp a list of history
 * version records, a list of current version records and a need-sign flag. Both list getters turn
 * a missing list into an empty one and store it, so callers can iterate without null checks.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.tmsservice.bean.TmsServiceResp;
import com.huawei.petal.ride.agreement.bean.dto.response.AgreementInformationResponse;
import com.huawei.petal.ride.agreement.bean.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询协议版本响应体
 */
public class AgreementQueryResp extends TmsServiceResp {

    /**
     * 历史协议版本信息
     */
    @SerializedName("historyVersionInfo")
    private List<AgreementInformationResponse> historyVersionInfo;

    /**
     * 需要签署
     */
    private boolean needSign;

    /**
     * 协议版本信息
     */
    @SerializedName("versionInfo")
    private List<VersionInfo> versionInfo;

    /**
     * A null list, as left by Gson when the key is absent, is replaced by an empty ArrayList kept
     * in the field, so repeat calls return the same list and additions stay visible.
     */
    public List<AgreementInformationResponse> getHistoryVersionInfo() {
        if (historyVersionInfo == null) {
            historyVersionInfo = new ArrayList<>();
        }
        return historyVersionInfo;
    }

    public List<VersionInfo> getVersionInfo() {
        if (versionInfo == null) {
            versionInfo = new ArrayList<>();
        }
        return versionInfo;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    /**
     * A null passed here is allowed; the next getVersionInfo call swaps it for an empty list.
     */
    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
