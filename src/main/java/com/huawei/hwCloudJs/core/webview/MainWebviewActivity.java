/*
 * Hosts a WebView that loads the URL passed in the "url" intent extra, and wires in optional
 * helpers that JsClientApi supplies: a WebView hook object, an action bar controller, file chooser
 * and download listeners, and a set of JavaScript interface classes. Three views take turns on
 * screen: a loading layout while a page starts, the WebView once progress reaches 80 and a short
 * delay passes, and a no-network layout when an error hits the current page. The callbacks
 * coordinate these views through the shared pageState and progressDone flags. JavaScript
 * interfaces are attached only while the page URL passes JsClientApi.isUrlWhileList and are
 * removed when navigation leaves it. HTML, CSS and JS requests may be answered from CacheManager
 * instead of the network, and lifecycle, activity and permission results are forwarded to the JS
 * bridge identified by jsApiId.
 */
package com.huawei.hwCloudJs.core.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.lives.R;
import com.huawei.hwCloudJs.api.IJsActionbar;
import com.huawei.hwCloudJs.api.IJsWebview;
import com.huawei.hwCloudJs.api.WebviewDownloadListenner;
import com.huawei.hwCloudJs.api.WebviewFileChooserListenner;
import com.huawei.hwCloudJs.api.WebviewObject;
import com.huawei.hwCloudJs.broadcast.LocalBroadcastHolder;
import com.huawei.hwCloudJs.util.NetSettingsLauncher;
import com.huawei.hwCloudJs.util.NetworkUtils2;
import com.huawei.hwCloudJs.service.jsapi.OnHideMsg;
import com.huawei.hwCloudJs.service.jsapi.OnShowMsg;
import com.huawei.hwCloudJs.service.jsapi.network.NetworkChangeMsg;
import com.huawei.hwCloudJs.support.cache.CacheEntry;
import com.huawei.hwCloudJs.support.cache.CacheManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class MainWebviewActivity extends Activity {
    /**
     * Message code that onProgressChanged posts to progressHandler and that handleMessage checks
     * before revealing the page.
     */
    private static final int MSG_PROGRESS_DONE = 4097;

    /**
     * Delay between first reaching 80 percent progress and revealing the WebView; a new page start
     * inside this window clears progressDone, so the pending reveal does nothing.
     */
    private static final int PROGRESS_DELAY_MS = 300;

    private static final String TAG = "MainWebviewActivity";

    /**
     * STATE_ERROR is set by the error callbacks and stops progress from revealing the WebView;
     * STATE_NORMAL is restored by a retry tap, by back navigation or in onDestroy.
     */
    private static final int STATE_ERROR = 0;

    private static final int STATE_NORMAL = 1;

    private WebviewFileChooserListenner fileChooserListener;

    private IJsWebview jsWebview;

    private View noNetLayout;

    private RelativeLayout loadingLayout;

    private ProgressBar progressBar;

    private FrameLayout webViewLayout;

    private WebView webView;

    private Button setNetButton;

    private String url;

    private String urlTitle;

    private int pageState = STATE_NORMAL;

    private IJsActionbar jsActionbar = null;

    /**
     * True while the JsClientApi interface objects are bound to webView; updateJsInterfaces
     * compares it with the whitelist check so that interfaces are only added or removed when that
     * state changes.
     */
    private boolean jsInterfacesAdded = false;

    /**
     * Registered in onCreate for connectivity broadcasts. It keeps the WebView's online flag in
     * step with the device and pushes the new network type to the JS side as a NetworkChangeMsg.
     * It does nothing once onDestroy has cleared webView.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (webView != null) {
                webView.setNetworkAvailable(NetworkUtils2.isNetworkAvailable());
                if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    NetworkChangeMsg networkChangeMsg = new NetworkChangeMsg();
                    networkChangeMsg.setNetworkType(NetworkUtils2.getNetworkType());
                    JsClientApi.notifyNativeMsg(networkChangeMsg);
                }
            }
        }
    };

    /**
     * Set only after registerReceiver has run, so onDestroy never unregisters a receiver that was
     * never registered, for example when onCreate finished early because the url was empty.
     */
    private boolean receiverRegistered = false;

    /**
     * Bridge id from JsClientApi.createApi; it routes show and hide messages and is released in
     * onDestroy. It stays empty if onCreate returned before creating the bridge.
     */
    private String jsApiId = "";

    private ActionBar actionBar;

    private ImageView backImageView;

    private TextView titleTextView;

    /**
     * Set once per page load when progress first reaches 80, and cleared in each onPageStarted;
     * the handler reveals the WebView only if the flag is still set when the delayed message
     * arrives.
     */
    private boolean progressDone = false;

    /**
     * URL of the page most recently started or finished; the request-based error callbacks compare
     * against it so that failing sub-resources do not switch the screen to the error view.
     */
    private String currentUrl;

    /**
     * Title from the action bar controller; while it is non-empty, page titles do not replace it.
     */
    private String title;

    private WebviewDownloadListenner downloadListener;

    /**
     * Example: progress reaches 85 at time t, so the message arrives at t+300 ms. If a link was
     * clicked at t+100 ms, onPageStarted has already reset progressDone to false, and the loading
     * view stays on screen.
     */
    Handler progressHandler = new Handler() {
        public void handleMessage(Message message) {
            if (MSG_PROGRESS_DONE == message.what && progressDone) {
                if (loadingLayout == null || webViewLayout == null || progressBar == null) {
                    return;
                }
                Log.i(TAG, "onProgressChanged show");
                if (noNetLayout != null) {
                    noNetLayout.setVisibility(View.GONE);
                }
                webViewLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Created and registered only when LocalBroadcastHolder supplies a manager; otherwise it stays
     * null and onDestroy skips it.
     */
    private FinishReceiver finishReceiver;

    /**
     * Closes this activity on the local finish-all broadcast, which lets another component close
     * every open instance at once.
     */
    class FinishReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    /**
     * Passes the current page URL, title, WebView and bridge id to the controller's start-icon
     * listener; setStartIcon attaches this listener only when a start icon exists.
     */
    class StartButtonClickListener implements View.OnClickListener {
        public void onClick(View v) {
            Log.i(TAG, "JS StartButtonClick");
            if (jsActionbar != null) {
                if (jsActionbar.getStartClickListenner() != null && webView != null) {
                    jsActionbar.getStartClickListenner().onActionbarClickListener(webView.getUrl(), webView.getTitle(), webView, jsApiId);
                }
            }
        }
    }

    class BrowserChromeClient extends WebChromeClient {
        private BrowserChromeClient() {
        }

        /**
         * Matches the whole string against Patterns.WEB_URL, so a title that is itself a web
         * address is rejected while an ordinary sentence is not.
         */
        private boolean isWebUrl(String url) {
            boolean bVal;
            Matcher matcher = Patterns.WEB_URL.matcher(url);
            if (matcher.matches()) {
                bVal = true;
            } else {
                bVal = false;
            }
            return bVal;
        }

        /**
         * The four dialog callbacks share one rule. While the activity is finishing, the JS result
         * is cancelled and true is returned, so no dialog opens on a closing window and the page's
         * script is not left waiting. Otherwise the default handling applies.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!isFinishing()) {
                return super.onJsAlert(view, url, message, result);
            }
            result.cancel();
            return true;
        }

        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            if (!isFinishing()) {
                return super.onJsBeforeUnload(view, url, message, result);
            }
            result.cancel();
            return true;
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (!isFinishing()) {
                return super.onJsConfirm(view, url, message, result);
            }
            result.cancel();
            return true;
        }

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (!isFinishing()) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            result.cancel();
            return true;
        }

        /**
         * Drives both the thin progress bar and the one-time reveal of the page. A null URL or the
         * error state leaves the loading or error view as it is. Otherwise the first report at or
         * above 80 sets progressDone and schedules MSG_PROGRESS_DONE; for example, reports of 30,
         * 70, 85 and 100 post exactly one message, at 85.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            if (loadingLayout == null || progressBar == null) {
                return;
            }
            progressBar.setProgress(newProgress);
            String url = view.getUrl();
            Log.i(MainWebviewActivity.TAG, "onProgressChanged" + pageState + "newProgress" + newProgress + progressDone);
            if (url == null || pageState == STATE_ERROR) {
            } else if (newProgress >= 80 && !progressDone) {
                Log.i(MainWebviewActivity.TAG, "onProgressChanged done");
                progressDone = true;
                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_DONE, PROGRESS_DELAY_MS);
            }
        }

        /**
         * Skips empty titles and titles that look like web addresses, and never overrides a title
         * supplied by the intent or the controller.
         */
        public void onReceivedTitle(WebView webView, String title) {
            if (TextUtils.isEmpty(title) || isWebUrl(title)) {
                Log.i(TAG, "onReceivedTitle isEmpty isUrl");
                return;
            }
            // Only use the page title when no title was given by the intent or the actionbar
            if (TextUtils.isEmpty(urlTitle) && TextUtils.isEmpty(MainWebviewActivity.this.title)) {
                Log.i(TAG, "onReceivedTitle set done" + title);
                setTitleText(title);
            }
            return;
        }

        /**
         * Without a listener it returns false, which leaves the request to WebView's default
         * handling; otherwise the listener decides and owns filePathCallback.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i(TAG, "onShowFileChooser");
            if (fileChooserListener == null) {
                return false;
            }
            return fileChooserListener.onShowFileChooser(MainWebviewActivity.this, webView, filePathCallback, fileChooserParams);
        }

        /**
         * The three openFileChooser overloads are not part of WebChromeClient's public API; each
         * one only forwards to the file chooser listener when a listener exists.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            Log.i(MainWebviewActivity.TAG, "openFileChooser");
            if (fileChooserListener == null) {
                return;
            }
            fileChooserListener.openFileChooser(MainWebviewActivity.this, filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            Log.i(MainWebviewActivity.TAG, "openFileChooser2");
            if (fileChooserListener == null) {
                return;
            }
            fileChooserListener.openFileChooser(MainWebviewActivity.this, filePathCallback, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            Log.i(MainWebviewActivity.TAG, "openFileChooser3");
            if (fileChooserListener == null) {
                return;
            }
            fileChooserListener.openFileChooser(MainWebviewActivity.this, filePathCallback, acceptType, capture);
        }
    }

    /**
     * Handles page lifecycle, errors, navigation and request interception; it shares pageState,
     * currentUrl and progressDone with the chrome client.
     */
    class BrowserViewClient extends WebViewClient {
        private BrowserViewClient() {
        }

        /**
         * Records the URL even in the error state, so a later error for the same page still
         * matches currentUrl.
         */
        public void onPageFinished(WebView view, String url) {
            Log.i(MainWebviewActivity.TAG, "onPageFinished");
            currentUrl = url;
            if (pageState == STATE_ERROR) {
                return;
            }
            super.onPageFinished(view, url);
        }

        /**
         * Each new page restarts the reveal cycle. Interfaces are matched to the new URL,
         * progressDone is cleared, and the loading view replaces the WebView until
         * onProgressChanged and the handler show it again. invalidateOptionsMenu makes
         * onCreateOptionsMenu rebuild the controller icons with the new currentUrl.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(MainWebviewActivity.TAG, "onPageStarted");
            currentUrl = url;
            updateJsInterfaces(url);
            progressDone = false;
            if (loadingLayout == null || webViewLayout == null) {
            } else {
                webViewLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
            invalidateOptionsMenu();
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Legacy error callback; it always notifies jsWebview first. On M and later, the
         * request-based overload below owns the error view, and its super call routes main-frame
         * errors back here, so this method stops after the notification and the UI is not switched
         * twice.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError");
            if (jsWebview != null) {
                jsWebview.onReceivedError(view, errorCode, description, failingUrl);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            // Below M, every error reported here marks the page as failed; the three layouts are
            // dereferenced without null checks, so initViews must have found them.
            pageState = STATE_ERROR;
            loadingLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Any SSL error switches to the no-network view and sets the error state; the base
         * implementation then cancels the load.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            pageState = STATE_ERROR;
            loadingLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            Log.e(TAG, "onReceivedSslError");
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returning true keeps the WebView from loading the URL. jsWebview gets the first chance
         * to take it. A URL that java.net.URL can parse loads in place once interfaces have been
         * matched to it, and anything else is treated as an external link.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view == null || url == null) {
                return true;
            }
            if (jsWebview != null && jsWebview.overrideUrlLoading(view, url)) {
                return true;
            }
            if (!isMalformedUrl(url)) {
                Log.i(MainWebviewActivity.TAG, "shouldOverrideUrlLoading");
                updateJsInterfaces(url);
                return false;
            }
            // Non-URL schemes are handed to a browsable external activity
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Clearing the component and selector leaves only the URI, the action and the
            // BROWSABLE category to choose the target; -1 asks for no result. A missing handler is
            // only logged, and the navigation still counts as handled.
            try {
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException e) {
                Log.e(MainWebviewActivity.TAG, "ActivityNotFoundException...");
            }
            return true;
        }

        /**
         * Maps the path suffix to a MIME type and asks the cache. For example, "/app/main.css"
         * gives text/css, "/" or an empty path gives text/html, and "/logo.png" gives an empty
         * type, which interceptCachedResponse turns into null so WebView loads it from the
         * network.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request == null || request.getUrl() == null) {
                return null;
            }
            Uri uri = request.getUrl();
            String url = uri.toString();
            String mimeType = "";
            String path = uri.getPath();
            if (TextUtils.isEmpty(path) || "/".equalsIgnoreCase(path) || path.endsWith(".html")) {
                mimeType = "text/html";
            } else if (path.endsWith(".css")) {
                mimeType = "text/css";
            } else if (path.endsWith(".js")) {
                mimeType = "application/x-javascript";
            }
            return interceptCachedResponse(url, mimeType);
        }

        /**
         * Older overload of the same lookup; an unparsable URL falls through to a normal network
         * load. A path of "/" is not listed here, so it maps to an empty type and is never served
         * from the cache by this overload.
         */
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            URL urlObj;
            try {
                urlObj = new URL(url);
            } catch (MalformedURLException e) {
                Log.e(TAG, "MalformedURLException" + e.getMessage());
                return null;
            }
            String mimeType = "";
            String path = urlObj.getPath();
            if (TextUtils.isEmpty(path) || path.endsWith(".html")) {
                mimeType = "text/html";
            } else if (path.endsWith(".css")) {
                mimeType = "text/css";
            } else if (path.endsWith(".js")) {
                mimeType = "application/x-javascript";
            }
            return interceptCachedResponse(url, mimeType);
        }

        /**
         * Only an HTTP error for the page itself, where the request URL equals currentUrl,
         * switches to the error view and notifies jsWebview; errors from images, scripts and other
         * sub-resources are only logged.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.e(TAG, "onReceivedHttpError");
            if (request != null && request.getUrl() != null && request.getUrl().toString().equals(currentUrl)) {
                Log.e(TAG, "onReceivedHttpError true");
                pageState = STATE_ERROR;
                loadingLayout.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                if (jsWebview != null) {
                    jsWebview.onReceivedHttpError(view, request, errorResponse);
                }
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Uses the same currentUrl filter as onReceivedHttpError; the super call forwards
         * main-frame errors to the legacy overload, which notifies jsWebview.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "onReceivedError new");
            if (!(request == null || request.getUrl() == null || !request.getUrl().toString().equals(currentUrl))) {
                Log.e(TAG, "onReceivedError new true");
                pageState = STATE_ERROR;
                loadingLayout.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Does nothing until initActionBar has found the custom title view, so any title set before
     * then is dropped.
     */
    private void setTitleText(String title) {
        if (actionBar == null || titleTextView == null) {
            return;
        }
        titleTextView.setText(title);
    }

    /**
     * Attaches interfaces for the start URL taken from the intent.
     */
    private void addJsInterfaces() {
        addJsInterfaces(url);
    }

    /**
     * Brings the bound interfaces in line with pageUrl. A whitelisted URL adds them if they are
     * absent, and any other URL, including null, removes them if they are present; when the states
     * already match, nothing changes.
     */
    private void updateJsInterfaces(String pageUrl) {
        if (webView == null) {
            return;
        }
        boolean allowed = pageUrl != null && JsClientApi.isUrlWhileList(pageUrl);
        if (allowed && !jsInterfacesAdded) {
            addJsInterfaces(pageUrl);
        } else if (!allowed && jsInterfacesAdded) {
            removeJsInterfaces();
        }
    }

    /**
     * Removes every name in the interface map and always clears the flag, even when the map or
     * webView is null.
     */
    private void removeJsInterfaces() {
        HashMap<String, Class> interfacemap = JsClientApi.getjsInterfacemap();
        if (interfacemap != null && webView != null) {
            for (String name : interfacemap.keySet()) {
                webView.removeJavascriptInterface(name);
            }
        }
        jsInterfacesAdded = false;
    }

    /**
     * Creates a fresh instance of each mapped class through its no-argument constructor and binds
     * it under its map key; WebviewObject instances also receive this WebView.
     */
    @SuppressLint({"JavascriptInterface"})
    private void addJsInterfaces(String pageUrl) {
        HashMap<String, Class> interfacemap = JsClientApi.getjsInterfacemap();
        boolean isUrlWhileList = pageUrl != null && JsClientApi.isUrlWhileList(pageUrl);
        Log.i(TAG, "JsClientApi.isUrlWhileList()" + isUrlWhileList);
        // An empty map or a URL outside the whitelist skips everything and leaves the flag
        // unchanged.
        if (interfacemap == null || interfacemap.size() <= 0 || !isUrlWhileList) {
            return;
        }
        // The flag is set before the loop, so it stays true even if some classes fail to
        // instantiate; removeJsInterfaces later removes every name regardless.
        jsInterfacesAdded = true;

        for (Map.Entry<String, Class> entry : interfacemap.entrySet()) {
            Class value = entry.getValue();
            String errorInfo = "Js addJsInterface ";
            try {

                Object webviewObject = value.newInstance();
                if (webviewObject instanceof WebviewObject) {
                    ((WebviewObject) webviewObject).setWebView(webView);
                }
                webView.addJavascriptInterface(webviewObject, entry.getKey());
            } catch (InstantiationException e) {
                errorInfo = errorInfo + "InstantiationException";
                Log.e(TAG, errorInfo);
            } catch (IllegalAccessException e) {
                errorInfo = errorInfo + "IllegalAccessException";
                Log.e(TAG, errorInfo);
            }
        }
    }

    /**
     * Resolves a color resource by name in this app's package. getIdentifier returns 0 for an
     * unknown name, getColor then throws NotFoundException, and the text color stays unchanged.
     */
    private void setTitleColor(String titleColorid) {
        if (TextUtils.isEmpty(titleColorid)) {
            Log.e(TAG, "titleColorid isEmpty");
            return;
        }
        try {
            if (actionBar == null || titleTextView == null) {
                return;
            }
            titleTextView.setTextColor(getResources().getColor(getResources().getIdentifier(titleColorid, "color", getPackageName())));
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Resources.NotFoundException");
        }
    }

    /**
     * True when java.net.URL rejects the string, for example a scheme with no protocol handler;
     * shouldOverrideUrlLoading uses this to hand the URL to an external app.
     */
    private boolean isMalformedUrl(String url) {
        try {
            new URL(url);
            return false;
        } catch (MalformedURLException e) {
            Log.i(TAG, "loadPage, MalformedURLException:" + e.getMessage());
            return true;
        }
    }

    /**
     * Shows the loading layout first; the retry and settings click handlers are attached only when
     * the WebView was found.
     */
    private void initViews() {

        webViewLayout = (FrameLayout) findViewById(R.id.webviewlay);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_hor);
        webView = (WebView) findViewById(R.id.webView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_progressbar);
        loadingLayout.setVisibility(View.VISIBLE);
        noNetLayout = findViewById(R.id.nonetLayout);
        setNetButton = (Button) findViewById(R.id.setNetBtn);

        LinearLayout noNetBody = (LinearLayout) findViewById(R.id.lay_nonet_fail);
        if (webView == null) {
            Log.e(TAG, "browser is null!");
            return;
        }
        if (noNetBody != null) {
            noNetBody.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.i(TAG, "nonet_lay onClick");
                    // Retries only when a network is available. Clearing the error state first
                    // lets the reload's progress reveal the page again; without a network, the tap
                    // does nothing.
                    if (NetworkUtils2.isNetworkAvailable()) {
                        Log.i(TAG, "nonet_lay onClick isNetworkAvailable");
                        pageState = STATE_NORMAL;
                        webView.reload();
                    }
                }
            });
        }
        if (setNetButton != null) {
            setNetButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NetSettingsLauncher.launch(MainWebviewActivity.this);
                }
            });
        }
    }

    /**
     * Expects actionBar to come from getActionBar and creates jsActionbar first. Without a
     * controller, the custom bar keeps its layout defaults; with one, isShow decides between
     * styling the bar (color, start icon, fixed title) and hiding it.
     */
    private void initActionBar() {
        initJsActionbar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        // This call replaces all other display options, so only the custom view is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.jssdk_actionbar_layout);
        View actionBarView = actionBar.getCustomView();
        if (actionBarView == null) {
            return;
        }
        backImageView = (ImageView) actionBarView.findViewById(R.id.back_to_homepage);
        titleTextView = (TextView) actionBarView.findViewById(R.id.actionbar_title_textview);
        if (backImageView != null && titleTextView != null && jsActionbar != null) {
            if (jsActionbar.isShow()) {
                setTitleText("");
                setTitleColor(jsActionbar.textcolorID());
                setStartIcon(jsActionbar.getStartIcon());
                // Stored in the field so that onReceivedTitle keeps a title supplied by the
                // controller.
                title = jsActionbar.getActionbarTitle();
                if (!TextUtils.isEmpty(title)) {
                    setTitleText(title);
                }
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Builds the action bar controller from the class JsClientApi provides; an object that does
     * not implement IJsActionbar, or a failed instantiation, leaves jsActionbar null.
     */
    private void initJsActionbar() {
        Class jsActionClass = JsClientApi.getjsActionbarClass();
        if (jsActionClass != null) {
            String errorInfo = "Js initJsActionbar ";
            try {
                Object jsActionbarobject = jsActionClass.newInstance();
                if (jsActionbarobject instanceof IJsActionbar) {
                    jsActionbar = (IJsActionbar) jsActionbarobject;
                    jsActionbar.setContext(this);
                }
            } catch (InstantiationException e) {
                errorInfo = errorInfo + "InstantiationException";
                Log.e(TAG, errorInfo);
            } catch (IllegalAccessException e) {
                errorInfo = errorInfo + "IllegalAccessException";
                Log.e(TAG, errorInfo);
            }
        }
    }

    /**
     * Same pattern for the WebView hook; on any failure jsWebview stays null and every callback
     * skips it.
     */
    private void initJsWebview() {
        Class jsWebviewClass = JsClientApi.getjsWebviewClass();
        if (jsWebviewClass != null) {
            String errorInfo = "Js initJsWebview ";
            try {
                Object jsWebviewObject = jsWebviewClass.newInstance();
                if (jsWebviewObject instanceof IJsWebview) {
                    jsWebview = (IJsWebview) jsWebviewObject;
                }
            } catch (InstantiationException e) {
                errorInfo = errorInfo + "InstantiationException";
                Log.e(TAG, errorInfo);
            } catch (IllegalAccessException e) {
                errorInfo = errorInfo + "IllegalAccessException";
                Log.e(TAG, errorInfo);
            }
        }
    }

    /**
     * Each result goes to the file chooser listener and then to JsClientApi, so both see every
     * request code and must ignore codes they did not start.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(TAG, "onActivityResult...");
        if (fileChooserListener != null) {
            fileChooserListener.onActivityResult(requestCode, resultCode, intent);
        }
        JsClientApi.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Before going back, interfaces are matched to the URL of the entry that becomes current; for
     * example, leaving a non-whitelisted page for a whitelisted one re-adds them before that page
     * loads. pageState is reset so the previous page can be revealed even after an error.
     */
    public void onBackPressed() {
        pageState = STATE_NORMAL;
        if (webView.canGoBack()) {
            Log.i(TAG, "goBack");
            WebBackForwardList history = webView.copyBackForwardList();
            int previousIndex = history.getCurrentIndex() - 1;
            if (previousIndex >= 0) {
                WebHistoryItem previousItem = history.getItemAtIndex(previousIndex);
                updateJsInterfaces(previousItem == null ? null : previousItem.getUrl());
            }
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Order matters here. An empty url closes the activity before any receiver or bridge exists.
     * Views and helpers are built before the settings and clients are applied. Interfaces are
     * attached after the bridge is created and before loadUrl, so the first page starts with them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jssdk_webmain);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                url = intent.getStringExtra("url");
                urlTitle = intent.getStringExtra("urlTitle");
            } catch (RuntimeException e) {
                Log.e(TAG, "getStringExtra RuntimeException!");
            } catch (Exception e) {
                Log.e(TAG, "getStringExtra Exception!");
            }
        }
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url invalid!");
            finish();
            return;
        }
        initViews();
        initJsWebview();
        actionBar = getActionBar();
        initActionBar();
        fileChooserListener = JsClientApi.webviewFileChooserListenner();
        downloadListener = JsClientApi.webViewDownLoadListener();
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Runs right after JavaScript is enabled, before any page loads.
        removeUnsafeJsInterfaces(webView);
        // Every load goes to the network, and cached content is
        // served only through shouldInterceptRequest.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Blocks file URLs, and blocks pages loaded from file URLs from reaching other origins.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Lets scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSavePassword(false);
        setUserAgent();
        setMixedContentMode2();
        webView.requestFocus();
        webView.setWebChromeClient(new BrowserChromeClient());
        webView.setWebViewClient(new BrowserViewClient());
        if (downloadListener != null) {
            downloadListener.setContext(getApplicationContext());
            webView.setDownloadListener(downloadListener);
        } else {
            // Without a provided listener, downloads are handed to an external app through an
            // ACTION_VIEW intent.
            webView.setDownloadListener(new DownloadStartListener());
        }
        jsApiId = JsClientApi.createApi(webView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Unregistered in onDestroy; receiverRegistered records that this call has run.
        registerReceiver(networkReceiver, filter);
        receiverRegistered = true;
        localBroadcastManager = LocalBroadcastHolder.getLocalBroadcastManager();
        if (localBroadcastManager != null) {
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("com.huawei.jssdk.finishAll");
            finishReceiver = new FinishReceiver();
            localBroadcastManager.registerReceiver(finishReceiver, filter2);
        }
        addJsInterfaces();
        if (!TextUtils.isEmpty(urlTitle)) {
            setTitleText(urlTitle);
        }
        webView.loadUrl(url);
    }

    /**
     * Removes these three bridge names from the page's JavaScript scope; it does so whether or not
     * they were registered.
     */
    private static void removeUnsafeJsInterfaces(WebView webView2) {
        webView2.removeJavascriptInterface("accessibility");
        webView2.removeJavascriptInterface("accessibilityTraversal");
        webView2.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Lets the controller build the action bar icons once a page has started (currentUrl is set)
     * and the start icon view exists; otherwise the default menu is used.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!(jsActionbar == null || currentUrl == null || webView == null || backImageView == null)) {
            jsActionbar.setControlIcon(this, webView, currentUrl, backImageView, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Releases the bridge and both receivers, then detaches the WebView from its layout before
     * destroying it. Setting webView to null makes any later callback that checks it do nothing.
     */
    public void onDestroy() {
        JsClientApi.destroyApi(jsApiId);
        pageState = STATE_NORMAL;
        if (!(networkReceiver == null || !receiverRegistered)) {
            unregisterReceiver(networkReceiver);
        }
        if (!(localBroadcastManager == null || finishReceiver == null)) {
            localBroadcastManager.unregisterReceiver(finishReceiver);
        }
        if (webView != null) {
            if (webViewLayout != null) {
                webViewLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Every item is reported as handled, whether or not a controller exists, and the base class
     * dispatch is not called.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (jsActionbar != null) {
            jsActionbar.handleOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The home (up) item closes the activity; all other items go to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * OnHideMsg and OnShowMsg tell the bridge the page has gone to the background or come back;
     * both are sent before the superclass call.
     */
    protected void onPause() {
        JsClientApi.notifyNativeMsgToBridge(jsApiId, new OnHideMsg());
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult...");
        JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
    }

    protected void onResume() {
        JsClientApi.notifyNativeMsgToBridge(jsApiId, new OnShowMsg());
        super.onResume();
    }

    /**
     * With a non-empty suffix, it either appends the suffix to WebView's default agent string or,
     * when the original is not wanted, uses the suffix as the whole string. For example, a default
     * of "Mozilla/5.0 (...)" plus " App" gives "Mozilla/5.0 (...) App", with no separator added.
     * An empty suffix keeps the default.
     */
    private void setUserAgent() {
        String userAgentSuffix = JsClientApi.webViewUserAgentString();
        boolean isneedoriginalUserAgent = JsClientApi.isneedoriginalUserAgent();
        WebSettings webSettings = webView.getSettings();
        if (!TextUtils.isEmpty(userAgentSuffix)) {
            if (isneedoriginalUserAgent) {
                userAgentSuffix = webSettings.getUserAgentString() + userAgentSuffix;
            }
            webSettings.setUserAgentString(userAgentSuffix);
        }

    }

    /**
     * A null icon hides the start view; a non-null icon shows it and wires
     * StartButtonClickListener.
     */
    private void setStartIcon(Drawable startIcon) {
        Log.i(TAG, "JS actionbar_start_icon Visible");
        if (backImageView != null) {
            if (startIcon != null) {
                backImageView.setVisibility(View.VISIBLE);
                backImageView.setImageDrawable(startIcon);
                backImageView.setOnClickListener(new StartButtonClickListener());
                return;
            }
            backImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Mixed content mode exists only from LOLLIPOP onward; the value from JsClientApi is applied
     * as it is.
     */
    private void setMixedContentMode2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mixmode = JsClientApi.webSettingsMixmode();
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(mixmode);
        }
    }

    public class DownloadStartListener implements DownloadListener {
        public DownloadStartListener() {
        }

        /**
         * Hands the download URL to any app that can view it; an empty URL, or no matching app, is
         * only logged.
         */
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = null;
            String errorInfo = "Download fail: url is null";
            if (TextUtils.isEmpty(url)) {
                Log.e(MainWebviewActivity.TAG, errorInfo);
                return;
            }
            uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e(MainWebviewActivity.TAG, "ActivityNotFoundException...");
                    return;
                }
            }
            Log.e(MainWebviewActivity.TAG, "Download failed: uri is null...");
        }
    }

    /**
     * Returns a response only when the MIME type is known and the cache has an entry; null lets
     * WebView fetch normally. The cached value is cast to String, re-encoded as UTF-8 and served
     * with that charset. getBytes("UTF-8") declares UnsupportedEncodingException, which is an
     * IOException, so that failure is caught here.
     */
    private WebResourceResponse interceptCachedResponse(String url, String mimeType) {
        WebResourceResponse webResourceResponse = null;
        if (!mimeType.isEmpty()) {
            try {
                CacheEntry cache = CacheManager.getInstance().get(url);
                if (cache != null) {
                    Log.i(TAG, "cache != null");
                    webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", new ByteArrayInputStream(((String) cache.getValue()).getBytes("UTF-8")));
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException" + e.getMessage());
            }
        }
        return webResourceResponse;
    }
}
