/*
 * Static helpers that read a country code from the telephony service, the default locale or a ROM
 * system property, and check a code's length.
 */
package com.huawei.maps.app.common.grs;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.maps.app.common.utils.CommonUtil;

import java.util.Locale;

/**
 * 获取原始国家码
 *
 */
public class CountryCode {

    public static String getNetworkCountryCode() {
        TelephonyManager tm = (TelephonyManager) CommonUtil.getContext().getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
        // CDMA phones get null instead of a network country code.
        if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            return tm.getNetworkCountryIso();
        }
        return null;
    }

    public static String getSimCountryCode() {
        TelephonyManager tm = (TelephonyManager) CommonUtil.getContext().getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getSimCountryIso();
        }
        return null;
    }

    public static boolean isValidCountryCode(String countryCode) {
        // Checks length only and accepts 1 to 5 characters: "CN" passes, while null, "" and a
        // six-character code fail.
        if (countryCode != null && countryCode.length() <= 5 && countryCode.length() != 0) {
            return true;
        }
        return false;
    }

    public static String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getRomCountry() {
        String romCountryCode = SystemPropUtils.getProperty("get", "ro.hw.country",
            "android.os.SystemProperties", "UNKNOWN");
        // Only a null result is mapped to "", so callers never get null from this method.
        if (romCountryCode == null) {
            return "";
        }
        return romCountryCode;
    }
}
