/*
 * Drives a web page view through LiveData that the layout observes. The constructor builds the
 * WebViewClient and WebChromeClient wrappers, publishes them, and registers callbacks for
 * progress, title, page start and page finish. Each page start shows the loading state and runs a
 * URL check through CheckUrlTask on a background executor. The check's result, setUrl and page
 * finish all switch showDetectorErrorEvent between the page and a risk warning. A listener reports
 * page load time and result once through MaintenanceReport.
 */
package com.huawei.lives.viewmodel;

import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.live.core.bi.MaintenanceReport;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.web.webkit.LivesUrlDetector;
import com.huawei.lives.web.webkit.OnWebListener;
import com.huawei.lives.web.webkit.WebChromeClientImpl;
import com.huawei.lives.web.webkit.WebViewClientImpl;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public abstract class BaseWebViewModel extends BaseViewModel {
    private static final String TAG = "BaseWebViewModel";
    public final SafeMutableLiveData<WebViewClient> webViewClient = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<WebChromeClient> webChromeClient = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showProgress = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Integer> progressValue = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<String> url = new SafeMutableLiveData<>();
    /**
     * Receives every URL passed to setUrl, even one that is then blocked; url only gets URLs that
     * pass the risk check.
     */
    public final SafeMutableLiveData<String> unSafeUrl = new SafeMutableLiveData<>();
    public final SafeMutableLiveData<Boolean> showDetectorErrorEvent = new SafeMutableLiveData<>();
    public final SingleLiveEvent<String> titleEvent = new SingleLiveEvent<>();
    public final FastActionLiveEvent<String> jumpBrowserEvent = new FastActionLiveEvent<>();
    /**
     * A click on the detector warning hands its value to jumpBrowserEvent.
     */
    public final LiveEvent onDetectorErrorClickEvent = new LiveEvent<>(jumpBrowserEvent::setValue);
    /**
     * reload is empty in this class, so retry clicks do nothing unless it is overridden.
     */
    public LiveEvent onRetryClickEvent = new LiveEvent<>(this::reload);
    public final BooleanLiveData showLoadding = new BooleanLiveData();
    /**
     * Opens the airplane mode settings from the top activity when there is one; with no top
     * activity the click does nothing.
     */
    private final LiveEvent networkClickEvent = new LiveEvent<>(() -> {
        Logger.info(TAG, "set network layout click success");
        Optional.of(BaseActivity.getTopActivity())
            .ifPresent(StartActivityUtils::startAirplaneModeSettings);
    });
    /**
     * The check for the most recent page start. Each doCheck call cancels it and replaces it.
     */
    private CheckUrlTask checkUrlTask;
    /**
     * When false, onEvent drops maintenance reports.
     */
    private boolean needMaintenance = true;
    private boolean isCp;
    private boolean isChangeTitle = false;

    public BaseWebViewModel() {
        WebViewClientImpl webViewClientImpl = new WebViewClientImpl(this);
        WebChromeClientImpl webChromeClientImpl = new WebChromeClientImpl(this);
        webViewClient.setValue(webViewClientImpl);
        webChromeClient.setValue(webChromeClientImpl);

        setProgressBar(webViewClientImpl, webChromeClientImpl);
        setNetworkError(webViewClientImpl);
        setTitle(webChromeClientImpl);

        // Each page start checks the loaded URL off the UI thread, so the detector's result may
        // arrive after the page finishes.
        webViewClientImpl.addPageStartedAction(loadedUrl -> {
            GlobalExecutor.getInstance().execute(() ->  doCheck(loadedUrl));
            showLoadding.setTrue();

        });
        webViewClientImpl.addPageFinishedAction(loadedUrl -> {
            Logger.debugObject(TAG, "onPageFinished showDetector: "
                + showDetectorErrorEvent.getValue());

            // 如果跳出detector弹窗的错误，则不显示网页
            if (!SafeUnBox.booleanOrDefault(showDetectorErrorEvent.getValue(), false)) {
                showLoadding.setFalse();
                showWebView();
            }
        });

        onEventMaintenance(webViewClientImpl);
    }
    public static class CheckUrlTask {
        /**
         * Held weakly so a pending check does not keep the view model from being collected; if the
         * reference is cleared, the result is dropped.
         */
        public final WeakReference<BaseWebViewModel> modelRef;
        public boolean cancelled = false;
        public long startTime = 0;
        public CheckUrlTask(BaseWebViewModel model) {
            modelRef = new WeakReference<>(model);
        }

        public void startCheck(String url) {
            startTime = System.currentTimeMillis();

            LivesUrlDetector.getInstance().detect(url).whenComplete((Promise.Result<LivesUrlDetector.CheckResult> result) -> {
                onCheckResult(result);
            });
        }

        private void onCheckResult(Promise.Result<LivesUrlDetector.CheckResult> result) {
            // A failed check with a non-zero code changes nothing; the page stays in whatever
            // state it is in.
            if (result == null || result.getCode() != 0) {
                Logger.info(TAG, "result is null or code is not success.");
                return;
            }

            BaseWebViewModel model = modelRef.get();
            if (model == null) {
                Logger.warn(TAG, "checkWebViewModel is null.");
                return;
            }

            // After cancel() the result belongs to a page that is no longer shown, so it changes
            // nothing.
            if (cancelled) {
                return;
            }

            LivesUrlDetector.CheckResult checkResult = result.getResult();
            // A late result never blocks the page. Once more than 3000 ms have passed since
            // startCheck, the web view is shown even for a bad result. Example: a result arriving
            // 3500 ms after start shows the page.
            if (checkResult.isOk() || isTimeout()) {
                ThreadUtils.runOnUiThread(model::showWebView);
            } else {
                ThreadUtils.runOnUiThread(() -> {
                    model.showDetectorError();
                });
            }
        }

        public static void cancelTask(CheckUrlTask task) {
            task.cancel();
        }

        public final void cancel() {
            cancelled = true;
        }

        /**
         * startTime stays 0 until startCheck runs, so a task that was never started always counts
         * as timed out.
         */
        public final boolean isTimeout() {
            return System.currentTimeMillis() - startTime > 3000L;
        }
    }

    /**
     * The previous task is cancelled first, so its late result neither shows the page nor the
     * detector error.
     */
    private void doCheck(final String cpUrl) {
        if (checkUrlTask != null) {
            CheckUrlTask.cancelTask(checkUrlTask);
        }

        checkUrlTask = new CheckUrlTask(this);
        checkUrlTask.startCheck(cpUrl);
    }

    private void onEvent(String url, long startTime, String code) {
        if (!needMaintenance) {
            return;
        }
        MaintenanceReport.reportCpDisplay(url, startTime, code, isCp);
    }

    private void onEventMaintenance(final WebViewClientImpl webViewClientImpl) {
        // A one-element array lets the observer and the listener below share and change the start
        // time.
        final long[] startTimeHolder = {0L};
        // The first url value starts the timer, then the observer removes itself, so later URL
        // changes do not reset it.
        url.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (startTimeHolder[0] <= 0) {
                    Logger.info(TAG, "OnEventMaintenance firstTime to Ensure");
                    startTimeHolder[0] = System.currentTimeMillis();
                }
                url.removeObserver(this);
            }
        });

        // Reports once, on the first page finish or error, and then removes itself. If no start
        // time was recorded yet, 0 is reported.
        webViewClientImpl.addListener(new OnWebListener() {
            @Override
            public void onPageStarted(String uri) {
                Logger.info(TAG, "OnEventMaintenance start");
                // Sets the time only if the url observer has not already done so.
                if (startTimeHolder[0] <= 0) {
                    Logger.info(TAG, "OnEventMaintenance startTiming");
                    startTimeHolder[0] = System.currentTimeMillis();
                }
            }

            @Override
            public void onPageFinished(String uri) {
                webViewClientImpl.removeListener(this);
                Logger.info(TAG, "OnEventMaintenance finish");
                onEvent(uri, startTimeHolder[0], "200");
            }

            @Override
            public void onError(int statusCode, final String uri) {
                webViewClientImpl.removeListener(this);
                Logger.info(TAG, "OnEventMaintenance error");
                onEvent(uri, startTimeHolder[0], String.valueOf(statusCode));
            }
        });
    }

    public void setProgressBar(final WebViewClientImpl webViewClientImpl,
        final WebChromeClientImpl webChromeClientImpl) {
        webViewClientImpl.addPageFinishedAction(loadedUrl -> {
            showProgress.setValue(Boolean.FALSE);

        });
        webChromeClientImpl.addProgressCallback(newProgress -> {
            // A null progress counts as 0. Example: 45 shows the bar at 45; 100 hides the bar and
            // leaves progressValue at its last value.
            int progress = newProgress == null ? 0 : newProgress;
            if (progress >= 100) {
                showProgress.setValue(Boolean.FALSE);
            } else {
                showProgress.setValue(Boolean.TRUE);
                progressValue.setValue(progress);
            }
        });
    }

    public void setUrl(String url) {
        unSafeUrl.setValue(url);
        // A URL that is not HTTPS or is listed as unsafe never reaches url; only the warning is
        // shown.
        if (needRiskRemind(url)) {
            showDetectorError();
        } else {
            this.url.setValue(url);
            showLoadding.setTrue();
            showWebView();
        }
    }

    private boolean needRiskRemind(String url) {
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "isHttps:" + URLUtil.isHttpsUrl(url) + ";isInBlackList:"
                + LivesUrlDetector.getInstance().isUnsafe(url) + ";url:"
                + LivesUrlDetector.sanitizeUrl(url));
        }
        // Example: a plain http address is flagged even if the detector does not list it.
        return !URLUtil.isHttpsUrl(url) || LivesUrlDetector.getInstance().isUnsafe(url);
    }

    public void reload() {

    }

    private void setNetworkError(final WebViewClientImpl webViewClientImpl) {
        Logger.debugObject(TAG, "webViewClientImpl is null " + webViewClientImpl);
    }

    private void setTitle(final WebChromeClientImpl webChromeClientImpl) {
        webChromeClientImpl.addTitleCallback(title -> {
            // Titles are dropped while offline.
            if (!NetworkUtils.isConnectedToNetwork()) {
                return;
            }
            Logger.info(TAG, " setTitle titleEvent: " + title + " isChangeTitle: " + isChangeTitle);
            // A title that is itself a network URL is skipped unless setChangeTitle(true) was
            // called; other titles always pass.
            if (isChangeTitle || !URLUtil.isNetworkUrl(title)) {
                titleEvent.setValue(title);
            }
        });
    }

    public LiveEvent getNetworkClickEvent() {
        return networkClickEvent;
    }

    public void setChangeTitle(boolean isChangeTitle) {
        this.isChangeTitle = isChangeTitle;
    }

    public void setCp(boolean isCp) {
        this.isCp = isCp;
    }

    public void setNeedMaintenance(boolean flag) {
        needMaintenance = flag;
    }

    /**
     * showDetectorError and showWebView write the same LiveData, true for the warning and false
     * for the page, so the last call wins.
     */
    public void showDetectorError() {
        showDetectorErrorEvent.setValue(true);
    }

    public void showWebView() {
        showDetectorErrorEvent.setValue(false);
    }


}
