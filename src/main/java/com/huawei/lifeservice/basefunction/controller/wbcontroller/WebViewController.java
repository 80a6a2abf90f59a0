/*
 * Prepares a WebView for the app's pages and handles its page events. createWebView stores the
 * context, loading indicators and title flag, applies doSetWebViewSettings (JavaScript, storage,
 * cookies, zoom, the chrome client and the JS bridge objects), and loads the URL only if it passes
 * AppUtils.isValidUrl and MapLauncher.getMatchCount. InfoWebViewClient reads the same context and
 * indicator fields to show and hide the progress views, show a retry notice on errors, and pass
 * non-web schemes to other apps through intents. The context must be an Activity, since several
 * paths cast it.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.lifeservice.basefunction.ui.base.BaseWebActivity;
import com.huawei.lives.R;

import java.net.URLDecoder;

import yedemo.AppUtils;
import yedemo.Logger;
import yedemo.MapLauncher;

/**
 *
 * the WebViewController class
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewController {
    private static final String TAG = "WebViewController";
    public static final int SOURCE_EXPRESSQUERY = 0;
    public static final int SOURCE_SCPLIST = 1;
    public static final int SOURCE_SCPLISTHEADER = 2;
    public static final int SOURCE_MAIL = 3;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private static final String HTTPS_TAG = "https://";
    /**
     * Pay links with this prefix are opened in an external app with FLAG_ACTIVITY_NEW_TASK.
     */
    static final String WEIXIN_PAY = "weixin://wap/pay?";
    static final String SCHEME_WTAI = "wtai://wp/";
    static final String SCHEME_WTAI_MC = "wtai://wp/mc;";
    static final String SCHEME_WTAI_SD = "wtai://wp/sd;";
    static final String SCHEME_WTAI_AP = "wtai://wp/ap;";
    /**
     * The last tel: number handled; webViewOnResume clears it.
     */
    private String mUrlCallNumber;
    private Context context_act;
    private boolean isChangeTitle = false;
    /**
     * Path of the private database directory, which is also used as the geolocation database path.
     */
    String dir = "";
    /**
     * Loaded in doSetWebViewSettings and started in onPageStarted, so settings must be applied
     * before any page starts.
     */
    Animation animation;
    ProgressBar nprb;
    HwWebChromeClient hwWebChromeClient;
    /**
     * Created in doSetWebViewSettings and shared by both JS bridge objects, which post their
     * messages to it.
     */
    public JavaBridgeHandler javaBridge;
    private ImageView customClipLoading;

    /**
     * create a new webview
     *
     * @param webView        the view to load info
     * @param url            the url to visit
     * @param context        cons
     * @param isChangeTitle  is isChangeTitle
     * @param clipRotateView customClipLoading
     * @param newProgressBar newProgressBar
     */
    public void createWebView(WebView webView, String url, Context context, boolean isChangeTitle,
                              ImageView clipRotateView, ProgressBar newProgressBar) {
        // Context and indicators are stored before the URL check, so they are kept even when an
        // invalid URL makes the method return without touching the WebView.
        setContext_act(context);
        this.customClipLoading = clipRotateView;
        if (customClipLoading != null) {
            customClipLoading.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.isChangeTitle = isChangeTitle;
        this.nprb = newProgressBar;
        if (!AppUtils.isValidUrl(url)) {
            return;
        }

        this.doSetWebViewSettings(webView, url);

        // 特殊字符转义
        url = WebViewUtils.getUrlFilterSpecialChar(url);

        if (!TextUtils.isEmpty(url)) {

            // The page loads only when MapLauncher reports at least one match; otherwise the
            // WebView keeps its settings but shows nothing.
            if (MapLauncher.getMatchCount(url) > 0) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * close dialog.
     *
     */
    public void closeDialog() {
        // hwWebChromeClient exists only after doSetWebViewSettings has run, so before that this
        // does nothing.
        if (null != hwWebChromeClient) {
            hwWebChromeClient.closeDialog();
        }
    }

    @SuppressLint("NewApi")
    private void doSetWebViewSettings(WebView webView, String url) {
        // unRegistInterceptKey also runs in onPageFinished, so it happens both at setup and after
        // each finished page.
        WebViewUtils.unRegistInterceptKey();
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setDownloadListener(new WebViewUtils.WebViewDownLoadListener(getContext_act()));

        // 设置支持数据库缓存
        webView.getSettings().setDatabaseEnabled(true);

        // 不保存表单和密码
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);

        webView.getSettings().setAllowContentAccess(false);

        // 设置数据库路径
        dir = getContext_act().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        // 设置定位权限
        webView.getSettings().setGeolocationEnabled(true);

        // 设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Depends on dir being computed above.
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        // 字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setFixedFontFamily("monospace");

        // app secure mode
        webView.getSettings().setAllowFileAccess(false);

        webView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // cookie
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieSyncManager.createInstance(getContext_act());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode governs how http content is handled inside
            // https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置error
        webView.setWebViewClient(new InfoWebViewClient());
        // 缩放设置
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Removing these names keeps pages from reaching any objects registered under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        animation = AnimationUtils.loadAnimation(getContext_act(), R.anim.isw_progress);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // The chrome client and bridge handler are rebuilt on every call, replacing earlier
        // instances.
        hwWebChromeClient = new HwWebChromeClient(getContext_act(), isChangeTitle, customClipLoading, nprb);
        javaBridge = new JavaBridgeHandler(getContext_act());

        webView.setWebChromeClient(hwWebChromeClient);

        // add JS_Object to WebView
        if (!TextUtils.isEmpty(url) && url.startsWith(HTTPS_TAG)) {
            webView.addJavascriptInterface(new JS_Object(getContext_act(), javaBridge, webView), "hwlives");

            // register jsobject for lives
            webView.addJavascriptInterface(new LivesJS_Object(getContext_act(), javaBridge, webView), "lives");

        }
        ((Activity) getContext_act()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * inner client webview client
     */
    class InfoWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clears and stops the view, shows the BaseWebActivity notice layout, then tags the
            // view with true. Clicking the notice reloads only when the network is available.
            super.onReceivedError(view, errorCode, description, failingUrl);

            view.clearView();
            view.stopLoading();
            if ((Activity) getContext_act() instanceof BaseWebActivity) {
                ((BaseWebActivity) getContext_act()).noticeLayout.setVisibility(View.VISIBLE);
                ((BaseWebActivity) getContext_act()).noticeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isNetworkAvailable(getContext_act())) {
                            view.reload();
                        }
                    }
                });
            }
            view.setTag(true);
        }

        /**
         * onload url will return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // sms:
            if (url.startsWith("sms:")) {
                // Example: for sms:123?body=hi%20there, bodyIndex is 8 and dest is "123?" once
                // sms: is dropped. The trailing separator is then cut to give "123", and the body
                // "hi%20there" is decoded to "hi there". Without body=, dest is everything after
                // sms: and the body is empty.
                int bodyIndex = url.indexOf("body=");
                String dest = (bodyIndex >= 0 ? url.substring(0, bodyIndex) : url).substring("sms:".length());
                if (bodyIndex >= 0 && !dest.isEmpty()) {
                    dest = dest.substring(0, dest.length() - 1);
                }
                String body = bodyIndex >= 0 ? url.substring(bodyIndex + "body=".length()) : "";

                Intent sms = new Intent("android.intent.action.SENDTO");
                sms.setData(Uri.parse("smsto:" + dest));
                sms.putExtra("sms_body", URLDecoder.decode(body));

                // A missing SMS app is only logged, and the URL still counts as handled, so the
                // WebView does not load it.
                try {
                    getContext_act().startActivity(sms);
                    return true;
                } catch (android.content.ActivityNotFoundException ex) {
                    Logger.w(TAG, "Activity Not Found!");
                    return true;
                }
            }

            // tel: dial the number
            if (url.startsWith("tel:")) {
                // Takes the text after the last colon, then the part before the first space, e.g.
                // tel:12345 ext gives "12345 ext" and then "12345".
                mUrlCallNumber = url.substring(url.lastIndexOf(":") + 1);

                // keep only the part before the first space
                if (mUrlCallNumber.contains(" ")) {
                    mUrlCallNumber = mUrlCallNumber.split(" ")[0];
                }
                getContext_act().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + mUrlCallNumber)));
                return true;

            }

            // wtai scheme
            if (url.startsWith(SCHEME_WTAI)) {
                if (url.startsWith(SCHEME_WTAI_MC)) {
                    getContext_act().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("tel:" + url.substring(SCHEME_WTAI_MC.length()))));
                    return true;

                } else if (url.startsWith(SCHEME_WTAI_SD)) {
                    return true;
                } else if (url.startsWith(SCHEME_WTAI_AP)) {
                    return true;
                } else {
                    return true;
                }
            }

            // baidu app
            if (url.startsWith("bdapp://")) {
                // Links with this scheme go to WebViewUtils.openWithBrowser instead of the
                // WebView.
                WebViewUtils.openWithBrowser(url, getContext_act());
                return true;
            }

            // Any scheme other than http or https goes to another app; the final return false
            // leaves http and https to the WebView.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                /* weixin web pay
                 支付链接为“weixin://wap/pay?”时，通过addFlags（Intent.FLAG_ACTIVITY_NEW_TASK）拉起微信客户端支付.
                 */
                if (url.startsWith(WEIXIN_PAY)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext_act().startActivity(intent);
                        return true;
                    } catch (android.content.ActivityNotFoundException ex) {
                        Logger.w(TAG, "Activity Not Found!");
                        return true;
                    }
                }

                // The intent is limited to BROWSABLE targets, and clearing the component and
                // selector leaves only the URI and category to choose the handler.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    getContext_act().startActivity(intent);
                    return true;
                } catch (android.content.ActivityNotFoundException ex) {
                    Logger.w(TAG, "Activity Not Found!");
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so the page never continues past a certificate
            // error.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Hides the notice left by an earlier error, then shows the spinner and progress bar;
            // onPageFinished hides both again.
            Activity activity = ((Activity) getContext_act());
            if (activity instanceof BaseWebActivity &&
                    null != ((BaseWebActivity) activity).noticeLayout) {
                ((BaseWebActivity) activity).noticeLayout.setVisibility(View.GONE);
            }
            if (customClipLoading != null) {
                customClipLoading.setVisibility(View.VISIBLE);
                customClipLoading.startAnimation(animation);
            }

            if (nprb != null) {
                nprb.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Repeats the setup-time unRegistInterceptKey after each page, then hides both loading
            // indicators.
            WebViewUtils.unRegistInterceptKey();
            if (nprb != null) {
                nprb.setVisibility(View.GONE);
            }
            if (customClipLoading != null) {
                customClipLoading.clearAnimation();
                customClipLoading.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * destory webView
     *
     * @param context contex
     */
    public void webViewOnDestory(Context context) {
        // Only logs; the context argument is not used.
        Logger.d(TAG, "webViewOnDestory");
    }

    /**
     * webview onResume
     */
    public void webViewOnResume() {
        // Clears the remembered tel: number each time the page resumes.
        mUrlCallNumber = "";
    }

    /**
     * getContext_act
     *
     * @return context_act
     */
    public Context getContext_act() {
        return context_act;
    }

    /**
     * setContext_act
     *
     * @param context_act contex_act
     */
    public void setContext_act(Context context_act) {
        this.context_act = context_act;
    }
}
