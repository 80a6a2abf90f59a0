/*
 * Exposes methods to JavaScript running in a WebView privacy page. The page can read the
 * lower-cased device brand, the current theme as "black" or "white", and whether to show an extra
 * section, and it can open a system privacy activity through the stored Context.
 * isVersionAtLeast10 is a plain static helper for needDisplay; it lacks the annotation, so the
 * page cannot call it.
 */
package com.huawei.petal.ride.travel.mine.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.device.util.VersionNumberUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Locale;

/**
 * JavaScript interface for privacy web pages
 *
 */
public class PrivacyJavascriptObj {
    private static final String TAG = "PrivacyJavascriptObj";

    public Context context;

    public PrivacyJavascriptObj(Context context) {
        this.context = context;
    }

    /**
     * Parses the major version string. Empty text or a non-number gives false; for example, "9"
     * gives false and "10" gives true.
     */
    public static boolean isVersionAtLeast10() {
        String emuiMajorVersion = VersionNumberUtil.getEmuiMajorVersion();
        if (!TextUtils.isEmpty(emuiMajorVersion)) {
            try {
                int majorVersion = Integer.parseInt(emuiMajorVersion);
                if (majorVersion >= 10) {
                    return true;
                }
            } catch (NumberFormatException e) {
                LogM.logInfo(TAG, "number format error.");
            }
        }
        return false;
    }

    /**
     * A null context logs an error and returns without opening anything.
     */
    @JavascriptInterface
    public void agreementCheckMore() {
        if (context == null) {
            LogM.logError(TAG, "findMorePrivacy context is null");
            return;
        }

        try {
            Intent intent = new Intent();
            // The target is an explicit component. If it is not installed, the
            // ActivityNotFoundException is caught and logged.
            intent.setClassName("com.huawei.systemmanager", "com.huawei.dataprivacycenter.MainActivity");
            SafeIntent safeIntent = new SafeIntent(intent);
            // NEW_TASK is needed to start an activity from a Context that may not be an Activity.
            safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.safeStartActivity(context, safeIntent);
        } catch (ActivityNotFoundException e) {
            LogM.logError(TAG, "findMorePrivacy error");
        }
    }

    /**
     * Brand of device
     */
    @JavascriptInterface
    public String getClientType() {
        String clientType = DeviceInfoUtils.getBrand();
        LogM.logWarning(TAG, "getClientType: " + clientType);
        // A null or empty brand becomes ""; any other brand is lower-cased with the English
        // locale, so the result does not vary with the device language.
        return TextUtils.isEmpty(clientType) ? "" : clientType.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Background color
     */
    @JavascriptInterface
    public String getBackgroundMode() {
        String isDarkMode = "white";
        if (UIModeUtil.isDarkMode()) {
            isDarkMode = "black";
        }
        LogM.logWarning(TAG, "getBackgroundMode: " + isDarkMode);
        return isDarkMode;
    }

    /**
     * Whether the device runs EMUI 10 or later and the operation type is China
     */
    @JavascriptInterface
    public boolean needDisplay() {
        // The operation-type check runs only when the version check passes.
        return isVersionAtLeast10() && ServicePermission.getOperationType() == NetworkConstant.OperationType.CHINA.ordinal();
    }
}
