/*
 * Routes shopping-guide and home-function navigation. shoppingJump tries three targets in order,
 * stopping at the first that handles the interaction: a deep link into an installed native app,
 * then a quick app, then an https web URL opened through a type "2" Fn. tryNativeAppJump also
 * returns true after showing a failure toast when there is no fallback to try, which ends the
 * chain. handleFnJump needs a network; for type "2" it schedules the shortcut URL 400 ms later and
 * then starts the base service. Minimum-version strings are parsed with parseIntOrDefault, so bad
 * input counts as 0.
 */
package com.huawei.lives.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.lives.R;
import com.huawei.lives.bean.Interaction;
import com.huawei.lives.bean.NativeAppLinkInteraction;
import com.huawei.lives.bean.QuickAppLinkInteraction;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 导购跳转工具类
 */
public class ShoppingJumpUtils {
    private static final String TAG = "ShoppingJumpUtils";

    /**
     * 根据不同的类型跳转不同的页面
     *
     * @param fn fn
     */
    public static void handleFnJump(Activity actvity, Fn fn) {
        // A null fn is ignored; with no network, a toast is shown and nothing starts.
        if (fn == null) {
            return;
        }
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }
        if ("2".equals(fn.getType())) {
            if (!NetworkUtils.isConnectedToNetwork()) {
                ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                return;
            }
            String url = Optional.of(fn.getParams())
                    .map(FnParams::getShortCutUrl)
                    .get();
            Logger.debugObject(TAG, "shoppingJump url " + url);

            // The delay runs on the UI thread, so the startBaseServiceFromHomeFn call below is
            // issued before the URL is sent on the UI bus.
            ThreadUtils.runOnUiThreadDelayed(() -> openShortcutUrl(url), 400);
        }

        // Runs for every fn type, type "2" included.
        JumpUtils.startBaseServiceFromHomeFn(actvity, fn);
    }

    public static void openShortcutUrl(String url) {
        UIServiceBusMethod.sendString9(url);
    }

    /**
     * 跳转
     *
     * @param interactionInfo 导购信息
     */
    public static void shoppingJump(Interaction interactionInfo) {
        Logger.debugObject(TAG, "shoppingJump start");
        if (interactionInfo == null) {
            Logger.error(TAG, "shoppingJump interaction is null.");
            return;
        }

        // true here means either the app was launched or a failure toast already covered the case.
        if (tryNativeAppJump(interactionInfo, interactionInfo.getDeepLink())) {
            return;
        }

        // Reached when the native jump returned false; a quick app is tried next.
        if (tryQuickAppJump(interactionInfo.getQuickApp())) {
            return;
        }

        Logger.debugObject(TAG, "shoppingJump start webview");
        String webUrl = interactionInfo.getWebURL();
        // As the last resort, only a non-empty https URL is accepted; anything else ends in a
        // jump-failure toast.
        if (TextUtils.isEmpty(webUrl) || !URLUtil.isHttpsUrl(webUrl)) {
            Logger.error(TAG, "webUrl is invalid.");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return;
        }
        // Unlike handleFnJump, the URL is sent at once, then packed into a type "2" Fn, the same
        // shape handleFnJump reads, and started from the top activity.
        UIServiceBusMethod.sendString9(webUrl);
        Fn fn = new Fn();
        FnParams param = new FnParams();
        param.setShortCutUrl(webUrl);
        fn.setType("2");
        fn.setParams(param);
        JumpUtils.startBaseServiceFromHomeFn(BaseActivity.getTopActivity(), fn);
    }

    /**
     * Returns true when the app was started, or when it is missing or too old and neither a web
     * URL nor a quick-app URL exists, in which case a toast names the app. It returns false in
     * every other failed case, so the caller falls back.
     */
    public static boolean tryNativeAppJump(Interaction interactionInfo, NativeAppLinkInteraction interaction) {
        int minApiVersion;
        int minAppVersion;
        int installedVersion;
        Logger.debugObject(TAG, "shoppingJump try start app");
        if (interaction == null
                || TextUtils.isEmpty(interaction.getAppPackage())
                || TextUtils.isEmpty(interaction.getUrl())) {
            Logger.info(TAG, "isDeeplinkJumpSuccess false.");
            return false;
        }
        String pkgName = interaction.getAppPackage();
        // 1. check version of app
        if (!PackageUtils.isPackageInstalled(ContextUtils.getAppContext(), pkgName)) {
            Logger.info(TAG, "package is not install. " + pkgName);
            if (TextUtils.isEmpty(interactionInfo.getWebURL())
                    && (interactionInfo.getQuickApp() == null
                    || TextUtils.isEmpty(interactionInfo.getQuickApp().getUrl()))) {
                ToastUtils.showShortToastSafe(
                        ResUtils.getFormattedString(R.string.jump_fail_app, interaction.getAppName()));
                return true;
            } else {
                return false;
            }
        }
        // A missing or unparsable minimum becomes 0. For example, minVersion "120" with installed
        // versionCode 110 fails the check below.
        minAppVersion = 0;
        if (!StringUtils.isEmpty(interaction.getMinVersion())) {
            minAppVersion = parseIntOrDefault(interaction.getMinVersion(),
                    "isDeeplinkJumpSuccess minAppVer found NumberFormatException.");
        }
        installedVersion = PackageUtils.getVersionCode(ContextUtils.getAppContext(), pkgName);
        if (installedVersion < minAppVersion) {
            Logger.info(TAG, "install package ver less than minAppVer. ");
            if (TextUtils.isEmpty(interactionInfo.getWebURL())
                    && (interactionInfo.getQuickApp() == null
                    || TextUtils.isEmpty(interactionInfo.getQuickApp().getUrl()))) {
                ToastUtils.showShortToastSafe(
                        ResUtils.getFormattedString(R.string.jump_fail_app, interaction.getAppName()));
                return true;
            } else {
                return false;
            }
        }
        // 2. check version of android
        minApiVersion = 0;
        // A missing or bad API level counts as 0. Unlike the app-version check, failing this one
        // never shows a toast and always falls back.
        if (!StringUtils.isEmpty(interaction.getMinAndroidAPILevel())) {
            minApiVersion = parseIntOrDefault(interaction.getMinAndroidAPILevel(),
                    "isDeeplinkJumpSuccess minAndroidVer found NumberFormatException.");
        }
        if (Build.VERSION.SDK_INT < minApiVersion) {
            Logger.info(TAG, "android ver less than minAndroidVer. ");
            return false;
        }

        // 3. try jump
        Intent intent = IntentUtils.parseIntent(interaction.getUrl(), pkgName);
        // Null when the link cannot be turned into an Intent for the package.
        if (intent == null) {
            Logger.info(TAG, "isDeeplinkJumpSuccess intent is null. ");
            return false;
        }
        // Check if activity exist
        if (!IntentUtils.hasActivity(ContextUtils.getAppContext(), intent)) {
            Logger.warn(TAG, "Unable to jump to native app! No supported activity found.");
            return false;
        }
        // A failure to pin the package is only logged; the launch still goes ahead.
        try {
            intent.setPackage(pkgName);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "IllegalArgumentException e.");
        }
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, clearing any task it already
        // had.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            // Launch failures return false so the quick-app and web fallbacks are tried.
            BaseActivity.getTopActivity().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.warn(TAG, "isDeeplinkJumpSuccess Activity Not Found.");
            return false;
        } catch (SecurityException e) {
            Logger.warn(TAG, "isDeeplinkJumpSuccess Security Exception.");
            return false;
        }
    }

    /**
     * Returns true once a launch has been requested; false only when the link is unusable or the
     * quick-app engine is not installed.
     */
    public static boolean tryQuickAppJump(QuickAppLinkInteraction quickAppLink) {
        Logger.debugObject(TAG, "shoppingJump try start quickapp");
        if (quickAppLink == null || TextUtils.isEmpty(quickAppLink.getUrl())) {
            Logger.info(TAG,"quickApp params is not valid.");
            return false;
        }
        boolean quickVerOk = false;
        if (!FastAppUtils.isEngineInstalled()) {
            Logger.info(TAG,"isQuickAppJumpSuccess isFastEngineInstalled false.");
            return false;
        }
        int qVer = FastAppUtils.getEngineVersion(ContextUtils.getAppContext());
        Logger.debugObject(TAG,"isQuickAppJumpSuccess quickVersion " + qVer);
        // 1.check version of quick engine
        Activity activity = BaseActivity.getTopActivity();
        // Uses the application context when the top activity is gone.
        Context context = BaseActivity.isActivityAlive(activity) ? activity : ContextUtils.getAppContext();

        // When a minimum is given, the deep-link launcher is told whether the engine is too old.
        // For example, minimum "1070" with engine 1060 leaves quickVerOk false and passes true. An
        // unparsable minimum counts as 0.
        if (!StringUtils.isEmpty(quickAppLink.getMinPlatformVersion())) {
            int minQVersion = parseIntOrDefault(quickAppLink.getMinPlatformVersion(),
                    "isDeeplinkJumpSuccess minAppVer found NumberFormatException.");
            if (minQVersion <= qVer) {
                quickVerOk = true;
            }

            FastAppUtils.startFastAppByDeeplink2(context, quickAppLink.getUrl(), !quickVerOk);
        }else {
            FastAppUtils.startFastApp(context, quickAppLink.getUrl());
        }
        return true;
    }

    /**
     * Returns 0 and logs msg on bad input. Null input also ends up here, since Integer.parseInt
     * throws NumberFormatException for null.
     */
    public static int parseIntOrDefault(String value, String msg) {
        int ret;
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            ret = 0;
            Logger.info(TAG, msg);
        }
        return ret;
    }
}
