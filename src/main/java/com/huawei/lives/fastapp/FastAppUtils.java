/*
 * Launches quick apps from deeplinks through FastSDKEngine. startFastApp delegates to
 * startFastAppByDeeplink2, which rejects a null context or an empty link and normalises the link
 * through Intent.parseUri. It also tags links for the lives quick-app package with a directApp
 * parameter and builds a fixed LaunchOption. It then either launches at once or downloads the
 * engine first and launches from onEngineDownloaded. launchFastApp does the actual launch and may
 * show a toast when a successful launch targets another package. The promise carries -1 for bad
 * input, 1 for a failed download, and otherwise the launch result.
 */
package com.huawei.lives.fastapp;

import android.content.Context;
import android.content.Intent;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.lives.R;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.net.URISyntaxException;

/**
 *
 * 快应用工具类
 *
 */
public class FastAppUtils {
    private static final String TAG = "FastAppUtils";
    /**
     * Prefix of hap links; the package name is the segment that follows it, up to the next slash.
     */
    private static final String HAP_PRE = "hap://app/";
    private static final String FAST_APP_PRE = "hwfastapp://";

    /**
     * getHapAppPackage
     *
     * @param deepLink deepLink
     * @return String
     */
    public static String getHapAppPackage(String deepLink) {
        String appPackage = StringUtils.substringBetween(deepLink, HAP_PRE, "/");
        Logger.debugObject(TAG, "appPackage==" + appPackage);
        // An empty extraction becomes null, so callers need only one null check.
        return StringUtils.isNotEmpty(appPackage) ? appPackage : null;
    }

    /**
     * getHwFastAppPackage
     *
     * @param deepLink deepLink
     * @return String
     */
    public static String getHwFastAppPackage(String deepLink) {
        String appPackage = StringUtils.substringBetween(deepLink, FAST_APP_PRE, "/");
        Logger.debugObject(TAG, "appPackage=" + appPackage);
        return StringUtils.isNotEmpty(appPackage) ? appPackage : null;
    }

    /**
     * getEngineVersion
     *
     * @param context    context
     * @return int
     */
    public static int getEngineVersion(Context context) {
        // The raw version is returned unchanged; isEngineInstalled reads -1 from the same call as
        // "engine not installed".
        int ver = FastSDKEngine.getVersion(context);
        Logger.info(TAG, "current engine version is: " + ver);
        return ver;
    }

    /**
     * 通过deeplink方式去打开快应用
     *
     * @param context 上下文对象
     * @param deeplink deeplink信息
     * @param option 启动参数
     * @return 启动结果码
     */
    public static int launchFastApp(Context context, String deeplink, FastSDKEngine.LaunchOption option) {
        int result = FastSDKEngine.launchFastAppByDeeplink(context, deeplink, option);

        // Only a zero result leads to the toast check; any other code is returned as it is.
        if (result == 0) {
            String pkgName = getHapAppPackage(deeplink);
            String fastAppPackage = getHwFastAppPackage(deeplink);
            // Each getter returns null for the other scheme, so the toast is skipped only when one
            // of them names the lives quick-app package. A link matching neither scheme counts as
            // a third-party app.
            if (!"com.huawei.lives.fastapp".equals(pkgName) && !"com.huawei.lives.fastapp".equals(fastAppPackage)
                    && RouterUtils.isOtherAppToastEnabled()) {
                ToastUtils.showShortToastResSafe(R.string.isw_turn_to_the_third_fastapp);
            }
        }
        return result;
    }

    /**
     * 通过deeplink方式去打开快应用
     *
     * @param context       上下文对象
     * @param deepLink      deeplink信息
     * @param isCheckUpdate 是否采用每次都检查快应用更新的方式, 设为true表示检查更新
     * @return Promise Integer 回传响应码
     */
    public static Promise<Integer> startFastAppByDeeplink2(
            final Context context, String deepLink, final boolean isCheckUpdate) {
        final Promise<Integer> promise = new Promise<Integer>();
        Logger.debugObject(TAG, "startFastAppByDeeplink: deepLink - "
                + deepLink + " isCheckUpdate - " + isCheckUpdate);
        if (context == null) {
            Logger.warn(TAG, "startFastAppByDeeplink() failed, context is null");
            // An unusable context completes the promise at once with the (0, -1) result, without
            // touching the engine.
            promise.complete(new Promise.Result<Integer>(0, -1));
            return promise;
        }

        if (StringUtils.isEmpty(deepLink)) {
            Logger.warn(TAG, "startFastAppByDeeplink() failed, deepLink is empty");
            promise.complete(new Promise.Result<Integer>(0, -1));
            return promise;
        }

        String fastDeepLink = null;
        Intent intent = null;
        try {
            // Parsing turns the deeplink into an Intent whose data URI replaces the raw string.
            // Parse errors are only logged, and the original string is then used unchanged.
            intent = Intent.parseUri(deepLink, 0);
            IntentUtils.sanitizeIntent(intent);
        } catch (URISyntaxException e) {
            Logger.error(TAG, "uri parse exception:" + e.getMessage());
        } catch (IllegalArgumentException ei) {
            Logger.warn(TAG, "startFastAppByDeepLink IllegalArgumentException");
        }
        if (intent != null) {
            fastDeepLink = intent.getData().toString();
        }

        if (fastDeepLink != null) {
            deepLink = fastDeepLink;
        }

        String appPackage = getHapAppPackage(deepLink);
        if (StringUtils.isNotEmpty(appPackage) && appPackage.equals("com.huawei.lives.fastapp")) {
            StringBuilder liveDeeplinkStr = new StringBuilder();
            if (deepLink.contains("?")) {
                liveDeeplinkStr.append(deepLink).append("&directApp=com.huawei.lives");
            } else {
                liveDeeplinkStr.append(deepLink).append("?directApp=com.huawei.lives");
            }
            deepLink = liveDeeplinkStr.toString();
            Logger.debugObject(TAG, "start lives FastAppByDeeplink: " + deepLink);
        }

        Logger.debugObject(TAG, "appPackage: " + appPackage);

        // Copied into a final local so the download callback lambda can capture the adjusted link.
        final String deeplinkStr = deepLink;
        // The same fixed launch options are used for the direct path and the after-download path.
        final FastSDKEngine.LaunchOption launchOption = new FastSDKEngine.LaunchOption();
        launchOption.setActionbarLockCustomize("merge");
        launchOption.setActionbarLockStatus(true);
        launchOption.setShortCutStrategy(0);
        launchOption.setLatestNeed(false);

        // 引擎已经安装且不用每次都检查快应用更新
        if (isEngineInstalled() && !isCheckUpdate) {
            promise.complete(new Promise.Result<Integer>(0, launchFastApp(context, deeplinkStr, launchOption)));
        } else {
            FastSDKEngine.downloadEngine(context, GrsUrls.HiLives.getFastViewDownloadUrl(),
                    resultCode -> onEngineDownloaded(promise, context, deeplinkStr, launchOption, resultCode));
        }
        return promise;
    }

    /**
     * Callback for downloadEngine that completes the promise made in startFastAppByDeeplink2.
     * Result code 0 launches the app and passes on the launch result; any other code completes
     * with 1 and launches nothing.
     */
    public static void onEngineDownloaded(
            Promise<Integer> promise, Context context, String deeplinkStr,
            FastSDKEngine.LaunchOption launchOption, int resultCode) {
        Logger.debugObject(TAG, "onResult(FastAppUtils.java:72)-->>" + resultCode);
        if (resultCode == 0) {
            // 下载成功
            promise.complete(new Promise.Result<Integer>(0,
                    launchFastApp(context, deeplinkStr, launchOption)));
        } else {
            // 下载失败
            promise.complete(new Promise.Result<Integer>(0, 1));
        }
    }

    /**
     * Uses the application context rather than a caller's context, so it can be called without an
     * activity; a version of -1 means not installed.
     */
    public static boolean isEngineInstalled() {
        int version = FastSDKEngine.getVersion(ContextUtils.getAppContext());
        return version != -1;
    }

    /**
     * 通过deeplink方式去打开快应用
     *
     * @param context  上下文对象
     * @param deeplink deeplink信息
     * @return Promise Integer 回传响应码
     */
    public static Promise<Integer> startFastApp(Context context, String deeplink) {
        // Convenience entry that never forces an engine update check.
        return startFastAppByDeeplink2(context, deeplink, false);
    }

    public interface ResultCode {
    }
}
