/*
 * Screens each page load in a WebView and reports page events to a list of OnWebListener objects.
 * On page start, a URL that is not https, or that LivesUrlDetector already marks unsafe, is
 * stopped at once. A URL it marks safe is let through. Any other URL is checked asynchronously,
 * and the result is posted back to the UI thread before the page is allowed or stopped. Page
 * finish, load errors and URL overrides fan out to the same listeners, which addListener and the
 * add...Action helpers fill. The last finished URL is kept in currentUrl and passed along when a
 * link is redirected or handed to another app, while SSL errors go to an SSL check library that
 * answers the handler through a callback.
 */
package com.huawei.lives.web.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.utils.WebviewUtils;
import com.huawei.secure.android.common.ssl.WebViewSSLCheck;
import com.huawei.secure.android.common.ssl.WebViewSSLCheckThread;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Action2;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * WebClient
 */

public class WebViewClientImpl extends WebViewClient {
    private static final String TAG = "WebViewClientImpl";

    /**
     * Copy-on-write, so the callback loops below can iterate a snapshot without locking while
     * addListener and removeListener change the list under lock.
     */
    public final CopyOnWriteArrayList<OnWebListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * URL of the last page that finished loading, null until the first onPageFinished; used as the
     * referring page for the redirect tip and the scheme whitelist launcher.
     */
    public String currentUrl;

    /**
     * Gets the first say in shouldOverrideUrlLoading; when null, that step is skipped.
     */
    public final BaseViewModel viewModel;

    /**
     * Makes the contains-then-add pair in addListener atomic, so two threads cannot both add the
     * same listener.
     */
    public final Object lock = new Object();

    public WebViewClientImpl(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Page finished callback
     *
     * @param url url
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Recorded before listeners run, so a navigation started from a listener already sees this
        // page as currentUrl.
        currentUrl = url;
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "onPageFinished Url:" + url);
        }
        for (OnWebListener listener : listeners) {
            listener.onPageFinished(url);
        }
    }

    /**
     * Page started callback
     *
     * @param url url
     */

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "onPageStarted Url:" + url);
        }
        //检查是否为HTTPS链接
        if (!URLUtil.isHttpsUrl(url) || LivesUrlDetector.getInstance().isUnsafe(url)) {
            // Blocked starts skip super.onPageStarted; listeners get null in place of a URL.
            stopLoadingAndNotify(view);
            return;
        }

        // A cached safe verdict skips the asynchronous check.
        if (LivesUrlDetector.getInstance().isSafe(url)) {
            notifyPageStarted(view, url, favicon);
        } else {
            // startTime is taken before the check begins, so handleUrlCheckResult can reject a
            // result that comes back after the detector's time limit.
            Promise urlCheckPromise = LivesUrlDetector.getInstance().detect(url);
            long startTime = System.currentTimeMillis();
            urlCheckPromise.thenAccept((Consumer<Promise.Result>) result -> {
                postUrlCheckResult(startTime, view, url, favicon, result);
            });
        }
    }

    private void postUrlCheckResult(long startTime, WebView view, String url, Bitmap favicon,
        Promise.Result result) {
        // The promise may complete off the UI thread, so the WebView calls and listener callbacks
        // are moved onto it.
        ThreadUtils.runOnUiThread(() -> handleUrlCheckResult(result, startTime, view, url, favicon));
    }

    private void handleUrlCheckResult(Promise.Result result, long startTime, WebView view, String url,
        Bitmap favicon) {
        // a failed or missing check result stops the page
        if (result != null && result.getCode() == 0) {
            LivesUrlDetector.CheckResult checkResult = (LivesUrlDetector.CheckResult) result.getResult();
            // The page goes ahead only if the check says OK and is not timed out; an OK verdict
            // that arrives late still stops the page.
            if (checkResult != null && checkResult.isOk()
                && !LivesUrlDetector.getInstance().isTimedOut(startTime)) {
                notifyPageStarted(view, url, favicon);
            } else {
                stopLoadingAndNotify(view);
            }
        } else {
            stopLoadingAndNotify(view);
        }
    }

    /**
     * This is the only place the framework's onPageStarted is called, and only after the URL has
     * passed the checks.
     */
    public final void notifyPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        for (OnWebListener listener : listeners) {
            listener.onPageStarted(url);
        }
    }

    /**
     * Listeners receive onPageStarted(null) to mark a start that was blocked.
     */
    public final void stopLoadingAndNotify(WebView view) {
        view.stopLoading();
        for (OnWebListener listener : listeners) {
            listener.onPageStarted(null);
        }
    }

    /**
     *  Error reporting processing
     *
     * @param errorCode errorCode
     * @param description description
     * @param failingUrl url
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.info(TAG, "onReceivedError stopLoading , errorCode:" + errorCode + ", description:" + description);
        // view may be null here; when present, the failed page is blanked and loading halted
        // before listeners are told.
        if (view != null) {
            view.clearView();
            view.stopLoading();
        }
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "onReceivedError errorCode:" + errorCode + ", description:" + description
                    + ", failingUrl:" + failingUrl);
        }
        for (OnWebListener listener : listeners) {
            listener.onError(errorCode, failingUrl);
        }
    }

    // 证书错误交由WebViewSSLCheck校验
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "onReceivedSslError: " + (error == null ? "<null>" : error));
        }
        // The error-level log carries only the primary error code; the full SslError text goes to
        // the debug log alone.
        Logger.error(TAG, "onReceivedSslError: " + (error == null ? "<null>" : error.getPrimaryError()));
        handleSslError(handler, error);
    }

    /**
     * Static, so it needs no client instance. Without a handler there is nothing to answer; a null
     * error is cancelled rather than checked.
     */
    public static void handleSslError(final SslErrorHandler handler, final SslError sSLError) {
        if (handler == null) {
            return;
        }
        if (sSLError == null) {
            handler.cancel();
            return;
        }

        try {
            // The library's verdict reaches the handler only through this callback, which proceeds
            // or cancels.
            WebViewSSLCheckThread.Callback sslCheckCallback = createSslCallback(handler);
            WebViewSSLCheck.checkServerCertificateNew(handler, sSLError, sSLError.getUrl(), ContextUtils.getAppContext(), sslCheckCallback);
        } catch (Exception ex) {
            Logger.error(TAG, "onReceivedSslError exception");
            Logger.debugObject(TAG, "onReceivedSslError exception : " + ex.getMessage());
            handler.cancel();
            return;
        }
        return;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler handler, String host, String realm) {
        Logger.info(TAG, "onReceivedHttpAuthRequest");
        // After logging, the request gets the framework's default handling.
        super.onReceivedHttpAuthRequest(webview, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String webViewUrl) {
        Logger.info(TAG, "shouldOverrideUrlLoading");
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "shouldOverrideUrlLoading Url:" + webViewUrl);
        }

        // Looked up before any early return; the result is passed to the sms, dialer and whitelist
        // launchers as is.
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);

        if (StringUtils.isEmpty(webViewUrl)) {
            Logger.info(TAG, "shouldOverrideUrlLoading, url is empty");
            // false lets the WebView load the URL itself.
            return false;
        }

        // true means the view model consumed the URL and the WebView will not load it.
        if (viewModel != null && viewModel.shouldOverrideUrlLoading(webViewUrl)) {
            return true;
        }

        // Every non-empty URL not consumed by the view model reaches listeners before its scheme
        // is inspected.
        for (OnWebListener listener : listeners) {
            listener.onPageUrlChanged(webView, webViewUrl);
        }

        // An .apk link containing either keyword is kept out of the WebView even over http(s) and
        // falls through to the scheme whitelist launcher.
        boolean isImportantApk = webViewUrl.endsWith(".apk")
            && (webViewUrl.contains("alipay") || webViewUrl.contains("unionpay"));
        // Ordinary web links load in the WebView after the redirect tip is given the target and
        // currentUrl.
        if (((webViewUrl.startsWith("http://") || webViewUrl.startsWith("https://")) && !isImportantApk)) {
            WebviewUtils.showThirdPartyRedirectTip(webViewUrl, false, currentUrl);
            return false;
        } else if (webViewUrl.startsWith("sms:")) {
            StartActivityUtils.startSmsActivity2(baseActivity, webViewUrl);
            return true;
        } else if (webViewUrl.startsWith("tel:")) {
            // 截取tel:之后的号码
            String mUrlCallNumber = webViewUrl.substring(webViewUrl.lastIndexOf(":") + 1);

            if (StringUtils.isEmpty(mUrlCallNumber)) {
                Logger.warn(TAG, "the mUrlCallNumber is empty");
                // For example, a bare "tel:" yields an empty number, so the URL is left to the
                // WebView.
                return false;
            }
            // 号码带空格时只取第一段
            if (mUrlCallNumber.contains(" ")) {
                mUrlCallNumber = mUrlCallNumber.split(" ")[0];
            }
            // The number is the text after the last colon, up to the first space, e.g. "tel:12345
            // ext" dials "12345".
            StartActivityUtils.startDialer(baseActivity, mUrlCallNumber);
            return true;
        } else if (webViewUrl.startsWith("wtai://wp/mc;")) {
            // 截取wtai链接中的号码
            String phoneNumber = webViewUrl.substring(webViewUrl.lastIndexOf(";") + 1);
            // 增加对空的判断
            if (StringUtils.isEmpty(phoneNumber)) {
                Logger.warn(TAG, "the phoneNumber is empty");
                return false;
            }
            // 号码带空格时只取第一段
            if (phoneNumber.contains(" ")) {
                phoneNumber = phoneNumber.split(" ")[0];
            }
            StartActivityUtils.startDialer(baseActivity, phoneNumber);
            return true;
        }
        // Any other scheme goes to the whitelist launcher. true is returned even when nothing was
        // started, so the WebView never loads such a URL.
        if (!StartActivityUtils.startActivityInSchemeWhiteList(webViewUrl, baseActivity, currentUrl)) {
            if (Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "The webView is loading Override Url, "
                    + "no support scheme url : " + webViewUrl);
            }
            Logger.warn(TAG, "The webView is loading Override Url, no support scheme url.");
        }
        return true;
    }

    /**
     * Turns the check library's verdict into an SslErrorHandler answer: onProceed continues the
     * load, and onCancel cancels it.
     */
    public static WebViewSSLCheckThread.Callback createSslCallback(final SslErrorHandler handler) {
        return new WebViewSSLCheckThread.Callback() {
            @Override
            public void onProceed(Context context, String url) {
                handler.proceed();
                Logger.info(TAG, "getSSLCallback,  onProceed");
            }

            @Override
            public void onCancel(Context context, String url) {
                Logger.info(TAG, "getSSLCallback,  onCancel showErrorView");
                handler.cancel();
            }
        };
    }

    /**
     *  Add status monitor
     *
     * @param listener listener
     */
    public void addListener(OnWebListener listener) {
        synchronized (lock) {
            // Duplicates are found with equals and ignored.
            if (listeners.contains(listener)) {
                Logger.info(TAG, "already exist in StatusListenerList");
                return;
            }

            listeners.add(listener);
            Logger.debugObject(TAG, "add listener to StatusListenerList " + listeners.size());
        }
    }

    /**
     *  Remove status listener
     *
     * @param listener listener
     */
    public void removeListener(OnWebListener listener) {
        synchronized (lock) {
            // Removing a listener that is not present changes nothing.
            listeners.remove(listener);
            Logger.debugObject(TAG, "remove listener from StatusListenerList " + listeners.size());
        }
    }

    /**
     * Each call wraps the action in a new listener that overrides only onPageUrlChanged. Since
     * every wrapper is a new object, the duplicate check never rejects it, and adding the same
     * action twice runs it twice.
     */
    public void addUrlOverrideAction(Action1<String> urlOverrideAction) {
        this.addListener(new OnWebListener(){
            @Override
            public void onPageUrlChanged(WebView webView, String url) {
                urlOverrideAction.call(url);
            }
        });
    }

    public void addPageStartedAction(Action1<String> pageStartedAction) {
        // Fires for allowed starts with the URL and for blocked starts with null.
        this.addListener(new OnWebListener(){
            @Override
            public void onPageStarted(String url) {
                pageStartedAction.call(url);
            }
        });
    }


    public void addPageFinishedAction(Action1<String> pageFinishedAction) {
        // Fires from onPageFinished with the finished URL.
        this.addListener(new OnWebListener(){
            @Override
            public void onPageFinished(String url) {
                pageFinishedAction.call(url);
            }
        });
    }

    public void addReceivedErrorAction(Action2<Integer, String> receivedErrorAction) {
        // Receives the error code and failing URL from onReceivedError.
        this.addListener(new OnWebListener(){
            @Override
            public void onError(int errorCode, String url) {
                receivedErrorAction.call(errorCode, url);
            }
        });
    }
}
