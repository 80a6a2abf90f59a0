/*
 * Backs a web page screen. The constructor builds the WebView and Chrome clients, publishes them
 * as live data, and attaches callbacks that turn page start, finish, error, progress and title
 * events into the showWeb, showNetworkError, showDetectorError, progress and title values the view
 * observes. setUrl is the entry point for loading: it records the URL in unSafeUrl, then either
 * publishes it to url or raises the detector error page when the URL is not https or is listed as
 * unsafe. A single maintenance report per model times the first load. getServiceInfoFromServer
 * separately queries provider data and publishes it in pubLiveData, with respCode 1 for a usable
 * result and 0 for any failure.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.live.core.http.message.PubQueryRsp;
import com.huawei.live.core.http.model.HwPub;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.task.QueryPubTask;
import com.huawei.lives.web.webkit.LivesUrlDetector;
import com.huawei.lives.web.webkit.OnWebListener;
import com.huawei.lives.web.webkit.WebChromeClientImpl;
import com.huawei.lives.web.webkit.WebViewClientImpl;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Action2;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewModel
 *
 */
public class WebViewModel extends BaseViewModel {

    private static final String TAG = "WebViewModel";

    /**
     * Passed through to each maintenance report; setCp sets it.
     */
    private boolean isCp;

    /**
     * 如果type = 3 true 显示安全检测error页面，false不显示
     */
    public final SafeMutableLiveData<Boolean> showDetectorError = new SafeMutableLiveData<>();

    /**
     * 如果type = 2 true 显示网络 error 页面，false 不显示
     */
    public final SafeMutableLiveData<Boolean> showNetworkError = new SafeMutableLiveData<>();

    /**
     * 如果type = 1 true 显示webviews,false不显示
     */
    public final SafeMutableLiveData<Boolean> showWeb = new SafeMutableLiveData<>();

    /**
     * true 显示加载webview进度条
     */
    public final SafeMutableLiveData<Boolean> showProgress = new SafeMutableLiveData<>();

    /**
     * 网页当前加载的百分比
     */
    public final SafeMutableLiveData<Integer> progressValue = new SafeMutableLiveData<>();

    /**
     * 网页加载
     */
    public final SafeMutableLiveData<String> url = new SafeMutableLiveData<>();

    /**
     * WebViewClient
     */
    public final SafeMutableLiveData<WebViewClient> webViewClient = new SafeMutableLiveData<>();

    /**
     * WebChromeClient
     */
    public final SafeMutableLiveData<WebChromeClient> webChromeClient = new SafeMutableLiveData<>();

    /**
     * 返回title
     */
    public final SingleLiveEvent<String> titleEvent = new SingleLiveEvent<>();

    /**
     * 重新加载，网页error时点击触发
     */
    public final SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    /**
     * Carries the result of getServiceInfoFromServer: either the full provider record with
     * respCode 1, or a bare record with respCode 0 from failResp.
     */
    public final SafeMutableLiveData<HwPub> pubLiveData = new SafeMutableLiveData<>();

    /**
     * The latest URL check started by doCheck, kept so that the next doCheck can mark it
     * cancelled.
     */
    private CheckUrlTask checkUrlTask;

    /**
     * WebView加载时窗口显示状态
     *
     */
    public interface ShowFlags {

        /**
         * 显示webview
         */
        int TYPE_SHOW_WEB = 1;

        /**
         * 显示webview 错误
         */
        int TYPE_SHOW_NETWORK_ERROR = 2;

        /**
         * 显示webview安全检测
         */
        int TYPE_SHOW_DETECTOR_ERROR = 3;
    }

    /**
     * onNetworkErrorClickEvent
     */
    public LiveEvent onNetworkErrorClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            reloadEvent.call();
            // 不属于任何显示状态，仅重新加载
            show(0);
        }
    });

    /**
     * 点击检测error后显示跳转UI
     */
    public final FastActionLiveEvent<String> jumpBrowserEvent = new FastActionLiveEvent<>();

    /**
     * onDetectorErrorClickEvent
     */
    public final LiveEvent<String> onDetectorErrorClickEvent = new LiveEvent<>(jumpBrowserEvent::setValue);

    /**
     * current origin unSafeUrl.
     */
    public final SafeMutableLiveData<String> unSafeUrl = new SafeMutableLiveData<>();


    /**
     * When false, onEvent drops maintenance reports; setNeedMaintenance changes it.
     */
    private boolean needMaintenance = true;

    /**
     * Page titles reach titleEvent and exposureTitle only while this is true. It is false until
     * setChangeTitle is called.
     */
    private boolean isChangeTitle = false;


    /**
     * Exposure values read by the view: the URL of each started page, the page title, each
     * overridden URL, and the URL of each page that finished without an error page up.
     */
    private final SafeMutableLiveData<String> exposureUrl = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<String> exposureTitle = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<String> exposureClickEvent = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<String> exposureUrlFinish = new SafeMutableLiveData<>();

    /**
     * Constructor
     */
    public WebViewModel() {
        // Both clients are created with this model. The callbacks below are added to these same
        // instances, which are also what webViewClient and webChromeClient publish.
        WebViewClientImpl webViewClientImpl = new WebViewClientImpl(this);
        WebChromeClientImpl webChromeClientImpl = new WebChromeClientImpl(this);
        webViewClient.setValue(webViewClientImpl);
        webChromeClient.setValue(webChromeClientImpl);
        // These helpers only register callbacks; nothing runs until the clients receive WebView
        // events.
        setProgressBar(webViewClientImpl, webChromeClientImpl);
        setNetworkError(webViewClientImpl);
        setTitle(webChromeClientImpl);
        webViewClientImpl.addPageStartedAction(new Action1<String>() {

            @Override
            public void call(final String url) {
                // A page that starts with an empty URL switches to the detector error page instead
                // of the web view. Any other URL is recorded as an exposure and shows the web
                // view.
                if (TextUtils.isEmpty(url)) {
                    showDetectorError();
                    return;
                }
                exposureUrl.setValue(url);
                showWebView();
            }
        });

        webViewClientImpl.addPageFinishedAction(new Action1<String>() {

            @Override
            public void call(final String item) {
                // A finished page switches to the web view and counts as a finished exposure only
                // when neither error page is up. A load that already hit a network or detector
                // error therefore keeps its error page.
                if (!SafeUnBox.booleanOrDefault(showNetworkError.getValue(), false)
                    && !SafeUnBox.booleanOrDefault(showDetectorError.getValue(), false)) {
                    showWebView();
                    exposureUrlFinish.setValue(item);
                }
            }
        });
        // Runs in the constructor, before any setUrl call, so the url observer is in place to
        // record the time of the first URL.
        onEventMaintenance(webViewClientImpl);

        // Each URL passed to the override action is published to exposureClickEvent.
        webViewClientImpl.addUrlOverrideAction((item) -> exposureClickEvent.setValue(item));

    }

    /**
     * Builds the JSON body for the provider query from the pubId plus the stored account and
     * session key. A JSON error is only logged, and the object built up to that point is returned.
     */
    private String buildRequestParams(String pubId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pubId", pubId);
            jsonObject.put("account", UserInfoManager.getAccount());
            jsonObject.put("sessionKey", UserInfoManager.getSessionKey());
        } catch (JSONException e) {
            Logger.error(TAG, "json exception");
        }
        return jsonObject.toString();
    }

    /**
     * Marks any previous check cancelled before starting a new one. A cancelled task that still
     * completes shows the web view rather than the error page, because onCheckResult treats
     * cancellation like a passed check.
     */
    private void doCheck(String url) {
        if (checkUrlTask != null) {
            CheckUrlTask.cancel(checkUrlTask);
        }
        checkUrlTask = new CheckUrlTask(this);
        checkUrlTask.check(url);
    }

    /**
     * 判断url是否需要弹窗告知用户风险
     *
     * @param url 待处理的url
     * @return 如果url是在黑名单中、或者不是https，则为true。否则返回false。
     */
    private boolean needRiskRemind(String url) {
        // The extra lookups are made only for debug logging, and the URL is sanitized before it is
        // logged.
        if (Logger.isDebugSupported()) {
            boolean isHttpsUrl = URLUtil.isHttpsUrl(url);
            boolean isInBlackList = LivesUrlDetector.getInstance().isUnsafe(url);
            Logger.debugObject(TAG,
                    "isHttps:" + isHttpsUrl + ";isInBlackList:" + isInBlackList + ";url:"
                            + LivesUrlDetector.sanitizeUrl(url));
        }
        // For example, any http URL returns true, while an https URL returns true only when the
        // detector lists it as unsafe.
        return !URLUtil.isHttpsUrl(url) || LivesUrlDetector.getInstance().isUnsafe(url);
    }

    /**
     * The second argument receives the load's start time from onEventMaintenance, or 0 if none was
     * recorded.
     */
    private void onEvent(final String item, final long isReady, final String value) {
        if (!needMaintenance) {
            return;
        }
        MaintenanceReport.reportCpDisplay(item, isReady, value, isCp);
    }

    private void onEventMaintenance(final WebViewClientImpl webViewClientImpl) {
        // A one-element array lets the anonymous observer and the listener share and update the
        // same start time.
        final long[] startTime = {0};
        // observeForever has no lifecycle owner, so this observer removes itself after its first
        // change. It stays registered until url first gets a value, and that moment becomes the
        // start time.
        url.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String string) {
                if (startTime[0] <= 0) {
                    Logger.info(TAG, "OnEventMaintenance firstTime to Ensure");
                    startTime[0] = System.currentTimeMillis();
                }
                url.removeObserver(this);
            }
        });
        webViewClientImpl.addListener(new OnWebListener() {
            @Override
            public void onPageStarted(String item) {
                Logger.info(TAG, "OnEventMaintenance start");
                // If no URL was set before the first started page, timing starts here instead.
                if (startTime[0] <= 0) {
                    Logger.info(TAG, "OnEventMaintenance startTiming");
                    startTime[0] = System.currentTimeMillis();
                }

            }

            @Override
            public void onPageFinished(String item) {
                // onPageFinished and onError both remove the listener first, so at most one report
                // is sent per model.
                webViewClientImpl.removeListener(this);
                Logger.info(TAG, "OnEventMaintenance finish");
                onEvent(item, startTime[0], "200");
            }

            @Override
            public void onError(int color, String item) {
                webViewClientImpl.removeListener(this);
                Logger.info(TAG, "OnEventMaintenance error");
                // The color argument is reported, as a string, in place of the "200" used by
                // onPageFinished.
                onEvent(item, startTime[0], String.valueOf(color));
            }
        });
    }

    /**
     * The bar is hidden when a page finishes or when progress reaches 100. Below 100 it is shown
     * with the current value; for example, 40 shows the bar at 40. A null progress counts as 0,
     * which shows the bar at 0.
     */
    private void setProgressBar(final WebViewClientImpl webViewClientImpl,
            final WebChromeClientImpl webChromeClientImpl) {
        webViewClientImpl.addPageFinishedAction(new Action1<String>() {

            @Override
            public void call(final String item) {
                showProgress.setValue(false);
            }
        });

        webChromeClientImpl.addProgressCallback(new Action1<Integer>() {

            @Override
            public void call(final Integer progress) {
                int progressNum = progress == null ? 0 : progress;
                if (progressNum >= 100) {
                    showProgress.setValue(false);
                } else {
                    showProgress.setValue(true);
                    progressValue.setValue(progressNum);
                }
            }
        });
    }

    /**
     * After any of the three known types, exactly one page flag is true. Any other type, such as
     * the 0 sent by the network error click, leaves all three flags unchanged.
     */
    private void show(int type) {
        if (type == ShowFlags.TYPE_SHOW_WEB) {
            showWeb.setValue(true);
            showNetworkError.setValue(false);
            showDetectorError.setValue(false);
        } else if (type == ShowFlags.TYPE_SHOW_NETWORK_ERROR) {
            showWeb.setValue(false);
            showNetworkError.setValue(true);
            showDetectorError.setValue(false);
        } else if (type == ShowFlags.TYPE_SHOW_DETECTOR_ERROR) {
            showWeb.setValue(false);
            showNetworkError.setValue(false);
            showDetectorError.setValue(true);
        }
    }

    private void showDetectorError() {
        Logger.debugObject(TAG, "SHOW DETECTOR ERROR");
        show(ShowFlags.TYPE_SHOW_DETECTOR_ERROR);
        // Also replaces the title with a fixed alert string resource.
        titleEvent.setValue(ResUtils.getString(R.string.isw_js_alert_tip));
    }

    private void showNetErrorView() {
        show(ShowFlags.TYPE_SHOW_NETWORK_ERROR);
        // Also hides the progress bar.
        showProgress.setValue(false);
    }

    /**
     * pub直接响应失败
     */
    public void failResp() {
        // A response code of 0 marks failure for pubLiveData observers.
        HwPub hwPub = new HwPub();
        hwPub.setRespCode(0);
        this.pubLiveData.setValue(hwPub);
    }

    /**
     * 请求服务器获取内容提供商数据
     *
     * @param pubId pubId
     */
    public void getServiceInfoFromServer(String pubId) {
        String postRequestParams = buildRequestParams(pubId);
        // An empty parameter string fails at once, without sending a query.
        if (StringUtils.isEmpty(postRequestParams)) {
            Logger.warn(TAG, "params is null!");
            failResp();
            return;
        }
        // The callback runs on the UI thread. Each check below that fails publishes failResp and
        // stops, so observers get exactly one value per completed query.
        QueryPubTask.getInstance().prepare(postRequestParams).thenAcceptOnUi(result -> {
            if (!PromiseUtils.isResultSuccess(result)) {
                Logger.warn(TAG, "is not validate");
                failResp();
                return;
            }
            // 请求成功
            PubQueryRsp resp = result.getResult();
            if (!TextUtils.equals(resp.getCode(), "200")) {
                Logger.warn(TAG, "request error :" + resp.getCode());
                failResp();
                return;
            }
            final HwPub pub = resp.getPub();
            // 判断pub状态
            if (pub == null || pub.getPubState() != 3) {
                failResp();
                return;
            }
            if (TextUtils.isEmpty(pub.getLogoUrl())) {
                failResp();
                return;
            }
            Map<String, String> displayNameMap = pub.getDisName();
            if (displayNameMap == null|| displayNameMap.isEmpty()) {
                failResp();
                return;
            }

            if (!displayNameMap.containsKey("zh_CN")
                || TextUtils.isEmpty(displayNameMap.get("zh_CN"))) {
                failResp();
                return;
            }
            // respCode 1 marks the record as usable for observers.
            pub.setRespCode(1);
            pubLiveData.setValue(pub);
        });
    }

    /**
     * 安全校验url
     *
     * @param url 目标url
     */
    public void setUrl(String url) {
        // Every URL is stored in unSafeUrl first, so unSafeUrl holds the latest URL even when url
        // keeps its old value because the detector error page was shown.
        unSafeUrl.setValue(url);
        // 判断是否需要风险提示
        if (needRiskRemind(url)) {
            showDetectorError();
        } else {
            // Only URLs that pass the risk check are published to url, which is also what starts
            // the maintenance timing on the first call.
            this.url.setValue(url);
            showWebView();
        }
    }

    private void setNetworkError(WebViewClientImpl webViewClientImpl) {
        webViewClientImpl.addReceivedErrorAction(new Action2<Integer, String>() {

            @Override
            public void call(Integer errorCode, String description) {
                // A received error shows the network error page only when the device is offline.
                // Errors while online leave the current view as it is.
                if (!NetworkUtils.isConnectedToNetwork()) {
                    showNetErrorView();
                }
            }
        });
    }

    private void setTitle(WebChromeClientImpl webChromeClientImpl) {
        webChromeClientImpl.addTitleCallback(new Action1<String>() {

            @Override
            public void call(final String item) {
                // Titles are ignored while offline, and a title that is itself a network URL is
                // skipped.
                if (NetworkUtils.isConnectedToNetwork()) {
                    Logger.info(TAG, " setTitle titleEvent: " + item + " isChangeTitle: " + isChangeTitle);
                    if (isChangeTitle && !URLUtil.isNetworkUrl(item)) {
                        titleEvent.setValue(item);
                        exposureTitle.setValue(item);
                    }
                }
            }
        });
    }

    private void showWebView() {
        show(ShowFlags.TYPE_SHOW_WEB);
    }

    /**
     * checkUrlTask
     */
    public static class CheckUrlTask {

        /**
         * Held weakly, so a pending check does not keep the model alive. If the model has been
         * collected, onCheckResult ends without effect.
         */
        public WeakReference<WebViewModel> modelRef;

        /**
         * Set by markCancelled. A cancelled check still ends on the web view, not on the error
         * page.
         */
        public boolean cancelled = false;

        public long startTime = 0L;

        /**
         * constructor
         *
         * @param model model
         */
        public CheckUrlTask(WebViewModel model) {
            this.modelRef = new WeakReference<>(model);
        }

        private void onCheckResult(final Promise.Result result) {
            if (result == null) {
                return;
            }
            if (result.getCode() != 0) {
                return;
            }
            if (modelRef == null) {
                return;
            }
            final WebViewModel model = modelRef.get();
            if (model == null) {
                return;
            }
            LivesUrlDetector.CheckResult checkResult = (LivesUrlDetector.CheckResult) result.getResult();
            // A null result, a non-zero code or a missing model has already ended the check
            // silently. From here, the web view is shown if the URL passed, the task was
            // cancelled, or more than 3000 ms have passed since check; only a failed check that
            // arrives in time shows the detector error page. For example, a failing result after
            // 3500 ms still shows the web view. Both outcomes are posted to the UI thread.
            if (checkResult.isOk() || cancelled || isTimedOut()) {
                ThreadUtils.runOnUiThread(() -> showWebViewOn(model));
            } else {
                ThreadUtils.runOnUiThread(() -> showDetectorErrorOn(model));
            }
        }

        /**
         * check
         *
         * @param url url
         */
        public void check(String url) {
            // startTime is taken before detection starts, so isTimedOut measures the whole
            // detection.
            startTime = System.currentTimeMillis();
            LivesUrlDetector.getInstance().detect(url).thenAccept(checkResult -> onCheckResult(checkResult));
        }

        /**
         * cancel
         *
         * @param task task
         */
        public static void cancel(CheckUrlTask task) {
            task.markCancelled();
        }

        public static void showDetectorErrorOn(WebViewModel model) {
            model.showDetectorError();
        }

        public static void showWebViewOn(WebViewModel model) {
            model.showWebView();
        }

        public final void markCancelled() {
            cancelled = true;
        }

        /**
         * More than 3000 ms since check counts as timed out. If check was never called, startTime
         * is 0 and this is always true.
         */
        public final boolean isTimedOut() {
            return System.currentTimeMillis() - startTime > 3000L;
        }
    }

    public SafeMutableLiveData<String> getExposureClickEvent() {
        return exposureClickEvent;
    }

    public SafeMutableLiveData<String> getExposureTitle() {
        return exposureTitle;
    }

    public SafeMutableLiveData<String> getExposureUrl() {
        return exposureUrl;
    }

    public SafeMutableLiveData<String> getExposureUrlFinish() {
        return exposureUrlFinish;
    }

    /**
     * Turns on the forwarding of page titles in setTitle.
     */
    public void setChangeTitle(boolean changeTitle) {
        isChangeTitle = changeTitle;
    }

    public void setCp(boolean cp) {
        isCp = cp;
    }

    public void setNeedMaintenance(boolean needMaintenance) {
        this.needMaintenance = needMaintenance;
    }
}
