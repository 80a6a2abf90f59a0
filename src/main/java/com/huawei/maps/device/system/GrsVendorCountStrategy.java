/*
 * Resolves a country code in a fixed order: the device value first, then a service-country lookup.
 * That lookup prefers the account's service country over the GRS value, then falls back to the GRS
 * issue country, and finally to "UNKNOWN". A code counts as valid only if it has exactly two
 * characters once all whitespace is removed. The same whitespace stripping is applied to every
 * returned value. getServiceCountry also writes the account's country back into the shared GRS
 * client, so later reads of that client see it.
 */
package com.huawei.maps.device.system;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.MapGrsClient;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.common.utils.DeviceInfoUtils;

public class GrsVendorCountStrategy implements IVendorCountStrategy {
    public String getVendorCountry() {
        String vendorCountry = DeviceInfoUtils.getHwCountry();
        // A null device value is handled: stripWhitespace turns it into "", which fails the length
        // check and so triggers the fallback.
        if (!isValidCountryCode(vendorCountry)) {
            vendorCountry = getServiceCountry();
        }
        // Stripping is repeated because validity was checked on the stripped form while the raw
        // value may still hold spaces. For example, " DE" passes the check and is returned as
        // "DE".
        vendorCountry = stripWhitespace(vendorCountry);
        return vendorCountry;
    }

    public String getServiceCountry() {
        // 根据grs定位获取国家码
        String country = MapGrsClient.getInstance().getServiceCountryCode();
        Account accountInfo = AccountFactory.getAccountApi().getAccount();
        // 若账号服务地非空且不等于GRS返回的国家码,则以账号服务地为准
        if (accountInfo != null) {
            String countryFromAccount = accountInfo.getServiceCountryCode();
            // TextUtils.equals tolerates a null GRS value, so a non-empty account country always
            // wins over a null GRS code.
            if (!TextUtils.isEmpty(countryFromAccount) && !TextUtils.equals(countryFromAccount, country)) {
                // Updating the shared client keeps later GRS-based lookups in line with the
                // account country.
                MapGrsClient.getInstance().setServiceCountryCode(countryFromAccount);
                country = countryFromAccount;
                LogM.logWarning("GrsVendorCountStrategy", "getVendorCountry from account");
            }
        }
        // 回退到 GRS 的发行国家码
        if (!isValidCountryCode(country)) {
            // Reached when neither the GRS value nor the account value gave a two-character code,
            // e.g. "USA" or an empty string.
            country = GrsApp.getInstance().getIssueCountryCode(CommonUtil.getContext());
        }
        if (!isValidCountryCode(country)) {
            // "UNKNOWN" is the final fallback, so getServiceCountry never returns null or an empty
            // string.
            country = "UNKNOWN";
        }
        country = stripWhitespace(country);
        return country;
    }

    public static boolean isValidCountryCode(String countryCode) {
        // Length is the only check: "C N" becomes "CN" and is valid, while "USA" and null both
        // fail.
        return stripWhitespace(countryCode).length() == 2;
    }

    public static String stripWhitespace(@Nullable String str) {
        // Removes every whitespace character, not only leading and trailing ones, and maps null to
        // an empty string.
        return str != null ? str.replaceAll("\\s", "") : "";
    }
}
