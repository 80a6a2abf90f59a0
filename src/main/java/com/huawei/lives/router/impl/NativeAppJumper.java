/*
 * Opens a native target described by a JSON NativeAppLink through one of three routes: the host
 * app's own activities, an Hbm deep link, or another app with a fallback to an app market page.
 * doJump picks the route from the model's package and from whether HbmSdkService can parse the
 * url. jumpToNativeApp applies the strictest checks, requiring a resolvable activity, an installed
 * package and a high enough version code. validate runs first, through BaseJumper, and rejects
 * links with no url, links whose minimum API level is above the device's, and finished Activities.
 */
package com.huawei.lives.router.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.router.api.IntentCreator;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 原生跳转实现
 *
 */
public class NativeAppJumper extends BaseJumper<NativeAppLink> {
    @Override
    public JumpResult doJump(NativeAppLink model, Context context,
                             RouterConfig routerConfig) {
        String url = model.getUrl();
        // A link that targets the host package from the config skips the Hbm and market routes and
        // uses jumpToSelfApp, which checks nothing beyond a resolvable activity.
        if (StringUtils.equalsSafe(model.getAppPackage(), routerConfig.getHostPackage())) {
            boolean isToTargetApp = jumpToSelfApp(model, context);
            Logger.debugObject("NativeAppJumper", "jump to app inner activity");
            return new JumpResult(JumpType.NATIVE_JUMP, isToTargetApp);
        }

        HbmIntent hbmIntent = HbmSdkService.getInstance().parseHbmDeepLink(url);
        boolean isToTargetApp;
        boolean isHbmAvailable;
        if (null == hbmIntent) {
            isToTargetApp = jumpToNativeApp(model, context, routerConfig);
            // The market is tried only when the native jump returns false, because || stops at the
            // first true.
            isToTargetApp = isToTargetApp || jumpToAppMarket(model, context);
        } else {
            isHbmAvailable = HbmSdkUtils.isHbmAvailableForSync(600L);
            Logger.debugObject("NativeAppJumper", "tryJumpToHbm: hbmIntent is valid, "
                    + "isHbmAvailable: " + isHbmAvailable
                    + " isLastOrder: " + model.isLastOrder());
            // The Hbm activity is started on the top activity when the availability check with
            // 600L passes or the link is marked as the last order. The result is then reported as
            // true without checking the start; otherwise the result is false and no other route is
            // tried.
            if (isHbmAvailable || model.isLastOrder()) {
                HbmSdkUtils.startHbmActivity(BaseActivity.getTopActivity(), hbmIntent);
                Logger.debugObject("NativeAppJumper", "jump to hbm");
                isToTargetApp = true;
            } else {
                isToTargetApp = false;
            }
        }
        return new JumpResult(JumpType.NATIVE_JUMP, isToTargetApp);
    }

    /**
     * Builds an intent from the appId for the fixed market package and starts it only if some
     * activity resolves it. An empty appId, an intent that cannot be parsed, or no resolving
     * activity each return false.
     */
    public final boolean jumpToAppMarket(NativeAppLink model, Context context) {
        String appId = model.getAppId();
        if (StringUtils.isEmpty(appId)) {
            Logger.warn("NativeAppJumper", "Unable to jump to App Market."
                    + " Field 'appID' is null or empty.");
            return false;
        }

        Intent appMarketIntent = IntentUtils.parseIntent(appId, "com.huawei.appmarket");
        if (null == appMarketIntent) {
            Logger.error("NativeAppJumper", "Unable to jump to App Market! Invalid 'appID'.");
            return false;
        }

        boolean isAppMarketInstalled = IntentUtils.hasActivity(context, appMarketIntent);
        if (!isAppMarketInstalled) {
            Logger.error("NativeAppJumper", "Unable to jump to App Market!"
                    + " No supported activity found.");
            return false;
        }

        Logger.info("NativeAppJumper", "Jump to App Market success.");
        return StartActivityUtils.safeStartActivity(context, appMarketIntent);
    }

    /**
     * Unlike jumpToNativeApp, this uses no IntentCreator, checks neither install state nor
     * version, and adds no flags; success needs only a parsed intent that resolves to an activity.
     */
    @SuppressLint("WrongConstant")
    public final boolean jumpToSelfApp(NativeAppLink model, Context context) {
        Logger.debugObject("NativeAppJumper", "jump to target app");
        Intent nativeIntent = IntentUtils.parseIntent(model.getUrl(), model.getAppPackage());
        if (null == nativeIntent) {
            Logger.warn("NativeAppJumper", "Unable to jump to self native app!"
                    + " Invalid url.");
            return false;
        }

        // 判断是否存在符合条件的Activity
        boolean isAppInstalled = IntentUtils.hasActivity(context, nativeIntent);
        if (!isAppInstalled) {
            Logger.warn("NativeAppJumper", "Unable to jump to self native app!"
                    + " No supported activity found.");
            return false;
        }

        Logger.info("NativeAppJumper", "Jump to self native app success.");
        return StartActivityUtils.safeStartActivity(context, nativeIntent);
    }

    @SuppressLint("WrongConstant")
    public final boolean jumpToNativeApp(NativeAppLink model, Context context, RouterConfig config) {
        Logger.debugObject("NativeAppJumper", "jump to target app");
        String url = model.getUrl();

        Intent nativeIntent;
        // An IntentCreator's intent takes priority; IntentUtils.parseIntent is used when there is
        // no creator or the creator returns null.
        IntentCreator intentCreator = config.getCreator();
        if (null == intentCreator) {
            nativeIntent = IntentUtils.parseIntent(url, model.getAppPackage());
        } else {
            nativeIntent = intentCreator.createNativeIntent(url, model.getAppPackage());
            if (null == nativeIntent) {
                nativeIntent = IntentUtils.parseIntent(url, model.getAppPackage());
            }
        }

        if (null == nativeIntent) {
            Logger.warn("NativeAppJumper", "Unable to jump to native app! Invalid url.");
            return false;
        }

        // 判断是否存在符合条件的Activity
        boolean isAppInstalled = IntentUtils.hasActivity(context, nativeIntent);
        if (!isAppInstalled) {
            Logger.warn("NativeAppJumper", "Unable to jump to native app!"
                    + " No supported activity found.");
            return false;
        }

        // 判断该apk包是否存在
        String appPackage = model.getAppPackage();
        // The package and version checks run only when appPackage is set; without it, a resolving
        // activity is enough.
        if (!StringUtils.isEmpty(appPackage)
                && !PackageUtils.isPackageInstalled(context, appPackage)) {
            Logger.warn("NativeAppJumper", "Unable to jump to native app! Target app doesn't "
                    + "exist. package: " + appPackage);
            return false;
        }

        // 判断versionCode版本号是否对得上
        String minVersion = model.getMinVersion();
        // minVersion is parsed as a float and compared with the installed version code. With
        // minVersion "120" and version code 118, 120.0 > 118 rejects the jump, while "118" passes.
        // A non-numeric value maps to -1.0, which is treated as invalid, so a literal "-1" is
        // rejected too.
        if (!StringUtils.isEmpty(appPackage) && !StringUtils.isEmpty(minVersion)) {
            int versionCode = PackageUtils.getVersionCode(context, appPackage);
            float version = StringUtils.toFloat(minVersion, -1.0F);
            if (version == -1.0F) {
                Logger.error("NativeAppJumper", "Unable to jump to native app! "
                        + "Invalid minVersion:" + minVersion);
                return false;
            }
            if (version > versionCode) {
                Logger.warn("NativeAppJumper", "Unable to jump to native app! Target "
                        + "app version is less than: " + minVersion);
                return false;
            }
        }
        Logger.info("NativeAppJumper", "Jump to target native app success.");
        // NEW_TASK lets the intent start from a context that is not an Activity, and CLEAR_TASK
        // clears the target's existing task before the activity starts.
        nativeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return StartActivityUtils.safeStartActivity(context, nativeIntent);
    }

    @Override
    public boolean validate(@NonNull NativeAppLink model, @NonNull Context context) {
        if (StringUtils.isEmpty(model.getUrl())) {
            Logger.error("NativeAppJumper", "Unable to jump to native app."
                    + " Field 'url' is null.");
            return false;
        }
        String minAndroidAPILevel = model.getMinAndroidAPILevel();
        if (!StringUtils.isEmpty(minAndroidAPILevel)) {
            // A non-numeric level falls back to 0 and never blocks the jump; for example, "26" on
            // a device at API 24 rejects the link.
            int minAPILevel = StringUtils.toInt(minAndroidAPILevel, 0);
            if (Build.VERSION.SDK_INT < minAPILevel) {
                Logger.warn("NativeAppJumper", "Unable to jump to native app."
                        + " Current SDK version is less than: " + minAPILevel);
                return false;
            }
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.warn("NativeAppJumper", "Unable to jump to native app! Invalid "
                        + "activity context.");
                return false;
            }
        }
        return true;
    }

    @Override
    public NativeAppLink parseModel(String message) {
        // A null from parsing makes BaseJumper fail the jump before validate runs.
        return JSONUtils.parseObject(message, NativeAppLink.class);
    }
}
