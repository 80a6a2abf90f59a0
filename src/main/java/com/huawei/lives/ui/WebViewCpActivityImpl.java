/*
 * Hosts the app's WebView pages as an abstract activity. onCreate inflates the layout and builds
 * an activity-scoped WebViewModel; then initWebView2 reads the intent url, applies WebSettings,
 * installs the JavaScript bridges and hands off to the subclass's initWebContent. View-model
 * events drive reloads, browser jumps and title-bar updates. A compliance flag set by the title
 * observer stops later title updates and shortens back handling. Back presses first ask the page
 * through a JavaScript onGoBack callback, and only when the page declines fall back to history,
 * return-page or finish logic. StartArgs turns launch intent extras into typed values.
 */
package com.huawei.lives.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.HwPub;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityWebLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.utils.RetPageUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.web.interfaces.AndroidJsCallback;
import com.huawei.lives.web.interfaces.JSResultEvent;
import com.huawei.lives.web.interfaces.JsInterfaceHwLives;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.web.interfaces.model.RightBtnData;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.component.PubTitleBar;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.util.List;

/**
 * 负责webview的所有初始化及JS方法的支持
 *
 */
public abstract class WebViewCpActivityImpl extends UiBaseActivity {
    private static final String TAG = "WebViewCpImplActivity";

    /**
     * Assigned in onCreate. It stays null when setContentView throws, and the activity then
     * finishes before any other setup.
     */
    public ActivityWebLayoutBinding binding;

    /**
     * Created with activity scope in onCreate and shared with the layout binding; initWebView2
     * passes it on to initWebContent.
     */
    public WebViewModel viewModel;

    /**
     * Found by id in onCreate and destroyed by the destroy callback; lifecycle methods null-check
     * it because initWebView2 may stop early.
     */
    public LivesWebView webView;

    /**
     * Stays null unless initJsInterfaces installed the bridges, which happens only for an https
     * url accepted by the whitelist check; onResume then skips the lifecycle report.
     */
    public JsInterfaceHwLives jsInterface;

    /**
     * Changed only through setHasPubId and read by the title observer: when a jumpType is present,
     * page titles reach the title text only while this is true.
     */
    public boolean hasPubId;

    /**
     * Once true, later title events are ignored and back presses the page does not handle go
     * straight to the default handling; the destroy callback clears it.
     */
    public boolean notComplianceFlag = false;

    /**
     * True only between onResume and the next onPause, onStop or destroy.
     */
    public boolean isResumed = false;
    /**
     * Changed only through setLoaded.
     */
    public boolean isLoaded;

    /**
     * Changed only through setNeedsRefresh.
     */
    public boolean needsRefresh;

    public interface ArgsKey {
    }

    /**
     * webview设置界面启动的Intent参数。
     */
    public static class StartArgs {

        public String url;

        public String title;

        public boolean isChangeTitle;

        public boolean isCp;

        public int permissionLevel;

        public String pubId;

        public String pubName;

        public String pubLogo;

        public String airwindow;

        public String addressCode;

        public int jumpType;

        public boolean isSupportDownload;

        public boolean hwColumn;

        public int fromType;

        public int customActivityType;

        /**
         * Every extra is read with IntentUtils helpers. A null intent skips all reads, so the
         * result keeps Java defaults: null strings, zero ints (jumpType 0) and isCp false.
         */
        public static StartArgs fromIntent(Intent intent) {
            StartArgs startIntent = new StartArgs();
            if (intent != null) {
                startIntent.url = IntentUtils.safeGetStringExtra(intent, "url");
                startIntent.title = IntentUtils.safeGetStringExtra(intent, "title");
                startIntent.isChangeTitle = IntentUtils.safeGetBooleanExtra(intent, "isChangeTitle", false);
                // Defaults to true when the extra is missing.
                startIntent.isCp = IntentUtils.safeGetBooleanExtra(intent, "isCp", true);
                // Replaces the url read above with its UriUtils.normalizeUrl form, so url ends up
                // holding the normalized value.
                startIntent.url = UriUtils.normalizeUrl(IntentUtils.safeGetStringExtra(intent, "url"));
                startIntent.permissionLevel = IntentUtils.safeGetIntExtra(intent, "permissionLevel", 0);
                startIntent.airwindow = IntentUtils.safeGetStringExtra(intent, "airwindow");
                startIntent.addressCode = IntentUtils.safeGetStringExtra(intent, "addressCode");
                startIntent.hwColumn = IntentUtils.safeGetBooleanExtra(intent, "hwColumn", false);
                // A missing extra gives -1, which falls to the default branch and leaves pubId,
                // pubName and pubLogo null.
                startIntent.jumpType = IntentUtils.safeGetIntExtra(intent, "jumpType", -1);
                startIntent.fromType = IntentUtils.safeGetIntExtra(intent, "fromType", 0);
                startIntent.customActivityType = IntentUtils.safeGetIntExtra(intent, "customActivityType", 0);
                startIntent.isSupportDownload = IntentUtils.safeGetBooleanExtra(intent, "isSupportDownload", false);
                Logger.debugObject(TAG, "jumpType: " + startIntent.jumpType);
                // jumpType 1 reads id, name and logo from extras; 2 reads only the id; 0 derives
                // the id from the normalized url through UiStarter.UriParamter.getHilivesPubId.
                switch (startIntent.jumpType) {
                    case 1:
                        startIntent.pubId = IntentUtils.safeGetStringExtra(intent, "pubId");
                        startIntent.pubName = IntentUtils.safeGetStringExtra(intent, "pubName");
                        startIntent.pubLogo = IntentUtils.safeGetStringExtra(intent, "pubLogo");
                        break;

                    case 2:
                        startIntent.pubId = IntentUtils.safeGetStringExtra(intent, "pubId");
                        break;

                    case 0:
                        startIntent.pubId = UiStarter.UriParamter.getHilivesPubId(Uri.parse(startIntent.url));
                        break;

                    default:
                        break;
                }
            }
            return startIntent;
        }

        /**
         * Returns the raw url extra without the normalization applied in fromIntent; back handling
         * and the title check compare against this raw form.
         */
        public static String getUrlFromIntent(Intent intent) {
            if (intent != null) {
                return IntentUtils.safeGetStringExtra(intent, "url");
            }
            return null;
        }

        /**
         * Get the url from args.
         *
         * @return url
         */
        public String getUrlFromArgs() {
            return url;
        }

        /**
         * Get the title fron args.
         *
         * @return title
         */
        public String getTitle() {
            return title;
        }

        /**
         * To judge isChangeTitle whether enabled or not.
         *
         * @return true for enabling isChangeTitle; false for disabling isChangeTitle.
         */
        public boolean isChangeTitleEnabled() {
            return isChangeTitle;
        }

        /**
         * To judge isCP whether enabled or not.
         *
         * @return true for enabling isCP; false for disabling isCP.
         */
        public boolean isCpEnabled() {
            return isCp;
        }

        /**
         * Get the PubID from args.
         *
         * @return PubID
         */
        public String getPubId() {
            return pubId;
        }

        /**
         * Get the PubName from args.
         *
         * @return PubName
         */
        public String getPubName() {
            return pubName;
        }

        public String getPubLogo() {
            return pubLogo;
        }

        /**
         * Get the Airwindow from args.
         *
         * @return Airwindow
         */
        public String getAirwindow() {
            return airwindow;
        }

        /**
         * Get the AddressCode from args.
         *
         * @return AddressCode
         */
        public String getAddressCode() {
            return addressCode;
        }

        public int getJumpType() {
            return jumpType;
        }

        public boolean isSupportDownloadEnabled() {
            return isSupportDownload;
        }

        public boolean isHwColumn() { return hwColumn; }

        /**
         * Get the fromType
         * @return fromType
         */
        public int getFromType() {
            return this.fromType;
        }
    }

    /**
     * 处理网页的返回。
     */
    public static void handleBackResult(Action1<Boolean> callback, String s) {
        // The callback gets true only when the string is non-empty, parses to a JSResultEvent and
        // has code 1, in which case its data flag is passed through. An empty string, a failed
        // parse or any other code gives false. For example, code 1 with data true reports true
        // (the page handled back), while code 0 with data true reports false. A null callback is
        // skipped.
        Logger.info(TAG, "handleWebBackPressed onReceiveValue s " + s);
        if (StringUtils.isNotEmpty(s)) {
            JSResultEvent jsResultEvent = JSONUtils.parseObject(s, JSResultEvent.class);
            if (jsResultEvent == null) {
                Logger.info(TAG, "jsResultEvent is null.");
                if (callback != null) {
                    callback.call(false);
                }
                return;
            }
            int resultCode = jsResultEvent.getCode();
            boolean b = jsResultEvent.isData();
            Logger.info(TAG, "onReceiveValue code:" + resultCode + " data:" + b);
            if (resultCode != 1) {
                if (callback != null) {
                    callback.call(false);
                }
                return;
            }

            if (callback != null) {
                callback.call(b);
            }
        } else {
            if (callback != null) {
                callback.call(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflating the layout throws a RuntimeException, the activity finishes and returns. No
        // observer, WebView setup or destroy callback is registered in that case.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_web_layout);
        } catch (RuntimeException e) {
            Logger.error(TAG, "RuntimeException setContentView disable-user com.huawei.webview.");
            finish();
            return;
        }
        // First call of the subclass hook; the new-intent callback below runs it again for each
        // later intent.
        initCustomActionBar();
        binding.setLifecycleOwner(this);
        RingScreenUtils ringScreenUtils = RingScreenUtils.getInstance();
        ringScreenUtils.adaptWindowInsets(this);
        // Must exist before initWebView2, which forwards it to initWebContent.
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(WebViewModel.class); // 注意是activity范围的
        binding.setWebViewModel(viewModel);
        // Looked up before initWebView2, which logs and stops when it is null.
        this.webView = findViewOfType(R.id.v_web, LivesWebView.class);

        // Subclass hook, run after binding, view model and webView are set and before any observer
        // or web setup.
        setupExtras();

        // Each reloadEvent reloads the current page through the WebView's main-thread helper.
        viewModel.reloadEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                reloadWebView();
            }
        });

        viewModel.titleEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                Logger.info(TAG, " isNotComplianceFlag " + notComplianceFlag);
                // Titles are frozen once the page has been marked non-compliant.
                if (notComplianceFlag) {
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    return;
                }

                PubTitleBar customView = ClassCastUtils.cast(getCustomView(), PubTitleBar.class);
                // A title equal to the isw_js_alert_tip string marks the page non-compliant.
                // Loading stops, the publisher name is replaced by that text and hidden, and the
                // text becomes the title; later title events are then dropped by the check above.
                if (ResUtils.getString(R.string.isw_js_alert_tip).equals(title)) {
                    setNotComplianceFlag(true);
                    Logger.info(TAG, " tint safety hide btn,title ");
                    webView.stopLoading();
                    Optional.of(customView).ifPresent(titleBarView -> {
                        titleBarView.setPubName(ResUtils.getString(R.string.isw_js_alert_tip));
                        titleBarView.setPubVisible(false);
                    });
                    setTitleText(title);

                    return;
                }
                Logger.debugObject(TAG, "focusable(): " + hasJumpType() + " pubId: " + hasPubIdFlag() + "title: " + title);
                // Same as no jumpType or hasPubId set; for example, jumpType 2 with hasPubId false
                // leaves the title text untouched.
                if (!hasJumpType() || (hasJumpType() && hasPubIdFlag())) {
                    Logger.info(TAG, "def title ");
                    setTitleText(title);
                }
                // Regardless of the branch above, the custom title bar also gets the title once
                // pubLiveData holds a value.
                Optional.of(customView).ifPresent(titleBarView -> {
                    HwPub value = viewModel.pubLiveData.getValue();
                    Logger.debugObject(TAG, "pubId not null,req finish, value " + value);
                    if (value != null) {
                        Logger.info(TAG, "pubId not null,req finish, title ");
                        titleBarView.setTitle(title);
                    }
                });

            }
        });
        // Urls posted to jumpBrowserEvent open outside the app.
        viewModel.jumpBrowserEvent.observe(this, WebViewCpActivityImpl.this::jumpToBrowser);

        // Runs once the observers above are registered; it sets nothing up when the url extra is
        // not a network url.
        initWebView2(savedInstanceState, this.webView, viewModel);

        Window window = getWindow();
        if (window != null) {
            // Resizes the layout for the soft keyboard and keeps the keyboard hidden when the
            // window opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        addNewIntentCallback(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                initCustomActionBar();
            }
        });

        // Resets both flags and destroys the WebView; this callback is never registered when
        // setContentView failed.
        addDestroyCallback(new Action0() {
            @Override
            public void call() {
                setResumed(false);
                setNotComplianceFlag(false);

                if (webView != null) {
                    webView.destroy();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tells the page it resumed; skipped when the bridges were not installed.
        if (jsInterface != null) {
            jsInterface.reportLifeCycle("resume");
        }

        setResumed(true);

        // Hides any open keyboard after a 100 ms delay.
        HwTools.hideSoftInputDelayed(this, 100L);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.webView != null) {
            // Paired with the unregister in onStop, so the receiver is active only while the
            // activity is started.
            this.webView.registerScrollTopReceiver();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setResumed(false);

        if (this.webView != null) {
            this.webView.unregisterScrollTopReceiver();
        }

        Logger.debugObject(TAG, "historyRecordFragment onResume.2");
    }

    public boolean hasNoUrl(StartArgs args) {
        // Returns true for null args or an empty pubId; the url itself is not looked at.
        if (args == null) {
            return true;
        }
        return TextUtils.isEmpty(args.getPubId());
    }

    /**
     * Empty hook for subclasses, called from onCreate and on every new intent.
     */
    public void initCustomActionBar() {

    }

    /**
     * Empty hook for subclasses, called once in onCreate before the web setup.
     */
    public void setupExtras() {

    }

    /**
     * 设置页面是否在显示
     *
     * @param isResumed isResumed
     */
    public void setResumed(boolean isResumed) {
        this.isResumed = isResumed;
    }

    /**
     * 设置页面是否加载过
     *
     * @param isLoaded isLoaded
     */
    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public boolean isNotComplianceFlag() {
        return notComplianceFlag;
    }

    public void setNotComplianceFlag(boolean notComplianceFlag) {
        this.notComplianceFlag = notComplianceFlag;
    }

    public boolean hasPubIdFlag() {
        return hasPubId;
    }

    public void setHasPubId(boolean hasPubId) {
        this.hasPubId = hasPubId;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /**
     * Subclass entry point for loading content. initWebView2 calls it with refresh false, and only
     * after the webView and url checks pass.
     */
    public abstract void initWebContent(@NonNull LivesWebView webView, @NonNull WebViewModel model, Bundle savedInstanceState,boolean refresh);

    @Override
    public void onBackPressed() {
        // The page gets the first chance at the back press. The callback runs asynchronously when
        // the JavaScript result arrives, or at once when webView is null.
        handleWebBackPressed(webView, new Action1<Boolean>() {
            @Override
            public void call(Boolean isBack) {
                if (SafeUnBox.booleanOrDefault(isBack, false)) {
                    Logger.info(TAG, "webView handle back press.");
                    return;
                }

                // From here on the page has declined, so the result is set to RESULT_OK before any
                // navigation.
                setResult(RESULT_OK, null);
                if (notComplianceFlag) {
                    WebViewCpActivityImpl.super.onBackPressed();
                    return;
                }
                // With history available: offline, the main activity starts without going back or
                // finishing. Online, a page at the launch url exits (finish when rettype is "1",
                // otherwise default back), and any other page goes back one step.
                if (webView != null && webView.canGoBack()) {
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        LaunchTools.startMainActivity(WebViewCpActivityImpl.this);
                        Logger.info(TAG, "onBackPressed network error");
                    } else {
                        // Compares with the raw url extra; any current url that differs from it
                        // uses goBack instead.
                        if (webView.getUrl().equals(StartArgs.getUrlFromIntent(getIntent()))) {
                            String returnLevel = IntentUtils.safeGetStringExtra(getIntent(), "rettype");
                            if ("1".equals(returnLevel)) {
                                finish();
                                return;
                            }
                            WebViewCpActivityImpl.super.onBackPressed();
                            return;
                        }
                        webView.goBack();
                    }
                } else {
                    // Without history, a non-empty retPage extra takes over navigation through
                    // RetPageUtils. Otherwise rettype "1" finishes, and any other value uses the
                    // default back.
                    SafeIntent safeIntent = new SafeIntent(getIntent());
                    String retPage = IntentUtils.safeGetStringExtra(safeIntent, "retPage");
                    if (!StringUtils.isEmpty(retPage)) {
                        RetPageUtils.handleBack(WebViewCpActivityImpl.this, retPage);
                        return;
                    }
                    String returnLevel = safeIntent.getStringExtra("rettype");
                    if ("1".equals(returnLevel)) {
                        finish();
                    } else {
                        WebViewCpActivityImpl.super.onBackPressed();
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the superclass.
        super.onConfigurationChanged(newConfig);
    }

    private void jumpToBrowser(String url) {
        Logger.debugObject(TAG, "Jump Browser----");
        // Hands the url to StartActivityUtils.openInBrowser.
        StartActivityUtils.openInBrowser(this, url);
    }

    public final boolean shouldShowTitle(String uriString) {
        // Empty input never shows a title.
        if (StringUtils.isEmpty(uriString)) {
            return false;
        }
        boolean hasTitle;
        // A url starting with any non-empty prefix from ActiveConfigCache's title prefixes shows
        // the title without checking its query.
        List<String> titleUrlPrefixes = ActiveConfigCache.getInstance().getTitleUrlPrefixes();
        if (!ArrayUtils.isNullOrEmpty(titleUrlPrefixes)) {
            for (String prefix : titleUrlPrefixes) {
                if (!StringUtils.isEmpty(prefix) && uriString.startsWith(prefix)) {
                    return true;
                }
            }
        }
        // Otherwise the isTitle query parameter decides, defaulting to false; a url ending in
        // ?isTitle=true with no matching prefix returns true.
        Uri uri = Uri.parse(uriString);
        // 通过网页链接参数isTitle标示决定是否显示title
        hasTitle = UriUtils.getBooleanQueryParam(uri, "isTitle", false);
        Logger.info(TAG, "hasTitle " + hasTitle);
        return hasTitle;
    }

    public boolean hasJumpType() {
        // True only when the jumpType extra is present with a value of 0 or more; a missing extra
        // reads as -1.
        Intent intent = getIntent();
        boolean hasPudId = false;
        if (intent != null) {
            int jumpType = IntentUtils.safeGetIntExtra(intent, "jumpType", -1);
            hasPudId = (jumpType > -1);
        }
        return hasPudId;
    }

    /**
     * Feeds the raw url extra, not the normalized StartArgs url, into shouldShowTitle.
     */
    public boolean checkTitleFromIntent() {
        // 获取Intent中的url
        String uri = StartArgs.getUrlFromIntent(getIntent());
        Logger.debugObject(TAG, "url: " + uri);

        // 判断是否显示title
        return shouldShowTitle(uri);
    }

    /**
     * 处理Web的返回。
     */
    public final void handleWebBackPressed(WebView webview, final Action1<Boolean> callback) {
        if (webview != null) {
            // Builds javascript:onAndroidCallback(json), where the JSON is an AndroidJsCallback
            // whose funName is onGoBack. The page's return value string is then parsed by
            // handleBackResult.
            AndroidJsCallback androidJsCallback = new AndroidJsCallback();
            androidJsCallback.setFunName("onGoBack");
            String androidCallbackJsF = "javascript:onAndroidCallback("
                + JSONUtils.toJsonString(androidJsCallback) + ")";
            webview.evaluateJavascript(androidCallbackJsF, s -> handleBackResult(callback, s));
        } else {
            // A missing WebView reports false at once, so the caller continues with native back
            // handling.
            Logger.info(TAG, "handleWebBackPressed webView is null.");
            if (callback != null) {
                callback.call(false);
            }
        }
    }

    public final void initJsInterfaces(LivesWebView webView, String urlFromIntent) {
        // The bridges go in only when the url extra is https and accepted by
        // WhiteListSafeLevelUtil.isSafeUrl. Otherwise the page gets neither the lives nor the
        // hwlives object, and jsInterface stays null.
        if (URLUtil.isHttpsUrl(urlFromIntent) && WhiteListSafeLevelUtil.isSafeUrl(urlFromIntent)) {
            // Both bridges share these two functions. JavaScript interface methods run off the
            // main thread, which is why url access goes through the WebView's main-thread helpers.
            Function0<String> urlGetter = new Function0<String>() {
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
            webView.addJavascriptInterface(new JsInterfaceLives(urlGetter, urlLoader), "lives");
            jsInterface = new JsInterfaceHwLives(urlGetter, urlLoader);
            // Lets the page request a right-hand title-bar button; the work is posted to the UI
            // thread because bridge calls arrive on another thread.
            jsInterface.setRightBtnBuildListener(new Action1<RightBtnData>() {
                @Override
                public void call(RightBtnData data) {
                    if (data == null) {
                        Logger.warn(TAG, "v is null.");
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String rightText = data.getRightText();
                            String rightClickUrl = data.getRightClickUrl();
                            int rightType = data.getRightType();
                            Logger.debugObject(TAG, "jsInterfaceHwLives call type " + rightType + "   " + rightText);
                            BaseActionBar actionBar = getBaseActionBar();
                            if (actionBar == null) {
                                return;
                            }
                            // 0: 隐藏右侧按钮, 1: 文字按钮, 2: 图标按钮
                            if (rightType == 0) {
                                actionBar.hideRight();
                            } else if (rightType == 1) {
                                // A text button needs non-empty text; empty text leaves the bar
                                // unchanged.
                                if (StringUtils.isEmpty(rightText)) {
                                    return;
                                }
                                actionBar.showRightTitle(rightText);
                                // A click loads rightClickUrl through the view model, as the icon
                                // button below also does.
                                actionBar.setSubtitleClickListener(new Action0() {
                                    @Override
                                    public void call() {
                                        viewModel.setUrl(rightClickUrl);
                                    }
                                });
                            } else if (rightType == 2) {
                                String rightIconUrl = data.getRightIconUrl();
                                actionBar.showRightIcon();
                                actionBar.setRightIcon(new Action0() {
                                    @Override
                                    public void call() {
                                        viewModel.setUrl(rightClickUrl);
                                    }
                                }, rightIconUrl);
                            } else {
                                // Any other type leaves the bar as it is.
                                Logger.warn(TAG, "right button not support type.");
                            }
                        }
                    });
                }
            });
            webView.addJavascriptInterface(jsInterface, "hwlives");
        }
    }

    public final void initWebView2(Bundle savedInstanceState, LivesWebView webView, WebViewModel model) {
        // Each early return leaves the page without settings, bridges or content, because
        // initWebContent is never called.
        if (webView == null) {
            Logger.error(TAG, "initWebView() fail, webView is null");
            return;
        }

        String urlFromIntent = StartArgs.getUrlFromIntent(getIntent());
        // The url extra must pass UriUtils.isNetworkUrl.
        if (!UriUtils.isNetworkUrl(urlFromIntent)) {
            Logger.error(TAG, "initWebView() fail, url invalid");
            return;
        }

        WebSettings webSettings = webView.getSettings();
        // A null settings object is only logged; bridges and content still load.
        if (webSettings != null) {
            configureWebSettings(webView, webSettings, urlFromIntent);
        } else {
            Logger.error(TAG, "initWebView() fail, WebSettings is null");
        }

        initJsInterfaces(webView, urlFromIntent);
        initWebContent(webView, model, savedInstanceState,false);
    }

    public final void configureWebSettings(@NonNull WebView webView, @NonNull WebSettings webSettings, String urlFromIntent) {
        // JavaScript, DOM storage and the database are enabled, while file access is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // Enable Database
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Set the Geolocation data save path
        String dir = ContextUtils.getAppContext().getDir("database", Context.MODE_PRIVATE)
            .getPath();
        // Enable Geolocation
        if (WhiteListSafeLevelUtil.isSafeUrl(urlFromIntent)) {
            // Geolocation is enabled only for urls accepted by the whitelist check.
            webSettings.setGeolocationEnabled(true);
        } else {
            webSettings.setGeolocationEnabled(false);
        }
        // The app's private database directory serves as the geolocation database path in both
        // cases.
        webSettings.setGeolocationDatabasePath(dir);
        // Enable DomStorage
        webSettings.setDomStorageEnabled(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Enable Cookies
        // 设置Cookie
        CookieSyncManager.createInstance(ContextUtils.getAppContext());
        // CookieSyncManager is created first; the CookieManager then accepts cookies, including
        // third-party ones for this WebView.
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(webView, true);
        // In compatibility mode the WebView itself decides which mixed HTTP content a secure page
        // may load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Other Settings
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setFixedFontFamily("monospace");
        webSettings.setDefaultTextEncodingName("utf-8");
        // Force dark is set only on API 29 or later with dark mode on: FORCE_DARK_ON when
        // DeviceUtils.isMagicWindowInitialized returns true, otherwise FORCE_DARK_OFF. On other
        // setups the setting is left untouched.
        if (sdkVersion >= Build.VERSION_CODES.Q && ScreenVariableUtil.isDarkModeEnabled()) {
            Logger.debugObject(TAG, "forceDark: " + webSettings.getForceDark());
            if (DeviceUtils.isMagicWindowInitialized()) {
                Logger.debugObject(TAG, " dark_on");
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                Logger.debugObject(TAG, " dark_off");
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    public void reloadWebView() {
        // Copies the field into a local so the null check and the reload use the same reference.
        LivesWebView webView = this.webView;
        if (webView != null) {
            webView.reloadMainThread();
        }
    }
}
