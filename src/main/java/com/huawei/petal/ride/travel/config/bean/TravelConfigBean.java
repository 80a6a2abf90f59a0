/*
 * Plain data holder for the travel QR-code payment settings, filled by Gson from the JSON string
 * the config service returns. Field names must match the JSON keys, and any key that is absent
 * leaves its field null. TravelConfigManager treats the bean as usable only when all five strings
 * are non-empty.
 */
package com.huawei.petal.ride.travel.config.bean;

/**
 * 出行的扫码支付配置
 *
 */
public class TravelConfigBean {
    /**
     * HMS Core平台为体验类服务分配给开发者的标识
     */
    private String applicationId;

    /**
     * 公私钥校验对的公钥
     */
    private String pubKey;

    /**
     * 云恢复 applicationid
     */
    private String recoveryAppId;

    /**
     * 云恢复 公钥
     */
    private String recoveryPubKey;

    /**
     * 出行-支付码-商户号
     */
    private String merchantId;

    public String getApplicationId() {
        return applicationId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPubKey() {
        return pubKey;
    }

    public String getRecoveryAppId() {
        return recoveryAppId;
    }

    public String getRecoveryPubKey() {
        return recoveryPubKey;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setRecoveryAppId(String recoveryAppId) {
        this.recoveryAppId = recoveryAppId;
    }

    public void setRecoveryPubKey(String recoveryPubKey) {
        this.recoveryPubKey = recoveryPubKey;
    }
}
