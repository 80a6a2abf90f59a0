// Stand-in for the Huawei secure SDK's WebView settings helper
// (com.huawei.secure.android.common.webview.SafeWebSettings): switches off the WebView features that
// let a page reach local files and content, saved passwords, and the platform's unsafe JS bridges.
package com.huawei.secure.android.common.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class SafeWebSettings {
    private SafeWebSettings() {
    }

    /**
     * Removes the platform's built-in JS interfaces and applies all the settings below.
     */
    public static void initWebviewAndSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webView.getSettings();
        disableFileAccess(settings);
        disableContentAccess(settings);
        disableSavePassword(settings);
    }

    public static void disableFileAccess(WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void disableContentAccess(WebSettings settings) {
        if (settings != null) {
            settings.setAllowContentAccess(false);
        }
    }

    @SuppressWarnings("deprecation")
    public static void disableSavePassword(WebSettings settings) {
        if (settings != null) {
            settings.setSavePassword(false);
        }
    }
}
