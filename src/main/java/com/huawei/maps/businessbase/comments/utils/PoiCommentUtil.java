/*
 * Decides whether the comment feature is available. It first checks
 * AGCSwitchUtil.isUgcBridgeContributionEnabled, then resolves a country code and tests it against
 * a remotely configured list of closed countries.
 */
package com.huawei.maps.businessbase.comments.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.common.utils.DeviceInfoUtils;

public class PoiCommentUtil {
    public static final String LOG_TAG = "PoiCommentUtil";

    public static boolean isCommentEnabled() {
        if (!AGCSwitchUtil.isUgcBridgeContributionEnabled()) {
            return false;
        }
        // Each source is tried only if the previous ones left the value null or empty, in this
        // order: the account's service country, the Hw country, the SIM country, the product
        // locale region, then the network country.
        String countryCode = "";
        Account account = AccountFactory.getAccountApi().getAccount();
        if (account != null) {
            countryCode = account.getServiceCountryCode();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfoUtils.getHwCountry();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfoUtils.getSimCountryCode(CommonUtil.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfoUtils.getProductLocaleRegion();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfoUtils.getNetworkCountryCode(CommonUtil.getContext());
        }
        // If every source came back empty, or the result fails validation, the feature is reported
        // as off.
        if (!CountryCode.isValidCountryCode(countryCode)) {
            LogM.logError(LOG_TAG, "ugc country check code fail");
            return false;
        }
        return !isCountryClosed(countryCode);
    }

    /**
     * The remote value is a single string and this is a substring test, so with the config "DE,FR"
     * a code of "FR" counts as closed.
     */
    public static boolean isCountryClosed(String countryCode) {
        return MapRemoteConfig.getInstance().getNewValueAsString("UgcCloseCountry")
                .contains(countryCode);
    }
}
