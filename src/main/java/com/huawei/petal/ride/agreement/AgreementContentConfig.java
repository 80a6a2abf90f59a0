/*
 * Links each agreement page a user can open to a display string, the page path that buildJumpUrl
 * turns into a full link, a number and a flag. The two ride entries reuse the numbers of the
 * matching AgreementConfig entries, while the maps entry uses 845 + 1.
 */
package com.huawei.petal.ride.agreement;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.BaseAgreementContentConfig;

public enum AgreementContentConfig {

    PETAL_MAPS_AGREEMENT_CONTENT_USER_CONFIG(new BaseAgreementContentConfig(R.string.privacy_maps_user_agreement,
            "/legal/petal-ride/petal-maps-terms.htm",
            845 + 1,
            true)),

    RIDE_AGREEMENT_CONTENT_USER_CONFIG(new BaseAgreementContentConfig(R.string.privacy_ride_service_agreement,
            "/legal/petal-ride/terms.htm",
            845,
            true)),

    RIDE_AGREEMENT_CONTENT_PRIVACY_CONFIG(new BaseAgreementContentConfig(R.string.privacy_ride_agreement,
            "/legal/petal-ride/privacy-statement.htm",
            10389,
            false));

    public final BaseAgreementContentConfig contentConfig;

    AgreementContentConfig(BaseAgreementContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }

    public BaseAgreementContentConfig getAgreementConfig() {
        return this.contentConfig;
    }
}
