/*
 * Resolves a country code to a routing group. It picks a country from the sources in
 * ServicePermissionManager, looks the code up in the country groups of a bundled JSON asset, and
 * maps the matching group id to an OperationType ordinal. A lookup that finds nothing, or that
 * hits malformed JSON, yields the ERROR ordinal. The asset is read again on every lookup.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * grs site country group Util
 **/
public class GrsSiteUtil {
    public static final String TAG = GrsSiteUtil.class.getSimpleName();

    /**
     * Closes each non-null argument in turn. A failing close is logged and the rest are still
     * closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                LogM.logWarning(TAG, e.getMessage());
            }
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read. A read that
            // reports end of stream returns an empty string. Any exception, such as a missing
            // asset, is logged and also ends in an empty string.
            byte[] buffer = new byte[inputStream.available()];
            if (inputStream.read(buffer) < 0) {
                return "";
            }
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogM.logWarning(TAG, e.getMessage());
        } finally {
            if (inputStream != null) {
                closeQuietly(inputStream);
            }
        }
        return "";
    }

    public static int getServiceCountryGroup() {
        // Each later non-empty source overrides the earlier one, so precedence runs register,
        // vendor, SIM card, device locale, then service country. For example, a SIM country of FR
        // and a register country of DE give DE.
        String country = ServicePermissionManager.INSTANCE.getServiceCountry();
        if (!TextUtils.isEmpty(ServicePermissionManager.INSTANCE.getDeviceLocaleCountry())) {
            country = ServicePermissionManager.INSTANCE.getDeviceLocaleCountry();
        }
        if (!TextUtils.isEmpty(ServicePermissionManager.INSTANCE.getSimCardCountry())) {
            country = ServicePermissionManager.INSTANCE.getSimCardCountry();
        }
        if (!TextUtils.isEmpty(ServicePermissionManager.INSTANCE.getVendorCountry())) {
            country = ServicePermissionManager.INSTANCE.getVendorCountry();
        }
        if (!TextUtils.isEmpty(ServicePermissionManager.INSTANCE.getRegisterCountry())) {
            country = ServicePermissionManager.INSTANCE.getRegisterCountry();
        }
        return getCountryGroupForCode(country);
    }

    public static int getDefaultCountryGroup() {
        return getCountryGroupForCode(ServicePermissionManager.INSTANCE.getServiceCountry());
    }

    public static int getCountryGroupForCode(String countryCode) {
        LogM.logInfo(TAG, "countryCode: " + countryCode);
        //query country/dr config info
        String grsDrMappingConfig = GrsSiteUtil.readAssetFile(CommonUtil.getContext(),
                "grs_app_global_route_config.json");
        try {
            JSONObject jsonObject = new JSONObject(grsDrMappingConfig);
            JSONArray countryGroups = jsonObject.getJSONArray("countryGroups");
            String countryGroupId;
            for (int i = 0; i < countryGroups.length(); i++) {
                JSONObject countryGroup = (JSONObject) countryGroups.get(i);
                JSONArray countries = countryGroup.getJSONArray("countries");
                // Lowercased with the English locale so an id such as DR1 matches the dr1 check in
                // resolveRouteType whatever the device locale.
                countryGroupId = countryGroup.getString("id")
                        .toLowerCase(Locale.ENGLISH);
                for (int j = 0; j < countries.length(); j++) {
                    // Exact, case-sensitive match. The first group listing the code wins, and a
                    // null code matches nothing and falls through to ERROR.
                    if (countries.get(j).equals(countryCode)) {
                        return resolveRouteType(countryGroupId);
                    }
                }
            }
        } catch (JSONException e) {
            return NetworkConstant.OperationType.ERROR.ordinal();
        }
        return NetworkConstant.OperationType.ERROR.ordinal();
    }

    /**
     * Returns enum ordinals, so callers depend on the declaration order of OperationType. Unknown
     * ids map to ERROR.
     */
    public static int resolveRouteType(String countryGroupId) {
        if ("dr1".equals(countryGroupId)) {
            return NetworkConstant.OperationType.CHINA.ordinal();
        } else if ("dr2".equals(countryGroupId)) {
            return NetworkConstant.OperationType.SECOND_CENTER.ordinal();
        } else if ("dr3".equals(countryGroupId)) {
            return NetworkConstant.OperationType.ASPIEGEL.ordinal();
        } else if ("dr4".equals(countryGroupId)) {
            return NetworkConstant.OperationType.RUSSIA.ordinal();
        } else {
            return NetworkConstant.OperationType.ERROR.ordinal();
        }
    }
}
