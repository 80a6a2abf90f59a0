/*
 * Fills outgoing map requests with device and region data and builds a cached user-agent string.
 * fillRequestBody and fillSiteRequest read the same four country codes from DeviceInfoUtils and
 * CountryCode and set each one only when it is non-null, so absent values are left out rather than
 * sent as null. fillSiteRequest also sets app id, package, version, log consent and model.
 * getUserAgent joins country, model, brand, memory size and OS data, and both it and
 * getSerialNumber cache their first non-empty result in static fields.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.utils.Util;
import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.common.utils.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Assemble Util
 *
 */
public class RequestAssembleUtil {

    private static final String TAG = "ReverseUtil";

    /**
     * Both start empty, and an empty value means not yet computed, so the getters retry until they
     * obtain non-empty text.
     */
    public static String cachedSerial = "";
    public static String cachedUserAgent = "";

    /**
     * fill political view and country parameters into the request body
     *
     * @param requestBody requestBody
     * @return JSONObject
     */
    public static JSONObject fillRequestBody(JSONObject requestBody) {
        try {
            // A JSONException from any put skips the remaining fields; the body is still returned
            // with whatever was already added.
            requestBody.put("politicalView", ServicePermission.getPoliticalView());

            String networkCountryCode = DeviceInfoUtils.getNetworkCountryCode(CommonUtil.getContext());
            if (networkCountryCode != null) {
                requestBody.put("networkCountry", networkCountryCode);
            }

            String simCardCountryCode = DeviceInfoUtils.getSimCountryCode(CommonUtil.getContext());
            if (simCardCountryCode != null) {
                requestBody.put("simCardCountry", simCardCountryCode);
            }

            String vendorCountryCode = DeviceInfoUtils.getHwCountry();
            if (vendorCountryCode != null) {
                requestBody.put("vendorCountry", vendorCountryCode);
            }

            String deviceLocaleCountryCode = CountryCode.getLocaleCountry();
            if (deviceLocaleCountryCode != null) {
                requestBody.put("deviceLocaleCountry", deviceLocaleCountryCode);
            }
        } catch (JSONException e) {
            LogM.logError(TAG, "build reverseGeocode request body get exception!");
        }
        return requestBody;
    }

    /**
     * fill Site Request
     *
     * @param request request
     * @return SiteBaseRequest
     */
    public static SiteBaseRequest fillSiteRequest(SiteBaseRequest request) {
        Context context = CommonUtil.getContext();
        request.setAppId(Util.getAppId(context));
        request.setPackageName(context.getApplicationContext().getPackageName());
        request.setApkVersion(SystemUtil.getVersionName(CommonUtil.getContext()));
        request.setNeedLog(SettingUtil.getInstance().isUserExpPlanEnabled());
        request.setDeviceModel(DeviceInfoUtils.getModel());

        LogM.logDebug(TAG, "politicalView is null.");

        String networkCountryCode = DeviceInfoUtils.getNetworkCountryCode(context);
        if (networkCountryCode != null) {
            request.setNetworkCountry(networkCountryCode);
        }

        String simCardCountryCode = DeviceInfoUtils.getSimCountryCode(context);
        if (simCardCountryCode != null) {
            request.setSimCardCountry(simCardCountryCode);
        }

        String vendorCountryCode = DeviceInfoUtils.getHwCountry();
        if (vendorCountryCode != null) {
            request.setVendorCountry(vendorCountryCode);
        }

        String deviceLocaleCountryCode = CountryCode.getLocaleCountry();
        if (deviceLocaleCountryCode != null) {
            request.setDeviceLocaleCountry(deviceLocaleCountryCode);
        }
        return request;
    }

    /**
     * get User Agent
     *
     * @return User Agent
     */
    public static String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        // Once cached, later calls return it unchanged, so later changes to locale or country are
        // not reflected unless the field is reset.
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        sb.append("++");
        sb.append(AppInitConfigUtil.getCountryCode());
        sb.append("+");
        sb.append(getDeviceModel());
        sb.append("+");
        sb.append(getBrandAndVersion());
        sb.append("+");
        sb.append(CountryCode.getLocaleCountry());
        // The locale country and ROM version are appended with no separator. The full shape is
        // "++C+M+B+G+AndroidR+LRom", where C is the app country code, M the model, B the brand, G
        // the memory figure and R the OS release.
        sb.append(DeviceInfoUtils.getRomVersion());
        cachedUserAgent = sb.toString();
        return cachedUserAgent;
    }

    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        // An empty or null model becomes "unknownModel", so this segment of the agent is never
        // empty.
        if (TextUtils.isEmpty(deviceModel)) {
            LogM.logDebug(TAG, "device model is null ,using default value.");
            deviceModel = "unknownModel";
        }
        return deviceModel;
    }

    public static String getSerialNumber() {
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        }
        // The value comes from DeviceInfoUtils.getTotalMemoryGb. A result of 0 is not cached and
        // "" is returned, so the next call asks again.
        long serialNumber = DeviceInfoUtils.getTotalMemoryGb();
        if (serialNumber == 0) {
            return cachedSerial;
        }
        cachedSerial = String.valueOf(serialNumber);
        return cachedSerial;
    }

    public static String getApiKey() {
        // Encodes the site API key on each call; nothing is cached here.
        return UrlEncodeUtil.encode(MapApiKeyClient.getSiteApiKey());
    }

    public static String getBrandAndVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.BRAND);
        sb.append("+");
        sb.append(getSerialNumber());
        sb.append("+Android");
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }
}
