/*
 * Serves shopping pages. getHiveInfo assembles a JSON snapshot of client, device, layout, network
 * and identifier details, and openShoppingLink parses a JSON interaction and hands it to
 * ShoppingJumpUtils. Both require level 10 or above for the URL that urlProvider reports, and also
 * require that URL to start with MemoryDataCache.getBaseUrl(). setHomeBottomTabVisibility checks
 * neither and just sets a UI bus flag.
 */
package com.huawei.lives.web.interfaces;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.bean.HiveInfo;
import com.huawei.lives.bean.Interaction;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.webview.ShoppingJumpUtils;
import com.huawei.skytone.framework.concurrent.Function0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UiUtils;

/**
 * 商品购买的逻辑
 */
public class JsInterfaceShopping {
    private static final String TAG = "JsInterfaceShopping";
    /**
     * May be null, in which case getLoadingUrl returns null and both URL-gated methods reject the
     * call.
     */
    public final Function0<String> urlProvider;

    /**
     * The only three values ever placed in the network field of getHiveInfo.
     */
    public interface ConnectedNetType {
        String WIFI = "wifi";
        String MOBILE = "mobile";
        String NONE = "none";
    }

    public JsInterfaceShopping(Function0<String> urlProvider) {
        this.urlProvider = urlProvider;
    }

    public final String getLoadingUrl() {
        return (urlProvider == null) ? null : urlProvider.apply();
    }

    @JavascriptInterface
    public String getHiveInfo() {
        String url = getLoadingUrl();
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "getHiveInfo loadingUrl " + url + " shoppingUrlHost " + MemoryDataCache.getBaseUrl());
        }

        // An empty first read is retried once. The level and prefix checks then both use the
        // retried value.
        if (TextUtils.isEmpty(url)) {
            url = getLoadingUrl();
            Logger.debugObject(TAG, "getHiveInfo again loadingUrl " + url + " shoppingUrlHost " + MemoryDataCache.getBaseUrl());
        }

        if (WhiteListSafeLevelUtil.getSafeLevel(url) < 10) {
            Logger.error(TAG, "JS Interface:hliveShoppingNative, lower level");
            return "";
        }

        // The level check runs first. A null URL, or one that does not begin with the cached base
        // URL, then yields an empty string.
        if (url == null || !url.startsWith(MemoryDataCache.getBaseUrl())) {
            Logger.error(TAG, "JS Interface getHiveInfo, url is not startWidth shoppingUrl");
            return "";
        }

        final Context context = ContextUtils.getAppContext();
        Logger.info(TAG, "JS Interface:hliveShoppingNative");
        HiveInfo.HiveInfoBuilder builder = HiveInfo.builder();
        builder.setClientVersion(PackageUtils.getAppVersionName(context));
        builder.setClientPackage(ContextUtils.getAppContext().getPackageName());
        builder.setDeviceType(String.valueOf(DeviceUtils.getDeviceType(context)));
        builder.setRegion("CN");
        builder.setLanguage(LanguageUtils.getLanguageCountry());
        builder.setPhoneType(SeqUtils.getMParam());
        int apiLevel = ApInterface.getInstance().getApiLevel();
        // A positive API level is sent as its decimal string, so 21 becomes "21". A value of zero
        // or below falls back to the platform-version system property, defaulting to "".
        String sysVersion = apiLevel <= 0 ? ApInterface.getInstance().getSystemProperty2("hw_sc.build.platform.version", "") : String.valueOf(apiLevel);
        builder.setSysVer(sysVersion);
        // Pixel sizes are converted to dp and truncated by the int cast. For example, 75 px at
        // density 3 gives 25.
        builder.setStatusBarHeight((int) UiUtils.pxToDp(context, ScreenUtils.getStatusBarHeight()));
        int padding;
        // The start margin is the grid margin plus the ring-screen padding.
        padding = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        builder.setContentMarginStart((int) UiUtils.pxToDp(context, padding));
        // Foldable devices use the side margin alone for column padding. Other devices recompute
        // the same sum as the start margin, so there the two fields are equal.
        if (ScreenVariableUtil.isFoldableDevice()) {
            padding = GridUtils.getSideMargin();
            Logger.debugObject(TAG,"Column Margin :"+padding);
            builder.setColumnContentPadding((int) UiUtils.pxToDp(context, padding));
        } else {
            padding = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
            Logger.debugObject(TAG,"Normal Margin :"+padding);
            builder.setColumnContentPadding((int) UiUtils.pxToDp(context, padding));

        }
        // Without a connection the value is "none". When connected, a mobile network gives
        // "mobile" and any other connection type gives "wifi".
        if (NetworkUtils.isConnectedToNetwork()) {
            if (NetworkUtils.isMobileNetwork()) {
                builder.setNetwork(ConnectedNetType.MOBILE);
            } else {
                builder.setNetwork(ConnectedNetType.WIFI);
            }
        } else {
            builder.setNetwork(ConnectedNetType.NONE);
        }

        // Width is taken from the top activity and height from the current screen, and both are
        // converted to dp.
        int windowWidth = (int) UiUtils.pxToDp(context, ScreenUtils.getActivityScreenWidth(BaseActivity.getTopActivity()));
        int windowHeight = (int) UiUtils.pxToDp(context, ScreenUtils.getCurrentScreenHeight());
        builder.setWindowWidth(windowWidth);
        builder.setWindowHeight(windowHeight);
        builder.setNightMode(ScreenVariableUtil.isDarkModeEnabled());

        // deviceID prefers a non-empty UDID, then a non-empty value from UuidUtils.generate(), and
        // otherwise "". The UDID field carries the raw UDID even when it is empty.
        String udId = ApInterfaceProxy.getInstance().getUdid();
        String guid = UuidUtils.generate();
        String deviceId = "";
        if (!StringUtils.isEmpty(udId)) {
            deviceId = udId;
        } else if (!StringUtils.isEmpty(guid)) {
            deviceId = guid;
        }
        builder.setDeviceID(deviceId);
        builder.setUDID(udId);
        return JSONUtils.toJsonString(builder.build());
    }

    /**
     * Performs no URL or level check before setting the bottom-tab flag.
     */
    @JavascriptInterface
    public void setHomeBottomTabVisibility(boolean isHide) {
        Logger.debugObject(TAG, "setHomeBottomTabVisibility isHide:" + isHide);
        UIServiceBusMethod.setFlag11(isHide);
    }

    /**
     * 独立操作打开链接
     *
     * @param interactionStr 跳转逻辑
     */
    @JavascriptInterface
    public void openShoppingLink(String interactionStr) {
        // Unlike getHiveInfo, an empty first URL read is not retried here.
        String url = getLoadingUrl();
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "openShoppingLink loadingUrl " + url + " shoppingUrlHost " + MemoryDataCache.getBaseUrl());
        }

        // Checks run in a fixed order: level, base-URL prefix, network connection, then a null
        // payload. Each failure returns before the interaction is parsed.
        int safeLevel = WhiteListSafeLevelUtil.getSafeLevel(url);
        if (safeLevel < 10) {
            Logger.error(TAG, "JS Interface:openShoppingLink, lower level");
            return;
        }

        if (url == null || !url.startsWith(MemoryDataCache.getBaseUrl())) {
            Logger.error(TAG, "JS Interface openShoppingLink url is not startWidth shoppingUrl");
            return;
        }

        // When offline, the user sees a short toast and no jump is attempted.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }

        if (interactionStr == null) {
            Logger.warn(TAG, "JS Interface:openShoppingLink interaction is null.");
            return;
        }

        Logger.info(TAG, "JS Interface:openShoppingLink");
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "openShoppingLink interaction " + interactionStr);
        }
        // The parsed Interaction is passed straight to ShoppingJumpUtils without further checks
        // here.
        Interaction interaction = JSONUtils.parseObject(interactionStr, Interaction.class);
        ShoppingJumpUtils.shoppingJump(interaction);
    }
}
