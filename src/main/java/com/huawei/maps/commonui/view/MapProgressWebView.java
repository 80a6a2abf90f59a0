/*
 * Vertical layout that stacks a thin horizontal progress bar above a web view and wraps the web
 * view's setup, lifecycle and navigation. Construction reads the useNestedWebView attribute and
 * adds the bar and the chosen web view. initWebSettings then configures the settings and
 * JavaScript bridges and finally installs the chrome and page clients. The chrome client drives
 * the bar from load progress and reports the page title; the page client routes link clicks
 * through an optional check listener and, if enabled, an external browser. Most public methods
 * forward to the web view and return early when it is null.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.aspect.UiBiReport;
import com.huawei.maps.aspect.UiBiReportImpl;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.manager.location.LocationUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.SafeWebSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * 自定义webview
 * <p>
 * 带进度条的MapSafeWebView
 */
public class MapProgressWebView extends LinearLayout implements UiBiReport {

    /**
     * Created lazily by getParams on first use.
     */
    public UiBiReport webParams;

    /**
     * Stays null when creating it in init throws; the forwarding methods check for that.
     */
    public MapSafeWebView webView;

    public MapHorizontalProgressBar progressBar;

    public CheckShouldOverrideUrlLoadingListener checkShouldOverrideUrlLoadingListener;

    public PageLoadFinishListener pageFinishListener;

    public WebPageTitleListener titleListener;

    /**
     * Last font scale acted on; it starts at 0, so the first configuration change with a real
     * scale counts as a change.
     */
    public float fontScale;

    // enable browser or not
    public boolean openBrowser;

    // can refresh or not
    public boolean canRefreshWeb;

    /**
     * When true, the back key is not consumed for web history, so the host handles it.
     */
    public boolean exit;

    /**
     * Set from the XML attribute before the web view is built; it decides which web view class
     * init creates.
     */
    public boolean useNestedWebView = false;

    public MapProgressWebView(Context context) {
        this(context, null);
    }

    public MapProgressWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapProgressWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here, with default style values of 0.
     */
    public MapProgressWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read only when inflating from XML; views created in code keep the plain
        // web view.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MapProgressWebView);
            useNestedWebView = ta.getBoolean(R.styleable.MapProgressWebView_useNestedWebView, false);
            ta.recycle();
        }
        setOrientation(VERTICAL);
        progressBar = new MapHorizontalProgressBar(context);
        Drawable drawable = context.getDrawable(R.drawable.hwprogressbar_horizontal_emui);
        progressBar.setProgressDrawable(drawable);
        progressBar.setProgress(98);
        // The bar spans the width at 4 dp tall and is added first, so it sits above the web view
        // in this vertical layout.
        LayoutParams lpProgress = new LayoutParams(
                LayoutParams.MATCH_PARENT, HwMapDisplayUtil.dpToPxFloat(context, 4.0F));
        addView(progressBar, lpProgress);
        // A failure while building or configuring the web view is reported and logged instead of
        // crashing inflation; if it fails before assignment, webView stays null.
        try {
            if (useNestedWebView) {
                webView = new NestedScrollingWebView(context);
            } else {
                webView = new MapSafeWebView(context);
            }
            LayoutParams lpWebView = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(webView, lpWebView);
            initWebSettings();
        } catch (Exception e) {
            MapOpeReportUtil.reportCatchExp(e, true);
            LogM.logWarning("MapSafeWebView", "mSafeWebView int Exception");
        }
    }

    /**
     * Called last from initWebSettings, so the clients are installed once the settings and bridges
     * are in place.
     */
    public final void initWebClients() {
        if (webView == null) {
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin,
                                                                   GeolocationPermissions.Callback callback) {
                        // The site is granted location, remembered for later requests, only when
                        // the app itself holds location permission.
                        if (LocationUtil.hasLocationPermission()) {
                            callback.invoke(origin, true, true);
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // At 100 the bar hides and the current title is passed on; any lower value
                        // shows a hidden bar again with that value, e.g. 35 gives a visible bar at
                        // 35.
                        if (newProgress == 100) {
                            progressBar.setVisibility(GONE);
                            if (titleListener != null) {
                                titleListener.onTitleReceived(view.getTitle());
                            }
                        } else {
                            if (GONE == progressBar.getVisibility()) {
                                progressBar.setVisibility(VISIBLE);
                            }
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
        );
        // Links may be handed to an external browser instead of being loaded here.
        webView.setSafeWebViewClient(new MapWebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageFinishListener != null) {
                    pageFinishListener.onPageFinished();
                }
            }

            // A check listener returning false lets the web view load the URL itself; true, or no
            // listener, falls through to the browser or default handling.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (checkShouldOverrideUrlLoadingListener != null) {
                    boolean block = checkShouldOverrideUrlLoadingListener.shouldOverrideUrl(url);
                    if (!block) {
                        return false;
                    }
                }
                if (openBrowser) {
                    try {
                        Uri uri = null;
                        // An empty URL leaves the Uri null, so the intent carries no data.
                        if (!TextUtils.isEmpty(url)) {
                            uri = Uri.parse(url);
                        }
                        final SafeIntent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
                        // No matching activity, or a failed start, shows the no-web toast; in
                        // every case true is returned, so the web view does not load the link.
                        List list = CommonUtil.getContext().getPackageManager().queryIntentActivities(intent, 0);
                        if (list.size() > 0) {
                            // Needed because the activity is started from a context that may not
                            // be an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (!IntentUtils.safeStartActivity(CommonUtil.getContext(), intent)) {
                                ToastUtil.showShort(R.string.no_web);
                            }
                        } else {
                            ToastUtil.showShort(R.string.no_web);
                        }
                    } catch (NullPointerException e) {
                        LogM.logError("MapSafeWebView", "parse url err");
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The default SSL handling is not called; the handler goes to the web view's
                // notice method together with the title, message and button texts.
                MapProgressWebView.this.webView.handleSslErrorNotice("Attention",
                        "This site has untrusted certificates, "
                        + "if you must visit ,will result in risks", "allow", "not allow", sslErrorHandler);
            }
        }, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {
        if (webView == null) {
            return;
        }
        // The library defaults are applied first, so the settings below override them.
        SafeWebSettings.initWebviewAndSettings(webView);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Force dark exists from Android 10 on; it follows the UI mode at setup time only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(
                    UIModeUtil.isDarkMode() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // 向JS提供暗黑模式
        webView.addJavascriptInterface(new HwStyle(), "agrattr");
        // Exposes an HwOp instance to page scripts as hwop.
        webView.addJavascriptInterface(new HwOp(), "hwop");
        // 添加WEB语言给HTML
        webView.addJavascriptInterface(new HtmlLanguage(), "htmlLanguage");
        // fontsize cannot be changed by the system settings
        webView.getSettings().setTextZoom(100);
        // Geolocation follows the permission held when the settings are built; later grants do not
        // update it here.
        settings.setGeolocationEnabled(LocationUtil.hasLocationPermission());
        initWebClients();
    }


    /**
     * 直接传递字符串
     */
    public void loadData(String baseUrl, String rawHtml, String proactiveUrl, String address, String req) {
        if (webView == null) {
            return;
        }
        webView.loadDataWithBaseURL(baseUrl, rawHtml, proactiveUrl, address, req);
    }

    /**
     * 链接url
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        LogM.logWarning("MapSafeWebView", "loadUrl");
        webView.loadUrl(url);
    }

    /**
     * 销毁
     */
    public void destroyWeb() {
        // Children are removed in both branches, so the progress bar goes as well.
        if (webView == null) {
            removeAllViews();
            return;
        }
        webView.destroy();
        removeAllViews();
    }

    /**
     * 暂停
     */
    public void pauseWeb() {
        if (webView == null) {
            return;
        }
        webView.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webView == null) {
            return;
        }
        // Reloads the current page only when the font scale changed and refreshing is allowed: a
        // stored 1.0 and a new 1.3 reload and store 1.3, while with refreshing off the stored
        // value stays and nothing reloads. A null URL skips the reload.
        if (Float.compare(newConfig.fontScale, fontScale) != 0) {
            if (canRefreshWeb) {
                fontScale = newConfig.fontScale;
                Optional.ofNullable(webView.getUrl()).ifPresent(this::reloadUrl);
            }
        }
    }

    /**
     * 重新加载url
     * @param url
     */
    private void reloadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed only when exit is false and the page has history to return to;
        // otherwise normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !exit) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 恢复
     */
    public void resumeWeb() {
        if (webView == null) {
            return;
        }
        webView.onResume();
    }

    /**
     * 默认加载错误页面
     * @param errorPage
     */
    public void setDefaultErrorPage(String errorPage) {
        if (webView == null) {
            return;
        }
        webView.setDefaultErrorPage(errorPage);
    }

    /**
     * webview 生命周期
     */
    public @interface WebViewLifeState {
    }

    /**
     * 根据生命周期加载webview: 0 恢复, 1 暂停, 2 销毁
     * @param webViewLifeState
     */
    public void setLifeState(@WebViewLifeState int webViewLifeState) {
        // Values other than 0, 1 and 2 are ignored.
        if (webViewLifeState == 0) {
            resumeWeb();
        } else if (webViewLifeState == 1) {
            pauseWeb();
        } else if (webViewLifeState == 2) {
            destroyWeb();
        }
    }

    /**
     * 添加白名单
     * @param trustlist
     */
    public void setTrustlist(String[] trustlist) {
        if (webView == null) {
            return;
        }

        // Entries are handed on unchanged to the web view's path-aware whitelist.
        webView.setWhitelistWithPath(trustlist);
    }

    /**
     * 设置颜色
     * @param color
     */
    public void setWebColor(int color) {
        if (webView == null) {
            return;
        }

        webView.setBackgroundColor(color);
    }

    /**
     * 是否刷新
     * @param isRefresh
     */
    public void setCanRefreshWeb(boolean isRefresh) {
        canRefreshWeb = isRefresh;
    }

    public interface PageLoadFinishListener {
        void onPageFinished();
    }

    /**
     * Return false to let the web view load the URL; true passes it on to the browser or default
     * handling.
     */
    public interface CheckShouldOverrideUrlLoadingListener {
        boolean shouldOverrideUrl(String url);
    }

    public interface WebPageTitleListener {
        void onTitleReceived(String title);
    }

    /**
     * 添加需要的Javascript对象。
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void addJavascriptObj(final BaseJavascriptObj javaScriptObj) {
        if (webView == null) {
            return;
        }
        // A null argument throws in getObject; the object is exposed to scripts under the given
        // name.
        webView.addJavascriptInterface(BaseJavascriptObj.getObject(javaScriptObj),
                BaseJavascriptObj.getName(javaScriptObj));
    }

    /**
     * 是否能回退
     */
    public boolean canGoBack() {
        if (webView == null) {
            return false;
        }
        return webView.canGoBack();
    }

    public void goBack() {
        if (webView == null) {
            return;
        }
        webView.goBack();
    }

    /**
     * js对象
     */
    public static class BaseJavascriptObj {
        public Object object;
        public String name;

        public BaseJavascriptObj(Object object, String name) {
            this.object = object;
            this.name = name;
        }

        public static Object getObject(BaseJavascriptObj baseJavascriptObj) {
            return baseJavascriptObj.object;
        }

        public static String getName(BaseJavascriptObj baseJavascriptObj) {
            return baseJavascriptObj.name;
        }
    }

    /**
     * 根据DarkMode变化 更换背景颜色
     */
    public static class HwStyle {
        @JavascriptInterface
        public String getBackgroundMode() {
            // Page scripts read black in dark mode and white otherwise.
            return UIModeUtil.isDarkMode() ? "black" : "white";
        }
    }

    /**
     * 提供给html的授权信息, 当前为空
     */
    public static class HwOp {
        @JavascriptInterface
        public String getAuthInfo() {
            return "";
        }
    }

    /**
     * 获取网页语言
     */
    public static class HtmlLanguage {
        @JavascriptInterface
        public String getLanguage() {
            return HtmlLanguageUtil.getHtmlLanguage();
        }
    }

    // {@link UiBiReportImpl} 接口实现类
    @Override
    public LinkedHashMap getParams() {
        // Creates the report implementation on the first call and reuses it afterwards.
        if (webParams == null) {
            webParams = new UiBiReportImpl();
        }
        return webParams.getParams();
    }

    /**
     * Web跳转的检查监听
     */
    public void setCheckShouldOverrideUrlLoadingListener(
            CheckShouldOverrideUrlLoadingListener checkShouldOverrideUrlLoadingListener) {
        this.checkShouldOverrideUrlLoadingListener = checkShouldOverrideUrlLoadingListener;
    }

    public void setPageFinishListener(PageLoadFinishListener pageFinishListener) {
        this.pageFinishListener = pageFinishListener;
    }

    /**
     * 用于设置是否需要跳转浏览器
     */
    public void setOpenBrowser(boolean openBrowser) {
        // Read in shouldOverrideUrlLoading each time a link is followed, so a change takes effect
        // on the next link.
        this.openBrowser = openBrowser;
    }

    /**
     * 用于设置是否需要拦截返回事件
     */
    public void setExit(boolean exit) {
        // Checked on every back key press in onKeyDown.
        this.exit = exit;
    }


    /**
     * 用于设置网页title变更listener
     */
    public void setTitleListener(final WebPageTitleListener titleListener) {
        // Called with the page title each time progress reaches 100.
        this.titleListener = titleListener;
    }
}
