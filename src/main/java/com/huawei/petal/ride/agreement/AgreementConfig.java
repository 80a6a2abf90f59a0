/*
 * Pairs the ride user agreement and the ride privacy agreement with their version configs.
 * AgreementRequestHelper builds both of its config lists from these two entries, user first and
 * privacy second.
 */
package com.huawei.petal.ride.agreement;

import com.huawei.petal.ride.agreement.bean.AgreementVersionConfig;

/**
 * 用户协议和隐私协议版本配置
 */
public enum AgreementConfig {

    RIDE_AGREEMENT_USER_CONFIG(new AgreementVersionConfig(
            0,
            845,
            true,
            AgreementConstant.BUSINESS_SIGN_AGREEMENT_SERVICE,
            AgreementConstant.BUSINESS_SIGN_COMMON_PRIVACY)),

    RIDE_AGREEMENT_PRIVACY_CONFIG(new AgreementVersionConfig(
    0,
    10389,
            false,
            AgreementConstant.BUSINESS_SIGN_AGREEMENT_SERVICE,
            AgreementConstant.BUSINESS_SIGN_COMMON_PRIVACY));

    /**
     * getAgreementConfig returns this same object rather than a copy, so every caller shares one
     * instance per entry.
     */
    public final AgreementVersionConfig versionConfig;

    AgreementConfig(AgreementVersionConfig versionConfig) {
        this.versionConfig = versionConfig;
    }

    public AgreementVersionConfig getAgreementConfig() {
        return this.versionConfig;
    }
}
