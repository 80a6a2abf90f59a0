/*
 * Extends SafeWebView with settings applied from every constructor: JavaScript, DOM storage and
 * database enabled, and mixed content blocked on 5.0 and later. The back key steps back through
 * page history unless interception is switched on. Vertical overscroll is reported to an optional
 * listener. The chrome client is kept in a field so it can still be returned before Android 8.0,
 * where WebView has no getter for it.
 */
package com.huawei.hvi.ability.component.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.secure.android.common.webview.SafeWebView;

/**
 * WebView基类组件
 *
 */
public class BaseSafeWebView extends SafeWebView {
    /**
     * Log tag shared by this class's verbose and debug messages.
     */
    private static final String TAG = "WEB_VideoSafeWebView";
    /**
     * Filled only by the setWebChromeClient override below, and read by both getters.
     */
    public WebChromeClient mWebChromeClient;
    public OnOverScrollListener mOverScrollListener;
    /**
     * Defaults to false, so the back key navigates page history until setInterceptBack(true) is
     * called.
     */
    public boolean mInterceptBack = false;

    public BaseSafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor ends in init, so settings apply however the view is inflated or built.
        init();
    }

    public BaseSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSafeWebView(Context context) {
        super(context);
        init();
    }

    public void init() {
        configureSettings();
    }

    @Nullable
    public WebChromeClient getHviWebChromeClient() {
        // Returns the stored client on every SDK level, unlike getWebChromeClient.
        return mWebChromeClient;
    }

    @Nullable
    @Override
    public WebChromeClient getWebChromeClient() {
        // WebView.getWebChromeClient exists from API 26 on; earlier versions rely on the cached
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.getWebChromeClient();
        } else {
            return mWebChromeClient;
        }
    }

    /**
     * 配置WebView的Java Script 和 DataBase 等支持
     */
    public void configureSettings() {
        // configure the webview
        final WebSettings webSettings = getSettings();

        //Android 5.0 以上升级新特性，默认不支持http和https混合加载
        webSettings.setJavaScriptEnabled(true);
        // Enables the WebSQL database API for loaded pages.
        webSettings.setDatabaseEnabled(true);
        // Enables localStorage and sessionStorage for pages.
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW stops secure pages from loading insecure http resources;
            // the mode setter only exists from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when interception is off, the key is BACK, and history exists.
        // In every other case, including a first page with no history, the event goes to the
        // superclass.
        if (!mInterceptBack && keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            Logger.logVerbose(TAG, "onKeyDown VideoSafeWebView.canGoBack ");

            // Moves back one history entry, and returning true keeps the Activity from handling
            // the same press.
            goBack();
            return true;
        }

        // Non-back keys, and back when intercepted or with no history, get the default WebView
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // With no listener set, overscroll events are only handled by the superclass.
        if (mOverScrollListener != null) {
            // 纵向滚动到边界时通知监听器
            mOverScrollListener.onOverScroll(this, scrollY != 0 ? clampedY : false);
        }
    }

    /**
     * 是否拦截返回键，设定为true时，点击返回不再让webview返回上一个页面，而是交由默认处理
     *
     * @param intercepted true表示返回键不触发网页后退
     */
    public void setInterceptBack(boolean intercepted) {
        // Logged at debug level so toggles can be traced.
        Logger.logDebug(TAG, "setInterceptBack " + intercepted);
        // Takes effect on the next onKeyDown; nothing else reads this flag.
        this.mInterceptBack = intercepted;
    }

    /**
     * 回调WebView是否已经滚动到顶部或者底部
     *
     * @param listener OnOverScrollListener
     */
    public void setOnOverScrollListener(OnOverScrollListener listener) {
        // Passing null stops notifications, because onOverScrolled checks for null.
        mOverScrollListener = listener;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stored before the superclass call so the pre-O getter sees the same client that WebView
        // uses.
        mWebChromeClient = client;
        super.setWebChromeClient(client);
    }

    /**
     * WebView顶部/底部滚动监听器回调接口
     */
    public interface OnOverScrollListener {
        /**
         * 监听的实现方法
         *
         * @param webView     webview
         * @param isScrolling isScrolling
         */
        void onOverScroll(BaseSafeWebView webView, boolean isScrolling);
    }
}
