/*
 * Describes one published agreement version in a branch: visibility and force-sign flags, a
 * publish time and a version number, all filled by Gson from JSON.
 */
package com.huawei.petal.ride.agreement.bean.dto.request;

import com.google.gson.annotations.SerializedName;

public class ConsumerAgreementVersionConfiguration {
    /**
     * 平台变更内容可见性，true：可见，false：不可见
     */
    @SerializedName("changeVisible")
    private boolean changeVisible;
    /**
     * 强制重新签署标记
     */
    @SerializedName("forceSign")
    private boolean forceSign;
    /**
     * 发布时间
     */
    @SerializedName("updateAt")
    private String updateAt;
    /**
     * 版本号
     */
    @SerializedName("versionNo")
    private long versionNo;

    /**
     * Returned as the raw string from the server; it is not parsed into a date here.
     */
    public String getUpdateAt() {
        return updateAt;
    }

    /**
     * A long that reads as 0 if the JSON has no versionNo.
     */
    public long getVersionNo() {
        return versionNo;
    }
}
