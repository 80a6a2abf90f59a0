/*
 * Applies one shared configuration to a LivesWebView and attaches the JavaScript bridge objects it
 * exposes. The constructor configures settings at once: JavaScript, DOM storage and database on,
 * file access off, cookies accepted (third-party included), zoom allowed with no on-screen
 * controls, and geolocation only for URLs the safe-level whitelist accepts. On Android 10 and
 * later, force-dark follows the system dark mode. addJsInterfaces and registerJsInterfaces are
 * separate ways for callers to attach bridges; both read and load URLs through the view's
 * main-thread helpers.
 */
package com.huawei.lives.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.web.interfaces.JsInterfaceHwLives;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.web.interfaces.JsInterfaceShopping;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

import lombok.Getter;

/**
 * 统一webview的设置
 */
public class WebViewSetting {
    private static final String TAG = "WebViewSetting";
    /**
     * Must be non-null: the constructor calls getSettings on it directly.
     */
    public final LivesWebView webView;

    @Getter
    public JsInterfaceLives jsInterface;

    public WebViewSetting(LivesWebView webView, String webViewUrl) {
        this.webView = webView;
        WebSettings webSettings = webView.getSettings();
        configureSettings(webSettings, webViewUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureSettings(WebSettings webSettings, String webViewUrl) {
        if (webSettings == null) {
            return;
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app-private "database" directory doubles as the geolocation permission store.
        String databasePath = ContextUtils.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // Decided once from the URL given at construction; later navigation does not change it.
        webSettings.setGeolocationEnabled(WhiteListSafeLevelUtil.isSafeUrl(webViewUrl));
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        CookieSyncManager.createInstance(ContextUtils.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled for this WebView only, while accepting cookies in
        // general is a process-wide CookieManager setting.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Compatibility mode lets the platform load some insecure subresources on https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Hide zoom control
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setFixedFontFamily("monospace");
        webSettings.setDefaultTextEncodingName("utf-8");
        // Night-mode styling is applied after all settings above.
        Optional.ofNullable(webView).ifPresent(WebViewSetting::applyNightMode);
    }

    /**
     * Does nothing below API 29, where setForceDark is not available. Calling it again after a
     * theme change brings force-dark up to date.
     */
    public static void applyNightMode(LivesWebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // transparent background unless the webview package is com.huawei.webview
            PackageInfo webViewPackageInfo = Optional.ofNullable(WebView.getCurrentWebViewPackage()).orElse(new PackageInfo());
            // A missing provider becomes an empty PackageInfo whose packageName is null, which
            // fails the match, so the background turns transparent.
            String webViewPackage = webViewPackageInfo.packageName;
            if (!"com.huawei.webview".equals(webViewPackage)) {
                webView.setBackgroundColor(Color.TRANSPARENT);
            }

            boolean isNightMode = ScreenVariableUtil.isDarkModeEnabled();
            Logger.debugObject(TAG, "isNightMode: " + isNightMode);
            if (isNightMode) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    public void addJsInterfaces(String webViewUrl) {
        // Bridges are added only when the page URL is https.
        if (!URLUtil.isHttpsUrl(webViewUrl)) {
            return;
        }
        // Bridge methods are called on a WebView background thread rather than the UI thread;
        // these wrappers route URL reads and loads to the view's ...MainThread methods.
        Function0<String> urlSupplier = new Function0<String>() {
            @Override
            public String apply() {
                return webView.getUrlMainThread();
            }
        };
        Action1<String> urlLoader = new Action1<String>() {
            @Override
            public void call(String url) {
                webView.loadUrlMainThread(url);
            }
        };
        JsInterfaceLives jsInterfaceLives = new JsInterfaceLives(urlSupplier, urlLoader);
        webView.addJavascriptInterface(jsInterfaceLives, "lives");
        JsInterfaceHwLives jsInterfaceHwLives = new JsInterfaceHwLives(urlSupplier, urlLoader);
        webView.addJavascriptInterface(jsInterfaceHwLives, "hwlives");
    }

    /**
     * Has no https check. "hliveShoppingNative" gets only the URL supplier. If addJsInterfaces
     * also ran, registering "lives" again replaces the earlier object under that name.
     */
    public void registerJsInterfaces() {
        Function0<String> urlSupplier = webView::getUrlMainThread;
        Action1<String> urlLoader = new Action1<String>() {
            @Override
            public void call(String url) {
                webView.loadUrlMainThread(url);
            }
        };
        jsInterface = new JsInterfaceLives(urlSupplier, urlLoader);
        webView.addJavascriptInterface(new JsInterfaceShopping(urlSupplier), "hliveShoppingNative");
        webView.addJavascriptInterface(jsInterface, "lives");
    }
}
