/*
 * Static helpers for account and device checks: isLoggedIn reads a login flag from a content
 * provider, getSystemProperty runs getprop and feeds isMiui, and isMiuiV12 adds a test on the
 * build's incremental version. checkHmsUpdate combines these with the HMS version and the sign-in
 * state from AccountFactory, and shows the update dialog itself when every condition holds.
 * handleVerifyPasswordResult reads a password-check response intent and reports it, then either
 * asks AccountApi to run the check again or shows a toast. handleVerifyPassword is the
 * activity-only entry to it. No state is kept between calls.
 */
package com.huawei.maps.businessbase.utils.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.report.SettingDevOpsReportUtil;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class AccountUtil {

    /**
     * Provider URI queried by isLoggedIn; the first column of its first row holds the flag.
     */
    private static final String CONTENT_HAS_LOGIN_URL = "content://com.huawei.hwid.api.provider/has_login";
    /**
     * The three property names below are read by isMiui, and a non-empty value for any one of them
     * makes it return true.
     */
    private static final String EMUI_SYTEM_PROPERTY_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String EMUI_SYTEM_PROPERTY_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String EMUI_SYTEM_PROPERTY_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * Queries the account provider whether an account is logged in
     *
     * @param context context
     * @return true: logged in, false: not logged in or query failed
     */
    public static boolean isLoggedIn(Context context) {
        Uri uri = Uri.parse(CONTENT_HAS_LOGIN_URL);
        Cursor cursor = null;
        try {
            // Any exception from the query or the read is caught below, so the method returns
            // false instead of throwing.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // A null cursor or an empty result counts as not logged in; only a value of exactly 1
            // in column 0 returns true, so 0, 2 or -1 all give false.
            if (cursor != null && cursor.moveToFirst()) {
                int hasLogin = cursor.getInt(0);
                LogM.logWarning("AccountUtil", "hasLogin: " + hasLogin);
                return hasLogin == 1;
            } else {
                LogM.logWarning("AccountUtil", "getContentResolver get none. ");
            }
        } catch (Exception e) {
            LogM.logWarning("AccountUtil", "onFailure msg:" + e.getMessage());
        } finally {
            // Closing runs on every path, including the early return inside the try.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogM.logWarning("AccountUtil", "onFailure msg:" + e.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Get miui version
     *
     * @return miui version
     */
    public static String getIncrementalVersion() {
        LogM.logWarning("AccountUtil", "INCREMENTAL:" + Build.VERSION.INCREMENTAL);
        // Blank values become an empty string so callers such as isMiuiV12 can call contains
        // without a null check.
        if (ValidateUtil.isBlank(Build.VERSION.INCREMENTAL)) {
            return "";
        }
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * Reads a system property via getprop.
     *
     * @param property property
     * @return property value, or null on failure
     */
    public static String getSystemProperty(String property) {
        String line;
        BufferedReader reader = null;
        try {
            // Starts a separate process on each call and reads only the first output line; an
            // empty line or null is treated as absent by isMiui.
            Process process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), 1024);
            line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            LogM.logError("AccountUtil", "IOException：" + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogM.logError("AccountUtil", "IOException:" + e.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * @return true if is MIUI
     */
    public static boolean isMiui() {
        // Short-circuit OR means later properties are read, each starting a process, only while
        // the earlier ones are empty, so a check runs getprop at most three times.
        return !TextUtils.isEmpty(getSystemProperty(EMUI_SYTEM_PROPERTY_VERSION_CODE)) || !TextUtils.isEmpty(
            getSystemProperty(EMUI_SYTEM_PROPERTY_VERSION_NAME)) || !TextUtils.isEmpty(
            getSystemProperty(EMUI_SYTEM_PROPERTY_INTERNAL_STORAGE));
    }

    /**
     * is miui version
     *
     * @return true if is MIUI version 12
     */
    public static boolean isMiuiV12() {
        return isMiui() && getIncrementalVersion().contains("V12.0.");
    }

    /**
     * Check if HMS need update
     *
     * @return true: need update, false: not need update
     */
    public static boolean checkHmsUpdate() {
        // The short-circuit order keeps the getprop calls of isMiuiV12 from running on native HMS
        // devices or when an account is already logged in.
        boolean isMiuiV12 = !EnvironmentUtil.isNativeHmsDevice(CommonUtil.getContext()) && !AccountFactory.getAccountApi()
            .isLoggedIn() && isMiuiV12();
        // A version code of 0 is excluded, so no dialog is shown then; for example 500 qualifies,
        // while 510 or above does not.
        boolean isHmsTargetVersion = EnvironmentUtil.getHmsVersionCode() != 0 && EnvironmentUtil.getHmsVersionCode()
            < 510;
        if (isMiuiV12 && isHmsTargetVersion) {
            // The dialog is shown here as a side effect, so a caller that gets true should not
            // show it again.
            showHmsUpdateDialog();
            return true;
        }

        return false;
    }

    /**
     * Handle verify password response
     *
     * @param responseIntent activity  intent
     * @param activity activity
     * @param baseFragment Fragment
     * @param requestCode requestCode
     */
    public static void handleVerifyPasswordResult(SafeIntent responseIntent, Activity activity,
        BaseFragment baseFragment, int requestCode) {
        // Without a non-empty reason extra the response is ignored entirely: nothing is reported,
        // retried or shown.
        if (responseIntent != null && !TextUtils.isEmpty(responseIntent.getStringExtra("reason"))) {
            // A missing resultCode defaults to -1, which falls into the toast branch below.
            int responseCode = responseIntent.getIntExtra("resultCode", -1);
            String responseReason = responseIntent.getStringExtra("reason");
            LogM.logError("AccountUtil", "resultCode:" + responseCode + " reason:" + responseReason);
            SettingDevOpsReportUtil.reportPasswordVerify(responseCode, responseReason);

            // Only this code re-opens the password check with the same requestCode, preferring the
            // activity; any other code shows the error toast containing the code.
            if (responseCode == 202931) {
                AccountApi accountApi = AccountFactory.getAccountApi();
                if (activity != null) {
                    accountApi.checkPasswordWithActivity(activity, false, requestCode, null);
                } else {
                    accountApi.checkPasswordWithFragment(baseFragment, false, requestCode, null);
                }
            } else {
                ToastUtil.showShort(CommonUtil.getContext()
                    .getString(R.string.verify_password_error_msg, String.valueOf(responseCode)));
            }
        }
    }

    /**
     * Shows a dialog asking the user to update HMS Core
     */
    public static void showHmsUpdateDialog() {
        // Built on the lifecycle's top activity, so an activity must be in the foreground; the
        // message inserts the fixed label with Locale.ROOT and is then trimmed.
        new MapAlertDialog.Builder(AppInitConfigUtil.getLifecycle().getTopActivity())
            .setMessage(String.format(Locale.ROOT,
                CommonUtil.getContext().getResources().getString(R.string.hms_update_message_new), "HMS Core").trim())
            .setPositiveButtonRes(R.string.tip_confirm, (dialog, which) -> cancelDialog(dialog, which)).showDialog();
    }

    /**
     * Click handler for the confirm button; it cancels the dialog and ignores which button was
     * pressed.
     */
    public static void cancelDialog(final DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Handle verify password response
     *
     * @param responseIntent activity  intent
     * @param activity activity
     * @param requestCode requestCode
     */
    public static void handleVerifyPassword(SafeIntent responseIntent, Activity activity, int requestCode) {
        // Passes a null fragment, so the retry path in handleVerifyPasswordResult uses the
        // activity.
        handleVerifyPasswordResult(responseIntent, activity, null, requestCode);
    }
}
