/*
 * Shows one of several agreement, privacy or notice pages in a WebView, picking the page from the
 * int "type" intent extra and titling the action bar to match. The static start helpers put the
 * type, a "url" extra and an optional scene code into the intent. onCreate and onNewIntent read
 * the type and finish on -1. loadPageByType then either loads a bundled asset file or calls
 * fetchProtocolUrl, which gets a base URL asynchronously and appends a path and query for the
 * type. The shared url field keeps the last address for the network handler and the retry click,
 * and a Boolean tag on the WebView records load failure so the client callbacks can choose between
 * the page and the error view.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.live.core.cache.AgreementVersionCache;
import com.huawei.live.core.cache.AgreementVersionCacheData;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.notify.innerappnotify.InnerAppNotifyManager;
import com.huawei.lives.task.StopUserServiceTask;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.web.interfaces.JsInterfacePrivacy;
import com.huawei.lives.web.webkit.WebViewClientImpl;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 用户服务协议页
 */
@SuppressLint("SetJavaScriptEnabled")
public class HwPactPolicyH5 extends BaseActivity {

    private static final String TAG = "HwPactPolicyH5";

    /**
     * Page kinds carried in the "type" extra and switched on by loadPageByType,
     * configureWebSettings and several helpers; -1 is never a member and means no usable type,
     * which finishes the activity.
     */
    public interface Type {
        int USER_PROTOCOL = 1;
        int PRIVACY_STATEMENT = 2;
        int OPENSOURCE = 0;
        int PRIVACY_DP = 3;
        int SERVICE_PRIVACY = 4;
        int SERVICE_USER = 5;
        int HBM_USER_AGREEMENT = 6;
        int HBM_PRIVACY_POLICY = 7;
        /**
         * 第三方共享信息
         */
        int THIRD_INFORMATION_SHARE = 10;
        /**
         * 第三方SDK收信息
         */
        int THIRD_INFORMATION_SDK = 11;
        /**
         * 隐私变更
         */
        int PRIVACY_CHANGE = 12;

        int ALLOT_DETAIL = 13;

        /**
         * The two A2P kinds load bundled locale files through loadAssetPage, as the HBM kinds do,
         * and onResume reapplies the window style for them.
         */
        int A2P_USER_AGREEMENT = 8;

        int A2P_PRIVACY_POLICY = 9;
    }

    /**
     * Empty; the scene code is passed around as a plain int, and the start helpers treat -1 as no
     * scene.
     */
    public interface FromType {
    }

    public TextView loadingText;
    public EmuiProgressBar progressBar;
    public RelativeLayout progressLayout;
    public View mErrorPage;
    public LivesWebView webView;
    /**
     * Last page address built for the current type, or null before any is chosen. The network
     * handler and retryLoad reuse it, and retryLoad refetches the base URL instead when it is
     * empty.
     */
    public String url = null;
    /**
     * Copied from the intent in onCreate and onNewIntent before any loading, because
     * configureWebSettings, setupActionBar and loadPageByType all branch on it.
     */
    public int type;
    /**
     * Set by onNewIntent and consumed by the next clean onPageFinished, which clears the back
     * history once. Back then leaves the activity instead of returning to the previous type's
     * page.
     */
    public boolean needClearHistory = false;
    public View webViewLayout;

    // 2: 网络连接, 3: 网络断开
    public Dispatcher.Handler networkHandler = new Dispatcher.Handler() {
        @Override
        public void handleEvent(int event, Object obj) {
            // Both branches post to the main looper, so the view changes run on the UI thread
            // whichever thread dispatches the event.
            if (event == 2) {
                Logger.debugObject(TAG, "network_connect");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingViews();
                        ViewUtils.setVisibility(mErrorPage, View.GONE);
                        ViewUtils.setVisibility(webViewLayout, View.VISIBLE);
                        // Calls WebView.loadUrl directly rather than this class's loadUrl, so the
                        // loading views stay hidden and the error tag is not reset here.
                        webView.loadUrl(url);
                    }
                });
            } else if (event == 3) {
                Logger.debugObject(TAG, "network_disconnect");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        noNetWorkView();
                    }
                });
            }
        }
    };

    /**
     * startCollectPage
     *
     * @param activity 跳转前页面
     * @param from     FromType
     */
    public static void startCollectPage(Activity activity, int from) {
        // An empty url extra is passed because the address for ALLOT_DETAIL is built later from
        // the fetched base URL.
        startPolicyPageWithFrom(activity, Type.ALLOT_DETAIL, "", from);
    }

    public static void startUserAgreement(Activity activity, int from) {
        // Opens the OPENSOURCE type (0), a bundled file loaded without a network check, not
        // USER_PROTOCOL.
        startPolicyPageWithFrom(activity, Type.OPENSOURCE, "", from);
    }

    public static void startServicePrivacy(Activity activity) {
        startPolicyPage(activity, Type.SERVICE_PRIVACY, "");
    }

    public static void startServiceUser(Activity activity) {
        startPolicyPage(activity, Type.SERVICE_USER, "");
    }

    public static void startUserProtocol(Activity activity) {
        startPolicyPage(activity, Type.USER_PROTOCOL, "");
    }

    public static void startUserProtocolFrom(Activity activity, int from) {
        startPolicyPageWithFrom(activity, Type.USER_PROTOCOL, "", from);
    }

    public static void startThirdSharePage(Activity activity, int from) {
        startPolicyPageWithFrom(activity, Type.THIRD_INFORMATION_SHARE, "", from);
    }

    public static void startThirdSdkPage(Activity activity, int from) {
        startPolicyPageWithFrom(activity, Type.THIRD_INFORMATION_SDK, "", from);
    }

    public static void startChangePage(Activity activity, int from) {
        startPolicyPageWithFrom(activity, Type.PRIVACY_CHANGE, "", from);
    }

    /**
     * The third argument goes under the "url" key. The "fromType" extra is written only when it is
     * not -1, so getFromType falls back to "0" for pages opened through startPolicyPage.
     */
    public static void startPolicyPageWithFrom(Activity activity,
                                               int type, String from, int fromType) {
        Intent intent = new Intent(activity, HwPactPolicyH5.class);
        intent.putExtra("type", type);
        intent.putExtra("url", from);
        // fromType 的类型，指明跳转当前隐私协议页所属场景
        if (fromType != -1) {
            intent.putExtra("fromType", fromType);
        }

        BaseActivity.startActivityIfValid(activity, intent);
    }

    public static void startPolicyPage(Activity activity, int type, String from) {
        // -1 means no scene code, so no "fromType" extra is written.
        startPolicyPageWithFrom(activity, type, from, -1);
    }

    public static void setWebViewForceDark(boolean forceDark, LivesWebView webView) {
        // setForceDark exists only from Android Q, so older releases leave the WebView unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        String packageName = "";
        PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
        // A null provider PackageInfo is replaced by an empty one whose packageName is null. The
        // equals check below then treats it as a non-matching provider.
        packageName = (Optional.ofNullable(packageInfo).orElse(new PackageInfo())).packageName;
        // The background is made transparent only for WebView providers other than the one named
        // in the literal. Example: on API 29 with forceDark true and another provider, the view
        // gets a transparent background and FORCE_DARK_ON.
        if (!"com.huawei.webview".equals(packageName)) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (forceDark) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        } else {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
        }
    }

    /**
     * Empty hook that runs at the start of onCreate and onNewIntent, before the type is read; the
     * class and method are open for overriding.
     */
    public void onBeforeInit() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeInit();

        // If inflating the layout throws, the activity finishes before the view lookups below can
        // run against a missing layout.
        try {
            setContentView(R.layout.isw_percenter_hw_pact_policy_h5);
        } catch (RuntimeException ex) {
            Logger.warn(TAG, "RuntimeException setContentView");
            finish();
            return;
        }

        type = getTypeFromIntent();

        Logger.info(TAG, "type:" + type);

        // getTypeFromIntent returns -1 both for a missing intent and for a missing extra.
        if (type == -1) {
            finish();
            Logger.debugObject(TAG, "unknown type finish");
            return;
        }

        View rootView = findViewOfType(R.id.isw_percenter_hw_pact_policy_h5, View.class);
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        RingScreenUtils.getInstance().applyPadding(rootView);
        // initWebView must run before loadPageByType, which returns an empty title and loads
        // nothing when webView is null. It runs after type is set because configureWebSettings
        // picks the text size from it.
        initWebView();

        loadingText = (TextView) findViewById(R.id.text);
        progressBar = (EmuiProgressBar) findViewById(R.id.progressbar);
        progressLayout = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        // The error view and page container must be found before adjustLayoutMargins and
        // setupActionBar, which use mErrorPage directly.
        mErrorPage = findViewOfType(R.id.rela, View.class);
        webViewLayout = findViewOfType(R.id.webView_layout, View.class);

        // Starts the load for the type and returns its title. The title is null for
        // PRIVACY_CHANGE, and also for an unknown type, which finishes the activity.
        String title = loadPageByType();

        setTitle(title);
        setupActionBar(title);
        adjustLayoutMargins();

        // Passing false gives the action bar's custom view zero side padding on pads. Square
        // screens instead add the grid margin difference to the existing padding.
        adjustPadding(getActionBar().getCustomView(), false);

        reportPrivacyAnalytics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the handler for both event ids even when this type never registered it.
        Dispatcher.getInstance().unregisterHandler(networkHandler, 2, 3);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onBeforeInit();

        type = getTypeFromIntent();

        Logger.info(TAG, "type:" + type);

        if (type == -1) {
            finish();
            Logger.debugObject(TAG, "unknown type finish");
            return;
        }

        // onPageFinished clears the history of the page from the previous intent once the new page
        // finishes loading.
        needClearHistory = true;

        // Unlike onCreate, the web view, insets and margins are not set up again; only the page,
        // title and action bar are refreshed.
        String title = loadPageByType();

        setTitle(title);
        setupActionBar(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These five types show bundled local pages, and the window style is reapplied on every
        // resume.
        if (Type.PRIVACY_DP == type || Type.HBM_USER_AGREEMENT == type || Type.HBM_PRIVACY_POLICY == type
            || Type.A2P_USER_AGREEMENT == type || Type.A2P_PRIVACY_POLICY == type) {
            ViewUtils.applyWindowStyle(getWindow());
        }

        // When the in-app notify manager reports a pending item, event 44 is dispatched to
        // whatever handlers are registered for it.
        boolean isGoBack = InnerAppNotifyManager.getInstance().isPending();
        Logger.debugObject(TAG, "unShowFlag: " + isGoBack);
        if (isGoBack) {
            Dispatcher.getInstance().dispatchEvent(44, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // webView stays null when onCreate finished early, before initWebView.
        if (webView != null) {
            webView.registerScrollTopReceiver();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.unregisterScrollTopReceiver();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustPadding(getActionBar().getCustomView(), false);
    }

    /**
     * Reads the "from" extra. setupJsInterface compares it with "ExternalPrivacy" to choose the
     * bundled privacy page. Returns null when there is no intent.
     */
    public final String getFrom() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "Intent is null,finish");
            return null;
        }
        String from = IntentUtils.safeGetStringExtra(intent, "from");
        Logger.info(TAG, "getFrom from " + from);
        return from;
    }

    /**
     * Routes both network event ids to networkHandler. It is called from every branch that fetches
     * a remote address.
     */
    public final void registerNetworkListener() {
        Dispatcher.getInstance().registerHandler(networkHandler, 2, 3);
    }

    public void applyForceDark(boolean forceDark) {
        Optional.ofNullable(webView)
            .ifPresent((view) -> setWebViewForceDark(forceDark, view));
    }

    /**
     * @return 获取协议场景参数 有则使用 若无，默认为0
     */
    public final String getFromType() {
        Intent intent = getIntent();
        if (null == intent) {
            return "";
        }
        // A missing extra gives "0" and a missing intent gives an empty string. Example:
        // startUserProtocolFrom(activity, 3) is reported as "3".
        int fromTypeInt = IntentUtils.safeGetIntExtra(intent, "fromType", 0);
        Logger.debugObject(TAG, "getFromType: " + fromTypeInt);
        return String.valueOf(fromTypeInt);
    }

    public final int getTypeFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "Intent is null,finish");
            return -1;
        }
        // The intent is wrapped in SafeIntent before reading. A missing extra yields -1, which
        // callers treat as no usable type.
        int typeFromIntent = IntentUtils.safeGetIntExtra(new SafeIntent(intent), "type", -1);
        Logger.info(TAG, "type:" + typeFromIntent);
        return typeFromIntent;
    }

    /**
     * 设置长按不可点击
     */
    public final void setLongClickDisabled() {
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run on these pages.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Gets the base URL asynchronously and switches to the UI thread before touching views or the
     * url field. An empty base shows the error page. Types 4, 5, 10, 11, 12 and 13 get their full
     * address here. Any other type, including USER_PROTOCOL and PRIVACY_STATEMENT, goes through
     * loadUrlWithVersion, which adds a version query.
     */
    public final void fetchProtocolUrl(int type) {
        Logger.info(TAG, "get protocol url begin");
        GrsUrls.HiLives.requestAgreementProtocolUrl(new Action1<String>() {
            @Override
            public void call(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            Logger.info(TAG, "protocol url is empty.");
                            noNetWorkView();
                            return;
                        }
                        // Defaults to "hilives" unless a subclass overrides getPathPrefix; the two
                        // service types below do not use it.
                        String pathPrefix = getPathPrefix();
                        if (Type.SERVICE_PRIVACY == type) {
                            // Paths are appended straight to the base, so the base must end with a
                            // separator. Example: base B gives B +
                            // "hbm/privacy-statement.htm?country=cn&language=" + locale +
                            // "&branchid=0".
                            HwPactPolicyH5.this.url = url + "hbm/privacy-statement.htm?country=cn&language="
                                + LanguageUtils.getFallbackLocale(false) + "&branchid=0";
                            // "&showMore=1" is added only when the channel id matches the literal,
                            // case-insensitively, and the API level is at least 21.
                            if ("HUAWEI".equalsIgnoreCase(BrandUtil.getApChannelId())
                                    && ApInterface.getInstance().getApiLevel() >= 21) {
                                HwPactPolicyH5.this.url += "&showMore=1";
                            }
                        } else if (Type.SERVICE_USER == type) {
                            HwPactPolicyH5.this.url = url + "hbm/terms.htm?country=cn&language="
                                + LanguageUtils.getFallbackLocale(false) + "&branchid=0";
                        } else if (Type.THIRD_INFORMATION_SDK == type) {
                            // The pages from here down use getFallbackLocale(true) and branchid=1,
                            // while the two service pages above use false and branchid=0.
                            HwPactPolicyH5.this.url =url + pathPrefix +
                                "/privacy-statement.htm?" + "contenttag=3rdsdk&" + "branchid=1&"
                                + "code=CN&language=" + LanguageUtils.getFallbackLocale(true);
                        } else if (Type.THIRD_INFORMATION_SHARE == type) {
                            HwPactPolicyH5.this.url = url + pathPrefix +
                                "/privacy-statement.htm?code=CN&language=" + LanguageUtils.getFallbackLocale(true) +
                                "&branchid=1&contenttag=3rdshare";
                        } else if (Type.PRIVACY_CHANGE == type) {
                            HwPactPolicyH5.this.url = url + pathPrefix +
                                "/change.htm?country=CN&branchid=1&language=" + LanguageUtils.getFallbackLocale(true);
                        } else if (Type.ALLOT_DETAIL == type) {
                            HwPactPolicyH5.this.url =url + pathPrefix +
                                    "/privacy-statement.htm?code=CN&language=" + LanguageUtils.getFallbackLocale(true) +
                                    "&branchid=1&contenttag=di";
                        } else {
                            // Returns early because loadUrlWithVersion loads the page itself once
                            // the version lookup completes.
                            loadUrlWithVersion(url, pathPrefix, type);
                            return;
                        }

                        Logger.debugObject(TAG, "run(HwPactPolicyH5.java:241)-->>" + HwPactPolicyH5.this.url);

                        Logger.info(TAG, "get protocol url end");
                        // SERVICE_PRIVACY and SERVICE_USER load even offline because of the type
                        // exemption in loadUrlIfNetwork; the other types here need a connection.
                        loadUrlIfNetwork(HwPactPolicyH5.this.url, type);
                    }
                });
            }
        });
    }

    /**
     * Path segment placed between the fetched base and the page file name for the third-party,
     * change, collect-detail and versioned pages.
     */
    public String getPathPrefix() {
        return "hilives";
    }

    /**
     * PRIVACY_STATEMENT gets the privacy-statement file, and every other type gets terms.htm. The
     * result is stored in the url field for later retries.
     */
    public final void loadDefaultVersion(final String url, String pathPrefix, int type, long version) {
        Logger.info(TAG, "loadDefaultVersion type:" + type);
        if (Type.PRIVACY_STATEMENT == type) {
            this.url = url + pathPrefix + "/privacy-statement.htm?country=CN&language="
                + LanguageUtils.getFallbackLocale(true) + "&branchid=1";
        } else {
            this.url = url + pathPrefix + "/terms.htm?country=CN&language="
                + LanguageUtils.getFallbackLocale(true) + "&branchid=1";
        }

        // -1 means no version was found, so the query ends at branchid. Example: version 7 appends
        // "&version=7".
        if (version != -1) {
            this.url = this.url + "&version=" + version;
        }

        Logger.debugObject(TAG, "run(HwPactPolicyH5.java:1022)-->>" + this.url);

        Logger.info(TAG, "get protocol url end");
        loadUrlIfNetwork(this.url, type);
    }

    /**
     * Types 0, 3, 4 and 5 skip the connectivity check; any other type shows the error page when
     * offline.
     */
    public final void loadUrlIfNetwork(String url, int type) {
        if (NetworkUtils.isConnectedToNetwork()
                || type == Type.OPENSOURCE
                || Type.PRIVACY_DP == type
                || Type.SERVICE_PRIVACY == type
                || Type.SERVICE_USER == type
        ) {
            loadUrl(url);
        } else {
            noNetWorkView();
        }
    }

    /**
     * Error-page click handler. When online, it refetches the base URL if no address was built
     * yet, or reloads the stored one. When offline, it hides the error page, shows the spinner for
     * 2000 ms and then shows the error page again.
     */
    private void retryLoad(int type, View view) {
        if (NetworkUtils.isConnectedToNetwork()) {
            if (TextUtils.isEmpty(url)) {
                fetchProtocolUrl(type);
            } else {
                loadUrl(url);
            }
        } else {
            mErrorPage.setVisibility(View.GONE);
            showLoading();
            progressLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingViews();
                    mErrorPage.setVisibility(View.VISIBLE);
                }
            }, 2000L);
        }
    }

    /**
     * Shows the loading views and the page container. It skips WebView.loadUrl for empty input but
     * still clears the error tag.
     */
    public final void loadUrl(String url) {
        showLoading();
        mErrorPage.setVisibility(View.GONE);
        ViewUtils.setVisibility(webViewLayout, View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // The tag is cleared after the load starts. The WebView reports that load's result through
        // later callbacks, so onReceivedError can still set it back to true.
        setWebViewErrorTag(false);
    }

    /**
     * Turns on the whole loading group. hideLoadingViews turns the same three views off, either at
     * progress 100 or when the network returns.
     */
    public final void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * 调整左右边距
     *
     * @param view      需要调整的 view
     * @param hasMargin pad 下是否保留左右边距
     */
    public final void adjustPadding(View view, boolean hasMargin) {
        if (view == null) {
            return;
        }
        // Square screens add (type-0 grid margin minus default grid margin) to both existing side
        // paddings. Pads set margin_m or 0 depending on hasMargin, other devices set 0 sides. Top
        // and bottom padding are always kept.
        if (ScreenVariableUtil.isSquareScreen()) {
            int gridRightLeftWidth = GridUtils.getGridMarginForType(0)
                    - GridUtils.getGridMargin();
            view.setPadding(view.getPaddingLeft() + gridRightLeftWidth, view.getPaddingTop(),
                    view.getPaddingRight() + gridRightLeftWidth, view.getPaddingBottom());
        } else if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            if (hasMargin) {
                view.setPadding(ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                        view.getPaddingTop(),
                        ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                        view.getPaddingBottom());
            } else {
                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
            }
        } else {
            view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
        }
    }

    /**
     * Looks up the error view again by id each time instead of relying on the field, then shows it
     * and hides the page container.
     */
    public final void noNetWorkView() {
        Logger.debugObject(TAG, "noNetWorkView(HwPactPolicyH5.java:335)-->>mErrorPage is "
                + (mErrorPage == null ? " " : "not") + " null");
        mErrorPage = findViewOfType(R.id.rela, View.class);
        mErrorPage.setVisibility(View.VISIBLE);
        ViewUtils.setVisibility(webViewLayout, View.GONE);
    }

    /**
     * adjustLayoutMargins
     * refresh_network_image 距离顶部的高度
     * progressbar 距离顶部的高度
     */
    public final void adjustLayoutMargins() {
        // Places the retry image and the progress bar with DeviceScreenUtil.calcContentHeight(0.4,
        // 120) and (0.4, 72). The loading text is set only when the progress bar exists.
        CommonImageView imageView = mErrorPage.findViewById(R.id.refresh_network_image);
        if (null != imageView) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = DeviceScreenUtil.calcContentHeight(0.4, 120);
            imageView.setLayoutParams(layoutParams);
        }

        if (null != progressBar) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
            layoutParams.topMargin = DeviceScreenUtil.calcContentHeight(0.4, 72);
            progressBar.setLayoutParams(layoutParams);
            loadingText.setText(ResUtils.getString(R.string.isw_movie_loading));
        }
    }

    /**
     * @param isError webView 是否加载出错
     */
    public final void setWebViewErrorTag(boolean isError) {
        // The WebView's tag holds a Boolean shared by three methods: loadUrl writes false,
        // onReceivedError writes true and onPageFinished reads it.
        if (null != webView) {
            webView.setTag(isError);
        }
    }

    /**
     * A null view counts as an error. Otherwise only a tag that casts to Boolean true counts; any
     * other tag means no error.
     */
    public final boolean isWebViewError(WebView view) {
        if (view == null) {
            Logger.error(TAG, "isWebViewError webView is null");
            return true;
        }
        Boolean isError = ClassCastUtils.cast(view.getTag(), Boolean.class);
        return isError != null && isError;
    }

    /**
     * PRIVACY_CHANGE gets the sub-background color on the status bar and custom view, and all
     * other types the default. The bar title is set only for OPENSOURCE or below API 21. It ends
     * by binding click listeners, so mErrorPage must already be found; onNewIntent rebinds them
     * through here.
     */
    public final void setupActionBar(String title) {
        BaseActionBar actionBar = new BaseActionBar(this);
        actionBar.setupActionBar();
        if (null != actionBar.getActionBar()) {
            if (type == Type.PRIVACY_CHANGE) {
                actionBar.setStatusBarColor(R.color.emui_color_subbg);

                if (actionBar.getCustomView() != null) {
                    actionBar.getCustomView().setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
                }
            } else {
                actionBar.setDefaultStatusBar();
                if (actionBar.getCustomView() != null) {
                    actionBar.getCustomView().setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));
                }
            }

            if (type == Type.OPENSOURCE) {
                actionBar.setTitle(title);
            } else if (ApInterface.getInstance().getApiLevel() < Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setTitle(title);
            }
        }
        actionBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bindClickListeners(type);
    }

    /**
     * Wires three actions: retry on the error page, closing the page through the hw_dialog_quxiao
     * button, and a StopUserServiceTask request with this activity from btn_stop_service.
     */
    public final void bindClickListeners(int type) {
        Optional.of(mErrorPage).ifPresent(x -> setErrorPageClick(type, x));

        Button button = findViewOfType(R.id.hw_dialog_quxiao, Button.class);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewUtils.setOnClickListener(findViewById(R.id.btn_stop_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopUserServiceTask.getInstance().requestStopUserService(new StopUserServiceTask.Args(HwPactPolicyH5.this));
            }
        });
    }

    /**
     * Sets the listener on the mErrorPage field rather than on x; both are the same view when
     * called from bindClickListeners. The type is captured at binding time.
     */
    private void setErrorPageClick(int type, View x) {
        this.mErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(type, v);
            }
        });
    }

    public final void setupJsInterface(int type) {
        // Used for PRIVACY_STATEMENT and SERVICE_PRIVACY. Bridges go in under "HwPPSPrivacy" and
        // "checkMore", plus livesPrivacy or hbmPrivacy by type, or an empty name for any other
        // type. When privacy is not yet agreed and "from" is "ExternalPrivacy", a bundled page
        // loads with long press off and no network listener. Otherwise the remote address is
        // fetched.
        String from = getFrom();
        String name = "";
        if (Type.PRIVACY_STATEMENT == type) {
            name = "livesPrivacy";
        } else if (Type.SERVICE_PRIVACY == type) {
            name = "hbmPrivacy";
        }

        webView.addJavascriptInterface(new JsInterfacePrivacy(this), "HwPPSPrivacy");
        webView.addJavascriptInterface(new JsInterfacePrivacy(this), "checkMore");

        if (!LivesSpManager.getInstance().isAgreePrivacy() && "ExternalPrivacy".equals(from)) {
            webView.addJavascriptInterface(new JsInterfacePrivacy(this), name);
            // The bundled file needs no network, so loadUrl is called directly rather than
            // loadUrlIfNetwork.
            url = buildPrivacyUrl(type);
            setLongClickDisabled();
            loadUrl(url);
        } else {
            webView.addJavascriptInterface(new JsInterfacePrivacy(this), name);
            fetchProtocolUrl(type);
            registerNetworkListener();
        }
    }

    /**
     * PRIVACY_STATEMENT maps to the preset statement file, with false selecting the
     * privacy_statement variant. SERVICE_PRIVACY maps to privacy_hbm/privacy-<language>.htm.
     */
    public final String buildPrivacyUrl(int type) {
        String url = null;
        if (type == Type.PRIVACY_STATEMENT) {
            url = buildPresetPrivacyUrl(false);
        } else if (type == Type.SERVICE_PRIVACY) {
            url = buildOobePrivacyUrl("file:///android_asset/privacy_hbm/privacy-");
        }

        // Uses the same channel and API-21 condition as the remote SERVICE_PRIVACY address. Since
        // the bundled paths have no query, "?" starts one here.
        if ("HUAWEI".equalsIgnoreCase(BrandUtil.getApChannelId())
                && ApInterface.getInstance().getApiLevel() >= Build.VERSION_CODES.LOLLIPOP) {
            url += "?showMore=1";
        }
        return url;
    }

    /**
     * Loads the agreement versions without the cache and handles the result on the main thread. A
     * null result, a nonzero code or missing data falls back to no version. PRIVACY_STATEMENT
     * looks up agreement type 10034, and every other type 143.
     */
    public final void loadUrlWithVersion(final String url, String pathPrefix, int type) {
        Logger.info(TAG, "loadUrlWithVersion");
        AgreementVersionCache.getInstance().loadWithoutCache().thenAccept(new ConsumerEx<AgreementVersionCacheData>() {
            @Override
            public void acceptMainThread(Promise.Result<AgreementVersionCacheData> result) {
                if (result == null || result.getCode() != 0 || result.getResult() == null ||
                        result.getResult().getVersionInfo() == null) {
                    Logger.info(TAG, "loadUrlWithVersion fail,apply");
                    loadDefaultVersion(url, pathPrefix, type, -1);
                    return;
                }

                List<VersionInfo> versionInfoList = result.getResult().getVersionInfo();
                long version = -1;
                if (!ArrayUtils.isNullOrEmpty(versionInfoList)) {
                    int agreementType;
                    if (type == Type.PRIVACY_STATEMENT) {
                        agreementType = 10034;
                    } else {
                        agreementType = 143;
                    }
                    version = findVersionByType(agreementType, versionInfoList);
                }
                loadDefaultVersion(url, pathPrefix, type, version);
            }
        });
    }

    /**
     * Returns the matched version of the first entry whose agrType equals type. It returns -1 when
     * none matches, and loadDefaultVersion reads -1 as no version.
     */
    public final long findVersionByType(int type, List<VersionInfo> versionInfoList) {
        for (VersionInfo versionInfo : versionInfoList) {
            if (versionInfo.getAgrType() == type) {
                return versionInfo.getMatchedVersion();
            }
        }
        return -1;
    }

    /**
     * Splits the fallback locale on '_' and returns prefix + suffix + ".htm". Non-Chinese
     * languages use the lowercased first part, so "fr_FR" gives "fr". Chinese goes through
     * getZhLocaleSuffix, so "zh_CN" gives "CN" and "zh_Hant_HK" gives "HK". An array that
     * ArrayUtils reports as empty gives "en".
     */
    public final String buildOobePrivacyUrl(String prefix) {
        String protocolLanguage = LanguageUtils.getFallbackLocale(false);
        Logger.info(TAG, "getOobePrivacyStatementUrl() : protocolLanguage = " + protocolLanguage);

        String[] protocolSplit = protocolLanguage.split("_");
        if (!ArrayUtils.isEmptyStringArray(protocolSplit)) {
            String lan = protocolSplit[0].toLowerCase(Locale.ROOT);
            String language = "";
            switch (lan) {
                case "zh":
                    language = getZhLocaleSuffix(protocolSplit);
                    break;
                default:
                    language = lan;
                    break;
            }

            return prefix + language + ".htm";
        }

        return prefix + "en.htm";
    }

    /**
     * Two parts return the uppercased second part. Three parts with script Hant give "HK" for
     * region HK and "TW" for any other region. Hans, an unknown script or any other length keeps
     * "zh".
     */
    public final String getZhLocaleSuffix(String[] protocolSplit) {
        String language = "zh";
        if (protocolSplit.length == 2) {
            language = protocolSplit[1].toUpperCase(Locale.ROOT);
        } else if (protocolSplit.length == 3) {
            String type = protocolSplit[1].toUpperCase(Locale.ROOT);
            String region = protocolSplit[2].toUpperCase(Locale.ROOT);

            switch (type) {
                case "HANT":
                    switch (region) {
                        case "HK":
                            language = "HK";
                            break;
                        default:
                            language = "TW";
                            break;
                    }
                    break;
                case "HANS":
                    break;
                default:
                    language = "zh";
                    break;
            }
        }
        return language;
    }

    /**
     * Turns on JavaScript, database and DOM storage and turns off geolocation before the clients
     * are attached. onNewIntent does not run this again, so the text size chosen by
     * configureWebSettings stays from the first type.
     */
    public final void initWebView() {
        webView = findViewOfType(R.id.webview, LivesWebView.class);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        configureWebSettings();
        // 自定义WebChromeClient,WebViewClient，显示自定义错误界面
        webView.setWebViewClient(new InfoWebViewClient());
        webView.setWebChromeClient(new InfoWebChromeClient());
        // Force dark follows the system dark-mode state read once at setup.
        applyForceDark(ScreenVariableUtil.isDarkModeEnabled());
    }

    /**
     * Decided once in onCreate: the callbacks are registered only when privacy has been agreed.
     * Later changes to that flag do not add or remove them.
     */
    public final void reportPrivacyAnalytics() {
        boolean agreePrivacy = LivesSpManager.getInstance().isAgreePrivacy();
        if (!agreePrivacy) {
            Logger.debugObject(TAG, "hiAnalyticsReport: privacy is not agreed");
            return;
        }

        // Each resume reports an open event and each pause a close event, and each builds a fresh
        // parameter map.
        addResumeCallback(() -> {
            reportOpenEvent();
        });
        addPauseCallback(() -> {
            reportCloseEvent();
        });
    }

    private void reportOpenEvent() {
        LinkedHashMap<String, String> map = buildAnalyticsParams();
        HiAnalyticsReport.getInstance().reportResumeLifeCycle(HwPactPolicyH5.this, map);
    }

    private void reportCloseEvent() {
        LinkedHashMap<String, String> map = buildAnalyticsParams();
        HiAnalyticsReport.getInstance().reportPauseLifeCycle(HwPactPolicyH5.this, map);
    }

    /**
     * Each call makes a new sid. The LinkedHashMap keeps the insertion order sid, uiTransId,
     * protocalType, from.
     */
    public final LinkedHashMap<String, String> buildAnalyticsParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sid", UuidUtils.generate());
        map.put("uiTransId", HiAnalyticsReport.getInstance().getUiTransId());
        map.put("protocalType", getProtocalType());
        map.put("from", getFromType());
        return map;
    }

    /**
     * Reads the type from the current intent rather than the field. USER_PROTOCOL gives "1",
     * PRIVACY_STATEMENT gives "2", and every other type gives "0".
     */
    public final String getProtocalType() {
        int type = getTypeFromIntent();
        String protocalType;
        if (type == Type.USER_PROTOCOL) {
            protocalType = "1";
        } else if (type == Type.PRIVACY_STATEMENT) {
            protocalType = "2";
        } else {
            protocalType = "0";
        }
        return protocalType;
    }

    /**
     * buildPresetPrivacyUrl
     *
     * @param from 是否是隐私协议页面
     * @return 本地H5加载地址
     */
    public final String buildPresetPrivacyUrl(boolean from) {
        String presetUrl;

        // true selects the privacy_*.htm files and false the privacy_statement-*.htm files.
        // Chinese goes to buildChineseUrl, ug and bo have their own files, and any other language
        // uses the default file.
        String protocolLanguage = LanguageUtils.getFallbackLocale(true);
        Logger.info(TAG, "presetPrivacyStatementUrl() : protocolLanguage = " + protocolLanguage);
        String[] protocolSplit = protocolLanguage.split("_");
        ArrayUtils.isEmptyStringArray(protocolSplit);
        Logger.debugObject(TAG, "showPrivacyStatementPage");
        String lan = protocolSplit[0].toLowerCase(Locale.ROOT);
        switch (lan) {
            case "zh":
                presetUrl = buildChineseUrl(protocolSplit, from);
                break;
            case "ug":
                if (from) {
                    presetUrl = "file:///android_asset/privacy/privacy_ug.htm";
                } else {
                    presetUrl = "file:///android_asset/privacy/privacy_statement-ug.htm";
                }
                break;
            case "bo":
                if (from) {
                    presetUrl = "file:///android_asset/privacy/privacy_bo-rCN.htm";
                } else {
                    presetUrl = "file:///android_asset/privacy/privacy_statement-bo-rCN.htm";
                }
                break;
            default:
                if (from) {
                    presetUrl = "file:///android_asset/privacy/privacy.htm";
                } else {
                    presetUrl = "file:///android_asset/privacy/privacy_statement.htm";
                }
                break;
        }

        return presetUrl;
    }

    /**
     * Two parts: HK and TW pick their own files. Three parts with Hant: HK picks the HK file and
     * any other region the TW file, so "zh_Hant_MO" ends on zh-rTW. Everything else, including
     * "zh_CN", Hans and other lengths, falls through to zh-rCN.
     */
    public final String buildChineseUrl(String[] protocolSplit, boolean from) {
        String presetUrl;
        if (protocolSplit.length == 2) {
            String country = protocolSplit[1].toUpperCase(Locale.ROOT);
            switch (country) {
                case "HK":
                    if (from) {
                        presetUrl = "file:///android_asset/privacy/privacy_zh-rHK.htm";
                    } else {
                        presetUrl = "file:///android_asset/privacy/privacy_statement-zh-rHK.htm";
                    }
                    return presetUrl;
                case "TW":
                    if (from) {
                        presetUrl = "file:///android_asset/privacy/privacy_zh-rTW.htm";
                    } else {
                        presetUrl = "file:///android_asset/privacy/privacy_statement-zh-rTW.htm";
                    }
                    return presetUrl;
                default:
                    break;
            }
        }

        // Both inner cases of HANT return, so control never falls into the HANS label.
        if (protocolSplit.length == 3) {
            String type = protocolSplit[1].toUpperCase(Locale.ROOT);
            String country = protocolSplit[2].toUpperCase(Locale.ROOT);
            switch (type) {
                case "HANT":
                    switch (country) {
                        case "HK":
                            if (from) {
                                presetUrl = "file:///android_asset/privacy/privacy_zh-rHK.htm";
                            } else {
                                presetUrl = "file:///android_asset/privacy/privacy_statement-zh-rHK.htm";
                            }
                            return presetUrl;
                        default:
                            if (from) {
                                presetUrl = "file:///android_asset/privacy/privacy_zh-rTW.htm";
                            } else {
                                presetUrl = "file:///android_asset/privacy/privacy_statement-zh-rTW.htm";
                            }
                            return presetUrl;
                    }
                case "HANS":
                    break;
                default:
                    break;
            }
        }

        if (from) {
            presetUrl = "file:///android_asset/privacy/privacy_zh-rCN.htm";
        } else {
            presetUrl = "file:///android_asset/privacy/privacy_statement-zh-rCN.htm";
        }
        return presetUrl;
    }

    /**
     * Hides the three loading views; it leaves the error page and page container as they are.
     */
    public final void hideLoadingViews() {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * @return 页面标题
     */
    public final String loadPageByType() {
        // With no WebView, nothing loads and the title is empty. Each case sets the title and
        // starts its load; PRIVACY_CHANGE sets no title, and an unknown type finishes the
        // activity.
        if (webView == null) {
            return "";
        }

        String title = null;
        switch (type) {
            // 开源软件声明
            case Type.OPENSOURCE:
                title = ResUtils.getString(R.string.hw_user_openSource_protocol);
                url = "file:///android_asset/opensource.html";
                // A bundled file is exempt from the connectivity check in loadUrlIfNetwork.
                loadUrlIfNetwork(this.url, type);
                break;

            case Type.USER_PROTOCOL:
                title = ResUtils.getFormattedString(R.string.hw_user_protocol_use_new,
                        BrandUtil.getPlaceholder());
                // The bridge is added before the fetch so that it is in place for the page that is
                // loaded later.
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "livesPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;

            case Type.PRIVACY_STATEMENT:
                title = ResUtils.getFormattedString(R.string.hw_user_protocol_privacy_policy_new,
                        BrandUtil.getPlaceholder());
                setupJsInterface(type);
                break;

            case Type.PRIVACY_DP:
                title = ResUtils.getFormattedString(R.string.hw_user_protocol_privacy_policy_new,
                        BrandUtil.getPlaceholder());
                // true selects the privacy_*.htm variant of the preset file; PRIVACY_DP is exempt
                // from the network check.
                url = buildPresetPrivacyUrl(true);
                setLongClickDisabled();
                ViewUtils.applyWindowStyle(getWindow());
                loadUrlIfNetwork(url, type);
                break;

            case Type.SERVICE_PRIVACY:
                title = ResUtils.getString(R.string.service_privacy_title);
                setupJsInterface(type);
                break;

            case Type.SERVICE_USER:
                title = ResUtils.getString(R.string.service_user_title);
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "hbmPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;

            case Type.HBM_USER_AGREEMENT:
                title = ResUtils.getString(R.string.hbm_user_agreement);
                // The four bundled types pass a folder and file prefix, and loadAssetPage appends
                // the locale suffix and ".htm".
                loadAssetPage("file:///android_asset/privacy_hbm/terms-");
                break;
            case Type.HBM_PRIVACY_POLICY:
                title = ResUtils.getString(R.string.hbm_privacy_policy);
                loadAssetPage("file:///android_asset/privacy_hbm/privacy-statement-");
                break;
            // a2p的APP用户协议页面
            case Type.A2P_USER_AGREEMENT:
                title = ResUtils.getString(R.string.a2p_user_agreement);
                loadAssetPage("file:///android_asset/privacy_a2p/terms-");
                break;
            // a2p的APP隐私声明
            case Type.A2P_PRIVACY_POLICY:
                title = ResUtils.getString(R.string.a2p_privacy_policy);
                loadAssetPage("file:///android_asset/privacy_a2p/privacy-statement-");
                break;

            // 第三方共享信息
            case Type.THIRD_INFORMATION_SHARE:
                title = ResUtils.getString(R.string.third_share_page_title);
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "livesPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;
            // 第三方SDK收信息
            case Type.THIRD_INFORMATION_SDK:
                title = ResUtils.getString(R.string.third_sdk_page_title);
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "livesPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;
            // 隐私变更
            case Type.PRIVACY_CHANGE:
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "livesPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;
            // 收信息第三方共享详情
            case Type.ALLOT_DETAIL:
                title = ResUtils.getString(R.string.collect_user_msg);
                webView.addJavascriptInterface(new JsInterfacePrivacy(this), "livesPrivacy");
                fetchProtocolUrl(type);
                registerNetworkListener();
                break;
            default:
                finish();
                break;
        }

        return title;
    }

    /**
     * Builds the locale-specific bundled path, turns off long press, reapplies the window style
     * and loads without a connectivity check.
     */
    public final void loadAssetPage(String prefix) {
        url = buildOobePrivacyUrl(prefix);
        setLongClickDisabled();

        ViewUtils.applyWindowStyle(getWindow());
        loadUrl(this.url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches between the page and the error view based on the Boolean error tag.
     */
    public class InfoWebViewClient extends WebViewClient {
        private InfoWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finish after an error keeps the error view; only a clean finish shows the page and
            // uses up needClearHistory.
            if (!isWebViewError(view)) {
                mErrorPage.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                if (needClearHistory) {
                    webView.clearHistory();
                    needClearHistory = false;
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops and blanks the failing load, marks the tag and swaps to the error page, so the
            // onPageFinished that follows leaves the error view shown.
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 请求出错时标记 webView 并显示错误页
            view.clearView();
            view.stopLoading();
            setWebViewErrorTag(true);
            mErrorPage.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // The full error is logged only when debug logging is on, while the primary error code
            // is always logged; the proceed-or-cancel decision is left to
            // WebViewClientImpl.handleSslError.
            if (Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "onReceivedSslError: " + (error == null ? "<null>" : error));
            }
            Logger.error(TAG, "onReceivedSslError: "
                    + (error != null ? error.getPrimaryError() : "<null>"));
            WebViewClientImpl.handleSslError(handler, error);
        }

        /**
         * Handles four link kinds in the app and returns true for them: mailto, callto, two fixed
         * privacy-center addresses and the ad-identifier setting link, which goes to the deep-link
         * handler.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 发送邮件点击超链接
            if (null != url && url.startsWith("mailto:")) {
                // The parsed recipient is put in EXTRA_CC with an empty subject and body, and a
                // chooser is shown for ACTION_SENDTO.
                Uri sendUri = Uri.parse(url);
                MailTo email = MailTo.parse(url);
                String[] email_receiver = {email.getTo()};
                Intent sendEmail = new Intent(Intent.ACTION_SENDTO, sendUri);
                sendEmail.putExtra(Intent.EXTRA_CC, email_receiver);
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, "");
                sendEmail.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(sendEmail, getText(R.string.isw_hw_usercenter_aboutus_select_email_app)));
                return true;
            } else if (null != url && url.startsWith("callto:")) {
                String phoneNumber = url.substring(url.indexOf(":") + 1);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phoneNumber));
                startActivity(intent);
                return true;
                // 打开数据隐私中心
            } else if ("hbm://com.huawei.systemmanager/privacy_center".equals(url)
                    || "oobe://more".equals(url)) {
                StartActivityUtils.startDataPrivacyCenter(HwPactPolicyH5.this);
                return true;
            } else if ("hwpps://oaid_setting/".equals(url)) {
                // 点击设置广告标识
                StartActivityUtils.handleDeepLink(HwPactPolicyH5.this, url);
                return true;
            }
            // 其他的链接
            else {
                // Returning false lets the WebView load any other link itself.
                return false;
            }
        }
    }

    /**
     * Hides the loading views only when progress reaches 100. The error page is left untouched
     * because only the spinner views are hidden.
     */
    public class InfoWebChromeClient extends WebChromeClient {
        private InfoWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (100 == progress) {
                hideLoadingViews();
            }
            super.onProgressChanged(view, progress);
        }
    }

    /**
     * 调整协议页面 WebView 的缩放、布局和字体设置
     */
    public final void configureWebSettings() {
        // Lays pages out in a single column at overview width with zoom turned off, and returns
        // early when the WebView or its settings are null.
        Logger.info(TAG, "changeOpenAgreementLayout");
        if (webView == null) {
            Logger.warn(TAG, "changeOpenAgreementLayout webView is null");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if
        (webSettings == null) {
            Logger.warn(TAG, "changeOpenAgreementLayout webSettings is null");
            return;
        }
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        // Depends on type already being set. OPENSOURCE gets the LARGEST text size and every other
        // type NORMAL.
        if
        (type == Type.OPENSOURCE) {
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
}
