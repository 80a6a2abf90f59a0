/*
 * Holds the one agreement-update configuration used by the change dialogs: string resource IDs for
 * the two agreement titles and the app name, a logo drawable, and the terms and privacy-statement
 * page paths.
 */
package com.huawei.petal.ride.agreement;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.BaseUpdateAgreementContentConfig;

public enum AgreementUpdateConfig {

    /**
     * The argument order must match the BaseUpdateAgreementContentConfig constructor, because
     * AgreementUIHelper reads these values back through its getters.
     */
    RIDE_AGREEMENT_UPDATE_CONFIG(
        new BaseUpdateAgreementContentConfig(R.string.privacy_ride_service_agreement2, R.string.privacy_ride_agreement,
            R.drawable.travel_logo, R.string.privacy_petal_ride, "/legal/petal-ride/privacy-statement.htm",
            "/legal/petal-ride/terms.htm"));

    public final BaseUpdateAgreementContentConfig agreementConfig;

    AgreementUpdateConfig(BaseUpdateAgreementContentConfig agreementConfig) {
        this.agreementConfig = agreementConfig;
    }

    /**
     * Get agreement config
     *
     * @return BaseUpdateAgreementContentConfig
     */
    public BaseUpdateAgreementContentConfig getAgreementConfig() {
        return agreementConfig;
    }
}
