/*
 * Describes one agreement type's history from the server: the type, a country code, the latest
 * branch id and branch version lists in a map keyed by string.
 */
package com.huawei.petal.ride.agreement.bean.dto.response;

import com.google.gson.annotations.SerializedName;
import com.huawei.petal.ride.agreement.bean.dto.request.BranchVersion;

import java.util.Map;

public class AgreementInformationResponse {
    /**
     * 协议类型
     */
    @SerializedName("agrType")
    private int agrType;

    /**
     * 国家码
     */
    @SerializedName("country")
    private String country;
    /**
     * 最新分支编号
     */
    @SerializedName("latestBranchId")
    private int latestBranchId;
    /**
     * 分支版本号集合列表
     */
    @SerializedName("versionsOfBranches")
    private Map<String, BranchVersion> versionsOfBranches;

    /**
     * Defaults to 0 when the JSON lacks agrType.
     */
    public int getAgrType() {
        return agrType;
    }

    /**
     * Unlike the list getters, this returns null, not an empty map, when the response omits
     * versionsOfBranches, so callers must check before iterating.
     */
    public Map<String, BranchVersion> getVersionsOfBranches() {
        return versionsOfBranches;
    }
}
