/*
 * Shows a toast when a WebView navigation goes from a page whose URL has a whitelist safe level of
 * at least LEVEL10 to a URL below that level, if the router setting allows it. Levels come from
 * WhiteListSafeLevelUtil.getSafeLevel after both URLs are passed through UrlFormat.formatUrl.
 */
package com.huawei.lives.utils;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 *
 * H5页面工具类
 */
public class WebviewUtils {
    private static final String TAG = "WebviewUtils";

    /**
     * 第三方白名单点击提示
     *
     * @param urlToStartActivity 即将拉起activity的url
     * @param isDeepLink 是否是第三方app
     * @param currentUrl 当前启动页的url
     */
    public static void showThirdPartyRedirectTip(String urlToStartActivity,
            boolean isDeepLink, String currentUrl) {
        int currentActivityPermission = WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(currentUrl));
        int urlToJumpPermission = WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(urlToStartActivity));
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "permissionLevel==" + urlToJumpPermission);
            Logger.debugObject(TAG, "currentUrlPermissionLevel==" + currentActivityPermission);
        }
        boolean isCurrentActivityPageNormal = currentActivityPermission >= WhiteListSafeLevelUtil.Level.LEVEL10;
        // A target is flagged only when the current page is at LEVEL10 or higher. A target with an
        // empty, non-https or unmatched URL gets LEVEL0 and counts as below.
        boolean isTagActivityPageSuspicious = !(urlToJumpPermission >= WhiteListSafeLevelUtil.Level.LEVEL10);

        if (isCurrentActivityPageNormal && isTagActivityPageSuspicious) {
            Logger.info(TAG, "The Webview page ready to start is third-party");
            if (RouterUtils.isOtherAppToastEnabled()) {
                // isDeepLink picks the other-app message; otherwise the other-page message is
                // used. No toast appears when RouterUtils disables it.
                if (isDeepLink) {
                    ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_app);
                } else {
                    ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_page);
                }
            }
        }
    }
}
