/*
 * Hosts a web page inside a Lives web view and wires it to the JS SDK, the feedback SDK, a
 * public-account title bar and analytics reporting. The parent calls initWebContent, which reads
 * StartArgs from the intent, builds the action bar, sets up the JS API and feedback, and passes
 * the URL to the WebViewModel. The same method runs again with isFirst false whenever a new intent
 * arrives. The model's LiveData drive the rest: pub info fills the title bar, custom-view state
 * swaps in full-screen video, and exposure title, URL and click values feed the display and click
 * events. Leaving the page posts an activity-involvement event off the UI thread.
 */
package com.huawei.lives.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.hwCloudJs.service.hms.HmsCoreApi;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.live.core.cache.FaqCache;
import com.huawei.live.core.cache.FaqCacheData;
import com.huawei.live.core.grs.GrsUrls;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.HwPub;
import com.huawei.live.core.http.model.MarketingInPortal;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.feedback.FeedbackManager;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.web.interfaces.JsInterfaceJSSdk;
import com.huawei.lives.web.webkit.WebChromeClientImpl;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.component.PubTitleBar;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.BiFunction;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.skytone.framework.utils.ArrayUtils;
import java.util.List;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebViewCpContentActivity extends WebViewCpActivityImpl implements SdkListener, PubTitleBar.InterPubCall {
    private static final String TAG = "WebViewCpContentActivity";

    private static final String ACCESS_TOKEN = "accessToken";
    /**
     * Assigned in initWebContent. The exposure observers, pub handling and custom-view handling
     * all read it.
     */
    public WebViewModel webViewModel;
    /**
     * Parsed from the intent on each initWebContent call, so after a new intent it holds the new
     * arguments.
     */
    public StartArgs startArgs;
    /**
     * Wall-clock millis as a string, set at the end of observeExposureEvents and sent as the entry
     * time in reportActivityInvolve.
     */
    public String entryTime;
    // 曝光上报完成后才统计点击事件
    public boolean statisticClickEnabled;
    /**
     * Guards initWebContent so the new-intent callback and the pub observer are added only on the
     * first run, not again on each re-entry.
     */
    private boolean webContentCallbacksAdded;

    static {
        // Runs once when the class is loaded, so both API classes are registered before initJsApi
        // calls createApi.
        JsClientApi.registerJsApi(JsInterfaceJSSdk.class);
        JsClientApi.registerJsApi(HmsCoreApi.class);
    }

    private void setTitleAndHidePub(PubTitleBar pubTitleBar, PubTitleBar titleBar) {
        // Falls back to the plain page title from titleEvent and hides the pub part of the bar,
        // for use after the pub request fails.
        titleBar.setTitle(webViewModel.titleEvent.getValue());
        pubTitleBar.setPubVisible(false);
    }

    private void setupTitleBar(ActionBar actionBar) {
        // The cast gives null when the custom view is not a PubTitleBar, for example when
        // initActionBar took the plain-title branch.
        PubTitleBar pubTitleBar = ClassCastUtils.cast(actionBar.getCustomView(), PubTitleBar.class);
        Optional.of(pubTitleBar)
                .ifPresent(titleBar -> setTitleAndHidePub(pubTitleBar, titleBar));
    }

    private void bindPubBean(HwPub hwPub, ActionBar actionBar) {
        PubTitleBar pubTitleBar = ClassCastUtils.cast(actionBar.getCustomView(), PubTitleBar.class);
        if (pubTitleBar != null) {
            // Picks the display name from the server's disName map under "zh_CN" and falls back to
            // the launch title. For example, {"zh_CN": ""} falls back to the launch title because
            // the empty name fails the isEmpty check.
            String sourceName = startArgs.getTitle();
            Map<String, String> pubNameMap = hwPub.getDisName();
            String loadName = (pubNameMap != null && !TextUtils.isEmpty(pubNameMap.get("zh_CN")))
                    ? pubNameMap.get("zh_CN") : sourceName;
            PubTitleBar.PubBean pubBean = PubTitleBar.PubBean.builder()
                    .pubName(loadName)
                    .pubId(hwPub.getPubId())
                    .pubLogo(hwPub.getLogoUrl())
                    .followed(hwPub.getFollowed())
                    .marketing(hwPub.getMarketing())
                    .build();
            pubTitleBar.setPubBean(pubBean);
            // When the non-compliance flag is set, an alert string replaces the name that was just
            // bound and the pub part is hidden.
            if (isNotComplianceFlag()) {
                pubTitleBar.setPubName(ResUtils.getString(R.string.isw_js_alert_tip));
                pubTitleBar.setPubVisible(false);
            }
        }
    }

    private void putPubParams(LinkedHashMap<String, String> extras, StartArgs startArgs) {
        // Reads fromType from the field rather than from the parameter. Pub keys are added only
        // when the args carry a pubId.
        extras.put("fromType", String.valueOf(this.startArgs.getFromType()));
        Optional.of(startArgs.getPubId()).ifPresent(pubId -> putPubStatus(extras, pubId));
    }

    public static void putPubStatus(LinkedHashMap<String, String> extras, String pubId) {
        extras.put("pubId", pubId);
        // pubButtonStatus is "1" when FollowedPub reports the account as followed and "0"
        // otherwise.
        int followed = FollowedPub.getInstance().isFollowed(pubId) ? 1 : 0;
        extras.put("pubButtonStatus", String.valueOf(followed));
    }

    public static void reportPubButtonClick(boolean focusGuideDisplayed, int pubButtonStatus, int pubButtonFocusResult, String pubId,
            PubTitleBar pubTitleBar) {
        // hasGift falls back to TRUE when the chain ends with no value. getGiftFlag itself returns
        // false for any marketing value it is given.
        Boolean hasGift = Optional.ofNullable(pubTitleBar.getPubBean())
                .map(WebViewCpContentActivity::getMarketing)
                .map(WebViewCpContentActivity::getGiftFlag)
                .orElse(Boolean.TRUE);
        Logger.debugObject(TAG, "hasGift: " + hasGift);
        // The follow toast needs all four conditions: the focus guide was shown, the button was in
        // the unfollowed state (0), the focus result is 1, and hasGift holds. The click event is
        // reported in every case.
        if (focusGuideDisplayed && pubButtonStatus == 0 && pubButtonFocusResult == 1 && hasGift) {
            ToastUtils.showShortToastResSafe(R.string.focus_guide_follow_web_cp);
        }
        Logger.debugObject(TAG, " pubId: " + pubId
                + "pubButtonStatus: " + pubButtonStatus + "pubButtonFocusResult: " + pubButtonFocusResult);
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("pubId", pubId);
        extras.put("pubButtonStatus", String.valueOf(pubButtonStatus));
        extras.put("pubButtonFocusResult", String.valueOf(pubButtonFocusResult));
        ReportEventUtil.reportEventData("evtPubButtonClickOnWebViewTitle", TAG, null, extras);
    }

    /**
     * 提供方法取消注册 UIService
     */
    public static void unregisterUiService(UIServiceBus.Service service) {
        Logger.info(TAG, "registerEvent() ,destroyApi");
        // Service id 12 must match the id used in setupExtras, or the lambda stays registered
        // after destroy.
        UIServiceBus.getInstance().unregister(12, service);
    }

    /**
     * 提供方法取消注册事件处理器
     */
    public static void unregisterEventHandler(Dispatcher.Handler handler) {
        // The three ids must match those passed to registerHandler in initEventHandlers.
        Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16);
    }

    public static void setActionBarHidden(boolean isHidden, ActionBar actionBar) {
        if (isHidden) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    public static MarketingInPortal getMarketing(PubTitleBar.PubBean pubBean) {
        return pubBean.getMarketing();
    }

    public static Boolean getGiftFlag(MarketingInPortal marketing) {
        // Returns false for any input, including null.
        return false;
    }

    @Override
    public void setupExtras() {
        // The service receives the hide flag as its first argument. It is unregistered through a
        // destroy callback so the bus does not keep this activity alive.
        UIServiceBus.Service service = (object) -> onHideActionBarEvent(object);
        UIServiceBus.getInstance().register(12, service);
        addDestroyCallback(() -> unregisterUiService(service));
    }

    @Override
    public void initEventHandlers() {
        Logger.debugObject(TAG, " registerAccountChange");
        Intent intent = getIntent();
        if (intent != null) {
            String from = IntentUtils.safeGetStringExtra(intent, "from");
            // Only when the "from" extra is missing or differs from "from_help" does this run
            // jumpToMain and subscribe to the dispatcher. Pages opened from help skip both.
            if (StringUtils.isEmpty(from) || !from.equals("from_help")) {
                jumpToMain(this);
                Dispatcher.Handler handler = (what, arg) -> onDispatcherEvent(what, arg);
                Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
                addDestroyCallback(() -> unregisterEventHandler(handler));
            }
        }
    }

    @Override
    public void closeCall() {
        // Starts the main activity before finishing. The isFinishing/isDestroyed check avoids a
        // second finish call.
        LaunchTools.startMainActivity(this);
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * 根据参数隐藏或显示ActionBar
     *
     * @param hidden 是否隐藏
     */
    public void hideActionBar(boolean hidden) {
        Logger.debugObject(TAG, "hideActionBar:" + hidden);
        // Posts the change to the UI thread, so callers on any thread, such as the UI service bus
        // callback, can use it.
        ThreadUtils.runOnUiThread(() -> setActionBarVisible(hidden));
    }

    private void setActionBarVisible(boolean hidden) {
        Optional.ofNullable(getActionBar())
                .ifPresent(actionBar -> setActionBarHidden(hidden, actionBar));
    }

    private Object onHideActionBarEvent(Object[] args) {
        // Takes only args[0]. A value that is not a Boolean is cast to null and passed on as the
        // hidden flag.
        Boolean hidden = ClassCastUtils.cast(args[0], Boolean.class);
        Logger.debugObject(TAG, "hideActionBar :" + hidden);
        hideActionBar(hidden);
        return null;
    }

    public final void setupPubTitleBarLayout() {
        PubTitleBar pubTitleBar = ClassCastUtils.cast(getCustomView(), PubTitleBar.class);
        // Pad-in-mode devices get the padding variant applyLeftRightPadding(true) and all others
        // get false. It must run after setCustomView, because it reads the custom view.
        if (DeviceUtils.isPadDeviceInMode(getApplicationContext())) {
            Optional.of(pubTitleBar)
                    .ifPresent(this::applyFoldTitleBar);
        } else {
            Optional.of(pubTitleBar)
                    .ifPresent(this::applyUnfoldTitleBar);
        }
    }

    private void applyFoldTitleBar(PubTitleBar pubTitleBar) {
        applyLeftRightPadding(pubTitleBar, true);
    }

    private void applyUnfoldTitleBar(PubTitleBar pubTitleBar) {
        applyLeftRightPadding(pubTitleBar, false);
    }

    @Override
    public void backCall() {
        onBackPressed();
    }

    @Override
    public boolean haveSdkErr(String key) {
        Logger.warn(TAG, "haveSdkErr(), key = " + key);
        // Only the "accessToken" key counts as an SDK error, and that key is what leads to
        // onSdkErr re-signing in.
        return ACCESS_TOKEN.equals(key);
    }

    @Override
    public void onSdkErr(String key, String value) {
        Logger.debugObject(TAG, "onSdkErr(), key: " + key + ", value: " + value);
        BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
        // Signs in again through HMS with the top activity. A missing result defaults to "-1", so
        // only an explicit "200" together with a non-empty new token causes the token to be saved
        // into the feedback SDK.
        HmsManager.getInstance().resignIn(activity).thenAccept(new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> result) {
                String code = PromiseUtils.getResult2(result, "-1");
                if (!"200".equals(code)) {
                    Logger.warn(TAG, "updateAccessToken failed, code = " + code);
                    return;
                }
                if (StringUtils.isEmpty(HmsManager.getAccessToken())) {
                    Logger.warn(TAG, "newAccessToken is empty");
                    return;
                }
                SdkProblemManager.getSdk().saveSdk(ACCESS_TOKEN, HmsManager.getAccessToken());
            }
        });
    }

    @Override
    public void onSdkInit(int resultCode, int processCode, String msg) {
        Logger.info(TAG, "onSdkInit(), "
                + "result: " + resultCode
                + ", code: " + processCode
                + ", msg: " + msg);
    }

    /**
     * 初始化ActionBar
     *
     * @param startArgs 跳转参数
     */
    public final void initActionBar(StartArgs startArgs) {
        // 从中间页跳转且需隐藏公众号按钮时不添加PubTitleBar
        boolean canAddPubTitleBar = startArgs.getJumpType() == 1
                && PubTitleBar.PubBean.builder()
                .fromMiddle(true)
                .pubId(startArgs.getPubId())
                .pubName(startArgs.getPubName())
                .pubLogo(startArgs.getPubLogo())
                .build().hidePubButton();
        // The pub title bar is used only when the args have a URL, a jump type is present and the
        // pub button is not hidden. Every other case gets the plain action bar with a title.
        if (!hasNoUrl(startArgs) && hasJumpType() && !canAddPubTitleBar) {
            // 添加公众号标题栏
            addPubTitleBar(startArgs);
        } else {
            setHasPubId(true);
            Logger.debugObject(TAG, "pubId is null,normal");
            applyDefaultTitleBarColor();
            BaseActionBar actionBar = getBaseActionBar();
            if (actionBar != null) {
                // FAQ页面隐藏关闭按钮，否则显示关闭按钮
                if (isFaqUrl(startArgs.getUrlFromArgs())) {
                    actionBar.hideCloseButton();
                } else {
                    actionBar.showCloseButton();
                }
                Intent intent = getIntent();
                if (intent != null) {
                    // The "rettype" intent extra is passed to the action bar as its page flag.
                    // Back and close are then bound to this activity's handlers.
                    actionBar.setPageFlag(IntentUtils.safeGetStringExtra(intent, "rettype"));
                }
                actionBar.setBackClickListener(this::onBackClick);
                actionBar.setCloseClickListener(this::onCloseClick);
            }
            String title = !StringUtils.isEmpty(startArgs.getTitle())
                    ? startArgs.getTitle() : "";
            setTitleText(title);
        }
    }

    public final void addPubTitleBar(StartArgs startArgs) {
        Logger.debugObject(TAG, "pubId is not null,add PubTitleBar");
        PubTitleBar pubTitleBar = new PubTitleBar(this);
        // The bar must be set as the custom view before setupPubTitleBarLayout, because that
        // method reads it back through getCustomView.
        setCustomView(pubTitleBar);
        pubTitleBar.setBackgroundColor(ResUtils.getColor(R.color.lives_colorBackground));
        setupPubTitleBarLayout();
        pubTitleBar.setInterPub(this);
        int jumpType = startArgs.getJumpType();
        String pubId = startArgs.getPubId();
        String pubName = startArgs.getPubName();
        String pubLogo = startArgs.getPubLogo();
        // Middle-page jumps (jumpType 1) already carry name and logo in the args, so the bean is
        // complete. Any other jump sets only the pubId and fetches the rest from the server, and
        // the result arrives through pubLiveData in onPubLoaded.
        if (jumpType == 1) {
            // 从中间页跳转
            Logger.debugObject(TAG, "pubTitle jumpType: " + jumpType);
            pubTitleBar.setPubBean(PubTitleBar.PubBean.builder()
                    .fromMiddle(true)
                    .pubId(pubId)
                    .pubName(pubName)
                    .pubLogo(pubLogo)
                    .build());
        } else {
            // 跳转类型OM跳转
            Logger.debugObject(TAG, "pubTitle OM jump");
            pubTitleBar.setPubBean(PubTitleBar.PubBean.builder()
                    .fromMiddle(false)
                    .pubId(pubId)
                    .build());
            HwPub value = webViewModel.pubLiveData.getValue();
            if (value == null) {
                Logger.debugObject(TAG, "value is null");
            }
            webViewModel.getServiceInfoFromServer(pubId);
        }
    }

    @Override
    public void initCustomActionBar() {
        super.initCustomActionBar();
        // Applies the hide-bar decision once, right after the parent builds the custom action bar.
        hideActionBar(shouldHideActionBar());
    }

    /**
     * 页面地址以配置的隐藏标题栏url（ActiveConfig hideBarUrl）开头时隐藏ActionBar
     *
     * @return 是否隐藏
     */
    public boolean shouldHideActionBar() {
        String url = startArgs == null ? null : startArgs.getUrlFromArgs();
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        List<String> hideBarUrls = ActiveConfigCache.getInstance().getHideBarUrls();
        if (!ArrayUtils.isNullOrEmpty(hideBarUrls)) {
            for (String prefix : hideBarUrls) {
                if (!StringUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the JS SDK after the parent has handled it, so pages waiting
        // on a started activity get the outcome.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果交给JS SDK处理
        JsClientApi.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 横竖屏切换监听
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When unfolded, the video container is padded by the status bar height on left and right.
        // When folded, the padding is cleared, so a fold change after creation does not leave
        // stale insets.
        if (!FoldScreenUtil.isFolded(ContextUtils.getAppContext())) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            binding.webContainer.setPadding(statusBarHeight, 0, statusBarHeight, 0);
        } else {
            binding.webContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exposure observers are attached right after the parent's onCreate.
        observeExposureEvents();
    }

    public static boolean isStatisticClickEnabled(WebViewCpContentActivity webViewCpContentActivity) {
        return webViewCpContentActivity.statisticClickEnabled;
    }

    public static boolean setStatisticClickEnabled(WebViewCpContentActivity webViewCpContentActivity, boolean isClick) {
        // Returns the value that was assigned. The combine callback is the only caller that sets
        // it to true here.
        return webViewCpContentActivity.statisticClickEnabled = isClick;
    }

    public static StartArgs getStartArgs(WebViewCpContentActivity webViewCpContentActivity) {
        return webViewCpContentActivity.startArgs;
    }

    public final void observeExposureEvents() {
        Promise<String> titlePromise = new Promise<>();
        // The title promise completes at once when the launch args carry a title. Otherwise it
        // waits for the model's first exposure title and then stops observing.
        if (startArgs != null && StringUtils.isNotEmpty(startArgs.getTitle())) {
            titlePromise.complete(0, startArgs.getTitle());
        } else {
            if (webViewModel == null) {
                Logger.error(TAG, "model is null...");
                return;
            }
            webViewModel.getExposureTitle().observe(this, new androidx.lifecycle.Observer<String>() {
                @Override
                public void onChanged(String title) {
                    Logger.debugObject(TAG, "title is " + title);
                    webViewModel.getExposureTitle().removeObserver(this);
                    titlePromise.complete(0, title);
                }
            });
        }
        final Promise<String> urlPromise = new Promise<>();
        // Completes on the first exposure URL only. The observer removes itself so later URL
        // changes do not touch the completed promise.
        webViewModel.getExposureUrl().observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String url) {
                Logger.debugObject(TAG, "url is " + url);
                webViewModel.getExposureUrl().removeObserver(this);
                urlPromise.complete(0, url);
            }
        });

        // Runs once both promises have completed. It turns on click statistics and reports a
        // display event with status "0". It reads the current LiveData values, not the promise
        // results.
        titlePromise.combine(urlPromise, new BiFunction<Promise.Result<String>, Promise.Result<String>, Promise.Result<String>>() {
            @Override
            public Promise.Result<String> apply(Promise.Result<String> stringResult, Promise.Result<String> stringResult2) {
                setStatisticClickEnabled(WebViewCpContentActivity.this, true);
                String title = webViewModel.getExposureTitle().getValue();
                String url = webViewModel.getExposureUrl().getValue();
                LinkedHashMap<String, String> mapData = new LinkedHashMap<>();
                mapData.put("H5title", title);
                mapData.put("H5url", url);
                mapData.put("pagetype", getPageType());
                if (getStartArgs(WebViewCpContentActivity.this) != null && !getStartArgs(WebViewCpContentActivity.this).getUrlFromArgs().equals(url)) {
                    // 表示含有动态参数
                    mapData.put("linkstatus", "1");
                } else {
                    mapData.put("linkstatus", "0");
                }
                mapData.put("status", "0");
                HiAnalyticsReport.getInstance().reportEvent("evtH5WidgetDisplay", mapData);
                return null;
            }
        });

        webViewModel.getExposureClickEvent().observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Clicks are dropped while the URL is empty or before the first display report has
                // enabled statistics. This keeps each click after its exposure.
                if (StringUtils.isEmpty(url) || !isStatisticClickEnabled(WebViewCpContentActivity.this)) {
                    Logger.warn(TAG, "ExposureClickEvent url is null or startStatisticClick is "
                            + isStatisticClickEnabled(WebViewCpContentActivity.this) + " , ignore this click.");
                    return;
                }
                String title = webViewModel.getExposureTitle().getValue();
                LinkedHashMap<String, String> mapData = new LinkedHashMap<>();
                mapData.put("H5title", title);
                mapData.put("H5url", url);
                mapData.put("pagetype", getPageType());
                if (getStartArgs(WebViewCpContentActivity.this) != null && !getStartArgs(WebViewCpContentActivity.this).getUrlFromArgs().equals(url)) {
                    // 表示含有动态参数
                    mapData.put("linkstatus", "1");
                } else {
                    mapData.put("linkstatus", "0");
                }
                HiAnalyticsReport.getInstance().reportEvent("evtH5WidgetClick", mapData);
            }
        });
        webViewModel.getExposureUrlFinish().observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Empty URLs are ignored without removing the observer, so the first non-empty
                // finished URL is reported once, with status "1", and later ones are not.
                if (StringUtils.isEmpty(url)) {
                    Logger.warn(TAG, "ExposureUrlFinish url is null");
                    return;
                }
                webViewModel.getExposureUrlFinish().removeObserver(this);
                String title = webViewModel.getExposureTitle().getValue();
                LinkedHashMap<String, String> mapData = new LinkedHashMap<>();
                mapData.put("H5title", title);
                mapData.put("H5url", url);
                mapData.put("pagetype", getPageType());
                // 上报的url与启动参数中的url不一致表示含有动态参数，否则为无参
                if (getStartArgs(WebViewCpContentActivity.this) != null && !getStartArgs(WebViewCpContentActivity.this).getUrlFromArgs().equals(url)) {
                    mapData.put("linkstatus", "1");
                } else {
                    mapData.put("linkstatus", "0");
                }
                mapData.put("status", "1");
                HiAnalyticsReport.getInstance().reportEvent("evtH5WidgetDisplay", mapData);
            }
        });
        // 进入时间
        entryTime = String.valueOf(System.currentTimeMillis());
    }

    public String getPageType() {
        // Page type reported with every H5 widget event from this activity. Subclasses can
        // override it.
        return "3";
    }

    public final void initJsApi(WebView webView, String url) {
        if (webView == null) {
            Logger.error(TAG, "initJsApi() fail, WebView is null.");
            return;
        }
        // The JS bridge is attached only for https URLs. Any other scheme leaves the page without
        // the SDK API.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.error(TAG, "initJsApi() fail, url host not https.");
            return;
        }
        JsClientApi.SdkOpt sdkOpt = new JsClientApi.SdkOpt.Builder().setShowAuthDlg(true).build();
        // The API id returned here is kept by the destroy callback, so the bridge for this web
        // view is torn down with the activity.
        String apiId = JsClientApi.createApi(webView, sdkOpt);
        JsClientApi.setJsUrl(GrsUrls.HiLives.getJsRootUrl());
        addDestroyCallback(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "initJsApi() ,destroyApi");
                JsClientApi.destroyApi(apiId);
            }
        });
    }

    public final void initFeedback(StartArgs startArgs) {
        if (startArgs == null) {
            Logger.warn(TAG, "initFeedback() fail, StartArgs is null ");
            return;
        }
        // The feedback SDK is initialised only for the cached FAQ URL, with this activity as the
        // SdkListener that receives onSdkInit and the token callbacks.
        if (isFaqUrl(startArgs.getUrlFromArgs())) {
            Logger.info(TAG, "initFeedback() ,success");
            SdkProblemManager.getSdk().init(AppApplication
                    .getInstance(), FeedbackManager.getInstance().buildFeedbackParams(), this);
        }
    }

    public final boolean isFaqUrl(String url) {
        FaqCacheData faqCacheData = FaqCache.getInstance().getCachedData();
        // Exact string match against the cached FAQ URL. It returns false when no cache, no FAQ
        // entry or an empty FAQ URL exists.
        return faqCacheData != null
                && faqCacheData.getFaq() != null
                && !TextUtils.isEmpty(faqCacheData.getFaq().getFaqUrl())
                && faqCacheData.getFaq().getFaqUrl().equals(url);
    }

    @Override
    public LinkedHashMap<String, String> getExtraReportParams() {
        // Adds fromType and the pub id and follow status to the parent's report params.
        LinkedHashMap<String, String> extras = super.getExtraReportParams();
        Optional.of(startArgs).ifPresent(startArgs -> putPubParams(extras, startArgs));
        return extras;
    }

    @Override
    public void initWebContent(
            @NonNull LivesWebView webView,
            @NonNull WebViewModel model,
            Bundle savedInstanceState,
            boolean isFirst) {
        webViewModel = model;
        startArgs = StartArgs.fromIntent(getIntent());
        // init ActionBar first
        initActionBar(startArgs);
        initFeedback(startArgs);
        model.setChangeTitle(startArgs.isChangeTitleEnabled());
        model.setCp(startArgs.isCpEnabled());
        // Storage permission is requested only on the first run for the FAQ page, never on a
        // new-intent re-entry.
        if (isFirst && isFaqUrl(startArgs.getUrlFromArgs())) {
            requestSdPermission();
        }

        initJsApi(webView, startArgs.getUrlFromArgs());
        // The safe level comes from the formatted launch URL. Below 10, the page counts as
        // third-party and shows a leaving-app toast unless it is the FAQ page or the toast is
        // turned off.
        int permissionLevel = WhiteListSafeLevelUtil.
                getSafeLevel(UrlFormat.formatUrl(startArgs.getUrlFromArgs()));
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "permissionLevel==" + permissionLevel);
            Logger.debugObject(TAG, "args.getUrl()==" + startArgs.getUrlFromArgs());
        }
        if (permissionLevel < 10) {
            Logger.info(TAG, "The Webview page ready to start is third-party");
            if (!isFaqUrl(startArgs.getUrlFromArgs()) && RouterUtils.isOtherAppToastEnabled()) {
                ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_page);
            }
        }
        setNotComplianceFlag(false);
        Logger.info(TAG,
                "The Webview loaded url is in the white list,loadurl method is worked url: ");
        model.setUrl(startArgs.getUrlFromArgs());
        // Loaded is marked only when the args are not an HwColumn page.
        setLoaded(!startArgs.isHwColumn());
        if (!webContentCallbacksAdded) {
            webContentCallbacksAdded = true;
            addNewIntentCallback(new Action1<Intent>() {
                @Override
                public void call(Intent intent) {
                    // A new intent re-runs the whole setup with isFirst false, so the args, action
                    // bar and URL are rebuilt from the new intent.
                    initWebContent(webView, model, savedInstanceState, false);
                }
            });
            model.pubLiveData.observe(this, hwPub -> onPubChanged(hwPub));
        }

        observeCustomView();
        // The download listener is installed only when the args enable downloads.
        if (startArgs.isSupportDownloadEnabled()) {
            initDownloadListener();
        }
    }

    private void onPubChanged(HwPub hwPub) {
        onPubLoaded(hwPub);
    }

    public final void initDownloadListener() {
        binding.webView.setDownloadListener((url, userAgent, contentDisposition,
                mimeType, contentLength) -> openDownloadUrl(url, userAgent,
                contentDisposition, mimeType, contentLength));
    }

    private void openDownloadUrl(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        // With no network a toast is shown and nothing is launched.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.tab_service_account_network_error));
            return;
        }
        Uri uri = Uri.parse(url);
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The download URL goes to whatever app handles ACTION_VIEW in a new task. The mime type,
        // size and disposition are not used.
        downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseActivity.startActivityIfValid(this, downloadIntent);
    }

    private void onCloseClick(View view) {
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * 退出全屏视频后恢复窗口样式：取消全屏，系统栏重新可见
     */
    private void resetWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears full screen and makes the system bars visible again after video playback leaves
        // them hidden.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 重新分发窗口insets，使状态栏高度与页面边距重新生效
     */
    private void refreshWindowInsets() {
        Window window = getWindow();
        if (window != null) {
            // Asks the decor view to dispatch insets again, so padding that depends on the status
            // bar is recomputed after the window style reset.
            ViewCompat.requestApplyInsets(window.getDecorView());
        }
    }

    private void onCustomViewChanged(WebChromeClientImpl webChromeClient, Boolean isShow) {
        // A null flag counts as shown, because the default here is true.
        boolean isCustomViewShow = SafeUnBox.booleanOrDefault(isShow, true);
        // Shown: hides the action bar and the web view and places the chrome client's full-screen
        // view in the container. Hidden reverses each step.
        if (isCustomViewShow) {
            hideActionBar(true);
            webViewModel.showWeb.setValue(false);
            ViewUtils.setVisibility(binding.webContainer, View.VISIBLE);
            if (webChromeClient != null) {
                binding.webContainer.addView(webChromeClient.getCustomView());
            }
        } else {
            // 状态栏高度无效时重置窗口样式
            if (ScreenUtils.getStatusBarHeight() <= 0) {
                resetWindowStyle();
                refreshWindowInsets();
            }
            hideActionBar(false);
            webViewModel.showWeb.setValue(true);
            ViewUtils.setVisibility(binding.webContainer, View.GONE);
            if (webChromeClient != null) {
                binding.webContainer.removeView(webChromeClient.getCustomView());
            }
        }
    }

    public final void observeCustomView() {
        // Only a WebChromeClientImpl can supply a custom view. Any other client leaves impl null,
        // and the container is then only shown or hidden.
        WebChromeClient webChromeClient = webViewModel.webChromeClient.getValue();
        WebChromeClientImpl impl = null;
        if (webChromeClient instanceof WebChromeClientImpl) {
            impl = (WebChromeClientImpl) webChromeClient;
        }
        // 非折叠状态下左右留出状态栏高度的间距
        if (!FoldScreenUtil.isFolded(ContextUtils.getAppContext())) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            binding.webContainer.setPadding(statusBarHeight, 0, statusBarHeight, 0);
        }
        WebChromeClientImpl finalImpl = impl;
        webViewModel.getCustomViewIsShow().observe(this, isShow -> onCustomViewChanged(finalImpl, isShow));
    }

    /**
     * 申请存储权限
     */
    public final void requestSdPermission() {
        PermissionManager.checkAndRequest2(this, Module.SD).thenAccept(new Consumer<Promise.Result<PermissionManager.Status>>() {
            @Override
            public void accept(Promise.Result<PermissionManager.Status> statusResult) {
                // A null result or a non-zero code ends here silently. Only a granted flow is
                // logged.
                if (statusResult == null || statusResult.getCode() != 0) {
                    return;
                } else {
                    Logger.info(TAG, "permission--promise thenAcceptAsync, PermissionUtils.Module.SD , result = "
                            + String.valueOf(statusResult.getResult()));
                }
            }
        });
    }

    private void reportActivityInvolve() {
        String activityCode = LivesSpManager.getInstance().getOmActivityCode();
        // An empty code means nothing is pending, which is also the state after a previous report
        // cleared it. So each stored code is reported at most once.
        if (StringUtils.isEmpty(activityCode)) {
            Logger.debugObject("InvolveActivity", "activity code is null");
            return;
        }
        String activityName = webViewModel.getExposureTitle().getValue();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("activity_title", activityName);
        // A code of "-1" is sent without activity_code, while the title, channel and times are
        // still sent.
        if (!"-1".equals(activityCode)) {
            map.put("activity_code", activityCode);
        }
        map.put("channel", LivesSpManager.getInstance().getOmActivityChannel());
        map.put("involve_result", "1");
        map.put("activity_Entry_Time", entryTime);
        map.put("activity_Leave_Time", String.valueOf(System.currentTimeMillis()));
        HiAnalyticsReport.getInstance().reportEvent("InvolveActivity", map);
        // 埋点上报后置空
        LivesSpManager.getInstance().setOmActivityChannel("");
        LivesSpManager.getInstance().setOmActivityCode("");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop posts the involvement report. Only the first stop after a code was stored
        // sends anything.
        reportActivityLeave();
    }

    public final void reportActivityLeave() {
        // Runs on a background executor. It reads entryTime and the exposure title from there.
        GlobalExecutor.getInstance().submit(() -> {
            reportActivityInvolve();
        });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onPubButtonClick(String pubId, int pubButtonStatus, int pubButtonFocusResult) {
        // Clicks that arrive while the activity is not resumed are neither reported nor toasted.
        if (!isResumed) {
            return;
        }
        boolean focusGuideDisplayed = LivesSpManager.getInstance().isFocusGuideDisplayed();
        Optional.of(ClassCastUtils.cast(getCustomView(), PubTitleBar.class))
                .ifPresent(pubTitleBar -> reportPubButtonClick(focusGuideDisplayed,
                        pubButtonStatus, pubButtonFocusResult, pubId, pubTitleBar));
    }

    @Override
    public void onPubTitleResume(String pubId, int pubButtonStatus) {
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("pubId", pubId);
        extras.put("pubButtonStatus", String.valueOf(pubButtonStatus));
        ReportEventUtil.reportEventData("evtPubInfoDisplayOnWebViewTitle",
                WebViewCpContentActivity.class.getName(), null, extras);
    }

    @Override
    public void onPubLogoClick(String pubId, String pubLogo) {
        Logger.debugObject(TAG, "onPubLogoClick.");
        ActionUtils.startPubPage(this, pubId, pubLogo);
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("pubId", pubId);
        ReportEventUtil.reportEventData("evtPubLogoClickOnWebViewTitle",
                WebViewCpContentActivity.class.getName(), null, extras);
    }

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }

    public final void onPubLoaded(HwPub hwPub) {
        // A respCode of 0 is treated as failure here. It marks the page for refresh and falls back
        // to the plain title. Any other code binds the server's pub data into the title bar.
        if (hwPub.getRespCode() == 0) {
            // 请求失败
            setNeedsRefresh(true);
            Logger.info(TAG, " request fail!");
            Optional.of(getActionBar())
                    .ifPresent(this::setupTitleBar);
            setTitle(webViewModel.titleEvent.getValue());
        } else {
            // 请求成功，公众号信息替换为请求结果
            Logger.info(TAG, " request success hwPub: ");
            Optional.of(getActionBar())
                    .ifPresent(actionBar -> bindPubBean(hwPub, actionBar));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK with no data and calls the parent's onBackPressed directly.
        // Returning true stops the key from being handled further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, null);
            // 设置回退
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the JS SDK after the parent, so permissions requested by page
        // scripts resolve.
        JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
    }
}
