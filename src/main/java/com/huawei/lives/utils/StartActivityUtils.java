/*
 * Static helpers that build Intents for system settings screens, external apps, deep links, the
 * browser, the app market, SMS and the dialer, and then launch them. Most launches go through
 * BaseActivity.startActivityIfValid or first check that the activity is active. Some check through
 * the PackageManager that the Intent resolves before launching. startActivityInSchemeWhiteList is
 * the central router: it parses a URL, matches it against a scheme allowlist from
 * ActiveConfigCache, and sends it to the fast app start, a pinned target package, the main
 * activity or the app market. The class keeps no state except the TAG constant.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.UrlUtil;
import com.huawei.lives.R;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * the utils class to start activity
 *
 */
public class StartActivityUtils {
    private static final String TAG = "StartActivityUtils";

    /**
     * Dial a number as described in the data
     *
     * @param phone a number to call
     */
    public static void dialPhoneNumber(String phone) {
        // An empty number is rejected before the activity stack is consulted.
        if (StringUtils.isEmpty(phone)) {
            Logger.warn(TAG, "dialPhoneNum phone is null");
            return;
        }
        // Only the current top activity is used, and the null and isActive check below stops the
        // launch when there is none usable.
        BaseActivity baseActivity =
                ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.error(TAG, "startDataPrivacyCenter fail, activity invalid");
            return;
        }
        // The raw number is appended to a tel: URI, so "123" becomes tel:123. ACTION_DIAL opens
        // the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK together with CLEAR_TASK starts the dialer in a fresh task and clears any task
        // it already had.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseActivity.startActivity(intent);
    }

    /**
     * Start the deeplink jump.
     *
     * @param activity activity.
     * @param url deeplink.
     * @return Start result
     */
    public static boolean handleDeepLink(BaseActivity activity, String url) {
        try {
            // URI_INTENT_SCHEME lets "intent:" URIs describe a full Intent, while other URIs
            // become a VIEW Intent carrying that data.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector below leave only activities
            // that accept browsable links as targets, so the URL cannot name an explicit
            // component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(null);
            intent.setSelector(null);
            // activity must not be null, because the NullPointerException would not be caught
            // here.
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            // The activity is started only if at least one activity matches. Otherwise the method
            // falls through to false, the same result as a parse error.
            if (resolveInfos.size() > 0) {
                activity.startActivity(intent);
                return true;
            }
        } catch (URISyntaxException ex) {
            Logger.warn(TAG, ex.getClass().getSimpleName());
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "handleDeepLink IllegalArgumentException");
        }
        return false;
    }

    /**
     * Log in/out to/from the account.
     */
    public static void loginAccount() {
        // When logged in, the account settings screen opens. When logged out, the login flow
        // starts through VisitManager if there is a network, and a toast is shown otherwise.
        if (HmsManager.isAppLogin()) {
            Logger.info(TAG, " - loginRelativeLayoutOnClick - Account is login");
            Intent intent = new Intent();
            intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                intent.setPackage("com.huawei.hwid");
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "loginAccountOnClick IllegalArgumentException e.");
            }

            intent.putExtra("channel", 90000100);
            intent.putExtra("showLogout", true);
            BaseActivity.startActivityIfValid(BaseActivity.getTopActivity(), intent);
        } else {
            Logger.info(TAG, " - loginRelativeLayoutOnClick - Account not login");
            if (NetworkUtils.isConnectedToNetwork()) {
                // The login flow needs a foreground activity. Without one the call only logs.
                Activity activity = BaseActivity.getTopActivity();
                if (activity == null) {
                    Logger.warn(TAG, "can't login hwAccount, because activity is null");
                    return;
                }
                BaseActivity baseActivity =
                        ClassCastUtils.cast(activity, BaseActivity.class);
                VisitManager.getInstance().enterService(baseActivity, false);
                Logger.debugObject("StartActivityUtils", "sign come: hwLogin 9");
            } else {
                // With no network, only a short toast is shown and no login is attempted.
                ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            }

        }
    }

    /**
     * Move the activity to the background when the life service runs in background.
     *
     * @param baseActivity activity
     */
    public static void moveToBackgroundIfNotInForeground(BaseActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }

        // moveTaskToBack(true) sends the whole task behind others, even when this activity is not
        // the task root.
        if (!AppApplication.getInstance().isAppForeground()) {
            Logger.info(TAG, "Invoking in the background");
            baseActivity.moveTaskToBack(true);
        }
    }

    /**
     * Open www content in browser
     *
     * @param activity activity
     * @param url      www link
     */
    public static void openInBrowser(BaseActivity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "openInBrowser url is null");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");

        Uri urlData = Uri.parse(url);
        intent.setData(urlData);
        try {
            // The first preferred browser package that is installed is pinned. If neither is
            // installed, the package stays unset and any VIEW handler may take the URL.
            if (PackageUtils.isPackageInstalled(ContextUtils.getAppContext(),
                    "com.huawei.browser")) {
                intent.setPackage("com.huawei.browser");
            } else if (PackageUtils.isPackageInstalled(ContextUtils.getAppContext(),
                    "com.android.browser")) {
                intent.setPackage("com.android.browser");
            }
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "IllegalArgumentException e.");
        }

        IntentUtils.sanitizeIntent(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolution is checked with the application context's PackageManager. If nothing handles
        // the URL, the call does nothing and reports nothing.
        if (intent.resolveActivity(ContextUtils.getAppContext().getPackageManager()) != null) {
            BaseActivity.startActivityIfValid(activity, intent);
        }
    }

    /**
     * 跳转应用市场查询app
     *
     * @param appMarketUri appMarketUri
     * @param activity activity
     * @return 是否成功
     */
    public static boolean redirectToAppMarket(String appMarketUri, Activity activity) {
        Uri uri;
        Intent intent;
        // A null URI still produces a VIEW Intent without data, which is sent to the market
        // package.
        if (appMarketUri == null) {
            Logger.error(TAG, "redirctAppMarket scheme is null");
            intent = new Intent(Intent.ACTION_VIEW);
        } else {
            uri = Uri.parse(appMarketUri);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        try {
            intent.setPackage("com.huawei.appmarket");
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "IllegalArgumentException e.");
        }

        // setFlags replaces any flags already present with NEW_TASK alone. The result is whatever
        // startActivityIfValid reports, and no install check is made first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * intent 能被处理
     *
     * @param context context
     * @param intent intent
     * @return boolean
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null context, a null intent or a missing PackageManager counts as unresolvable.
        // Otherwise the result is true when resolveActivity finds a matching activity.
        if (context == null) {
            return false;
        }
        if (intent == null) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * start activity safely
     *
     * @param context context
     * @param intent intent
     * @return 是否成功
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null) {
            Logger.warn("ActivityUtils", "safeStartActivity by context, context can not be null!");
            return false;
        }

        if (intent == null) {
            Logger.warn("ActivityUtils", "safeStartActivity by context, intent can not be null!");
            return false;
        }

        // Resolving first means no launch is attempted for an Intent that has no handler.
        if (!canResolveIntent(context, intent)) {
            Logger.warn("ActivityUtils", "safeStartActivity by context, intent can not be resolved!");

            return false;
        }

        // A non-Activity context, such as the application, needs NEW_TASK or startActivity throws.
        // The flag is added to the caller's own Intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            Logger.error("ActivityUtils", "safeStartActivity ActivityNotFoundException");
            return false;
        } catch (Exception e) {
            Logger.error("ActivityUtils", "safeStartActivity Exception");
            return false;
        }
    }


    /**
     * unity start activity
     *
     * @param url uri
     * @param activity activity
     * @param pageCode pageCode
     * @return 是否已经处理
     */
    public static boolean startActivityInSchemeWhiteList(String url, Activity activity,
                                                         String pageCode) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, 0);
            IntentUtils.sanitizeIntent(intent);
        } catch (URISyntaxException e) {
            Logger.error(TAG, "uri parse exception:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "startActivityInSchemeWhiteList IllegalArgumentException");
        }
        // Both kinds of parse failure leave intent null, so the method returns false.
        if (intent == null) {
            return false;
        }
        // 直接使用白名单处理
        List<ActiveConfig.Other.SchemeInfo> list =
                ActiveConfigCache.getInstance().getSchemeInfos();
        // An empty allowlist rejects every URL, fast app URLs included, because this check comes
        // before the fast app shortcut.
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.warn(TAG, "the scheme list is null");
            return false;
        }
        // The data string of the parsed Intent is what gets matched against scheme prefixes. The
        // original url is used for the fast app launch and for the .apk checks.
        String parsedUrl = intent.getDataString();
        if (StringUtils.isEmpty(parsedUrl)) {
            Logger.info(TAG, "parsedUrl is empty.");
            return false;
        }
        String scheme = intent.getScheme();
        boolean isFastAppFlag = StringUtils.equalsSafe(scheme, "hwfastapp")
                || StringUtils.equalsSafe(scheme, "hap");

        // The safe level is derived from the formatted page code. A level of 10 or higher lets
        // fast app URLs through without any allowlist match.
        int safeLevel = WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(pageCode));

        if (isFastAppFlag && (safeLevel >= 10)) {
            return StartActivityUtils.startFastAppAsync(url);
        }
        // Entries are checked in list order, and the first one that decides ends the method.
        // Entries with an empty scheme are skipped.
        for (ActiveConfig.Other.SchemeInfo schemeInfo : list) {
            String schemeIn = schemeInfo.getScheme();
            if (StringUtils.isEmpty(schemeIn)) {
                continue;
            }
            // Below the safe level, fast app URLs need a prefix match with an allowlisted scheme.
            // They start asynchronously, so true only means the launch was submitted.
            if (isFastAppFlag && parsedUrl.startsWith(schemeIn)) {
                return StartActivityUtils.startFastAppAsync(url);
            }
            String pckName = schemeInfo.getPackageName();
            if (parsedUrl.startsWith(schemeIn) && !StringUtils.isEmpty(pckName)) {
                // Child and overseas accounts get the main activity instead of the third-party
                // app, and the method then returns false.
                if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                    StartActivityUtils.startMainActivity(activity);
                } else {
                    // The redirect tip is shown before the third-party activity is launched.
                    WebviewUtils.showThirdPartyRedirectTip(parsedUrl, true, pageCode);
                    Logger.info(TAG, "parsedUrl has match scheme.");
                    try {
                        intent.setPackage(pckName);
                    } catch (IllegalArgumentException e) {
                        Logger.error(TAG, "IllegalArgumentException e.");
                    }
                    // The target starts in its own new task, with any existing task for it
                    // cleared.
                    int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    intent.addFlags(flag);
                    return BaseActivity.startActivityIfValid(activity, intent);
                }
                // Reached only after startMainActivity, so a matched entry ends the loop with
                // false.
                return false;
            } else if (url.endsWith(".apk") && url.contains("alipay")) {
                return StartActivityUtils.redirectToAppMarket(
                        "appmarket://details?id=com.eg.android.AlipayGphone", activity);
            } else if (url.endsWith(".apk") && url.contains("unionpay")) {
                return StartActivityUtils.redirectToAppMarket(
                        "appmarket://details?id=com.unionpay", activity);
            }
        }
        // No entry matched and no .apk rule applied.
        return false;
    }

    /**
     * Start the data privacy center
     *
     * @param activity BaseActivity
     */
    @RequiresPermission("com.huawei.dataprivacycenter.permission.LAUNCH_DATA_PRIVACY_CENTER")
    public static void startDataPrivacyCenter(BaseActivity activity) {
        if (activity == null || !activity.isActive()) {
            Logger.error(TAG, "startDataPrivacyCenter fail, activity invalid");
            return;
        }
        Intent intent = new Intent();
        // The component is explicit and there is no resolution check. Only
        // ActivityNotFoundException is caught, and any other exception propagates to the caller.
        intent.setClassName("com.huawei.systemmanager",
                "com.huawei.dataprivacycenter.MainActivity");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorWithTag(TAG, "startDataPrivacyCenter Exception", e.getMessage());
        }
    }

    /**
     * Start the honor notification settings
     */
    @RequiresPermission("com.hihonor.systemmanager.permission.ACCESS_INTERFACE")
    public static boolean startHonorNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // The extras name this app's package and the "miscellaneous" channel for the target
            // screen.
            intent.putExtra("packageName", "com.huawei.lives");
            intent.putExtra("singlechannelflag", true);
            intent.putExtra("zerochannelflag", false);
            intent.putExtra("channelid", "miscellaneous");
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationSettingsActivity"));
            int flag =
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.addFlags(flag);
            // activity must not be null. This builds the same Intent as
            // startHuaweiNotificationSettings, and only the declared permission differs.
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "NotifyUtils startSysNotifyCtrlActivity catch ActivityNotFoundException:");
        }
        return false;
    }

    /**
     * Start the location settings
     * @param activity BaseActivity
     */
    public static void startLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * 启动mainActivity
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent();
        // The given activity serves as the context for the explicit MainActivity component.
        intent.setClass(activity, MainActivity.class);
        // CLEAR_TOP clears the activities above an existing MainActivity in the task instead of
        // stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * Start the dialing screen.
     *
     * @param activity Page Activity context.
     * @return Whether the activity was started.
     */
    public static boolean startDialer(Activity activity, String phoneNumber) {
        // Unlike dialPhoneNumber, this uses ACTION_VIEW and does no empty check, so a null number
        // is appended as the text "null".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
        return BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * Start the Fastapp page and then run it.
     * 对于需要通过应用市场拉起的，启动过程耗时；通过异步启动以提前返回给h5流程
     *
     * @param url String Fastapp protocol.
     * @return always true
     */
    public static boolean startFastAppAsync(String url) {
        // Submitting to the global executor lets the caller return at once. Launch failures are
        // not reported back.
        GlobalExecutor.getInstance().submit(() -> startFastApp(url));
        return true;
    }

    /**
     * Start the Fastapp page and then run it. 非UI线程处理
     *
     * @param url String Fastapp protocol.
     */
    public static void startFastApp(String url) {
        // The application context is used, not an activity, so this can run off the UI thread.
        FastAppUtils.startFastApp(ContextUtils.getAppContext(), url);
    }

    /**
     * start airplane mode settings
     *
     * @param activity activity
     */
    public static void startAirplaneModeSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        BaseActivity.startActivityIfValid(activity, intent);
    }

    /**
     * Start the huawei notification settings.
     *
     * @param activity Activity
     * @return Whether the activity was started.
     */
    @RequiresPermission("com.huawei.systemmanager.permission.ACCESS_INTERFACE")
    public static boolean startHuaweiNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.putExtra("packageName", "com.huawei.lives");
            intent.putExtra("singlechannelflag", true);
            intent.putExtra("zerochannelflag", false);
            intent.putExtra("channelid", "miscellaneous");
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationSettingsActivity"));
            int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.addFlags(flag);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "NotifyUtils startSysNotifyCtrlActivity catch ActivityNotFoundException:");
        }
        return false;
    }

    /**
     * start the app details.
     *
     * @param baseActivity Activity
     */
    public static void startAppDetailSettings(BaseActivity baseActivity) {
        if (baseActivity == null || !baseActivity.isActive()) {
            Logger.error(TAG, "startMyPackageDetailSettings, start Activity illegal");
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is set even though an activity context is used.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This builds a package: URI for this app's own package name, which the settings screen
        // needs in order to show this app's details.
        Uri uri = Uri.fromParts("package", PackageUtils.getAppPackageName(), null);
        intent.setData(uri);
        baseActivity.startActivity(intent);
    }

    /**
     * start SmsActivity
     *
     * @param activity activity
     * @param url url
     */
    public static void startSmsActivity2(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        try {
            // Without "body=" nothing is launched, even when the URL contains a number.
            if (!url.contains("body=")) {
                return;
            }

            // For example, "sms:123?body=hi%20there" splits into "sms:123?" and "hi%20there". The
            // second part is decoded to "hi there" and used as sms_body.
            String[] smsInfo = url.split("body=");
            if (ArrayUtils.isEmptyStringArray(smsInfo)) {
                Logger.warn(TAG, "startActivitySms() warn, smsInfo is empty");
                return;
            }

            // Only the text between the first and second "body=" is used as the message.
            if (smsInfo.length > 1) {
                String toTrimSmsConInfo = StringUtils.trimToEmpty(smsInfo[1]);
                String smsConInfo = UrlUtil.decodeUrl(toTrimSmsConInfo, null);
                if (!StringUtils.isEmpty(smsConInfo)) {
                    intent.putExtra("sms_body", smsConInfo);
                }
            } else {
                Logger.warn(TAG, "startSmsActivity() warn, smsInfo size:" + smsInfo.length);
            }

            if (StringUtils.isEmpty(smsInfo[0])) {
                Logger.warn(TAG, "startSmsActivity() warn, smsInfo[0] is empty");
                return;
            }

            if (!smsInfo[0].contains(":")) {
                return;
            }

            // Continuing the example, "sms:123?" splits into "sms" and "123?". Only the second
            // element is used.
            String[] numberInfo = smsInfo[0].split(":");
            if (ArrayUtils.isEmptyStringArray(numberInfo) || numberInfo.length <= 1) {
                Logger.warn(TAG, "startSmsActivity() warn, numberInfo exception size:" + ArrayUtils
                        .lengthOrZero(numberInfo));
                return;
            }

            String numberInfo1 = numberInfo[1];
            if (StringUtils.isEmpty(numberInfo1)) {
                Logger.warn(TAG, "startSmsActivity() warn, numberInfo[1] exception ");
                return;
            }

            // The last character, usually the '?' or '&' before "body=", is dropped, so "123?"
            // becomes smsto:123.
            intent.setData(Uri.parse("smsto:" + numberInfo1.substring(0, numberInfo1.length() - 1)));
            BaseActivity.startActivityIfValid(activity, intent);
        } catch (Exception e) {
            Logger.error(TAG, "startSmsActivity catch Exception:" + e.getMessage());
        }
    }
}
