/*
 * Drives one tab of a staggered fragment that shows a web page. The constructor stores the tab's
 * URL and title, combines the state flags, and ties a dispatcher handler to the lifetime of the
 * fragment view. loadUrl and loadUrlDelay each choose between loading tabUrl, raising the
 * no-network state and raising the error state; the inherited setUrl does the actual load. When
 * dispatcher event 2 arrives while the network-setting flag is on, errorToWebView loads the URL
 * last held in url, falling back to tabUrl. Link clicks are reported, and while clickEvent is
 * true, http and https links go to the view through redirectUrlEvent instead of being loaded in
 * place.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.component.CommonHolder;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.nestedstaggered.StaggeredFragment;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ThreadUtils;

/**
 * StaggeredFragment viewModel
 */
public class StaggeredFragmentViewModel extends BaseWebViewModel {

    private static final String TAG = "StaggeredFragmentViewModel";

    /**
     * Holds the view flags driven here: no network, error, URL detector error and content.
     * combineAll is called on it once, in the constructor, before the dispatcher handler is set
     * up.
     */
    private final CommonState state = new CommonState();

    private final CommonHolder holder = new CommonHolder();

    /**
     * 是否需要跳转
     * true 需要跳转，false不需要跳转
     */
    public BooleanLiveData clickEvent = new BooleanLiveData();

    /**
     * One-shot event that carries an http or https link clicked while clickEvent is true.
     * shouldOverrideUrlLoading sets it and returns true, so the WebView does not load that link
     * itself.
     */
    private final SingleLiveEvent<String> redirectUrlEvent = new SingleLiveEvent<>();

    /**
     * The tab's own URL, fixed at construction. It is the default load and the fallback when url
     * has no value.
     */
    private String tabUrl;

    private String title;

    /**
     * constructor
     *
     * @param url  url
     * @param title title
     */
    public StaggeredFragmentViewModel(String url, String title) {
        this.tabUrl = url;
        this.title = title;
        state.combineAll();
        // Only hands register and unregister actions to the fragment view callbacks, so nothing is
        // registered until the view is created.
        registerNetWorkChange();
    }

    private void errorToWebView() {
        Logger.debugObject(TAG, "errorToWebView start");
        // Prefers a non-empty value in url over tabUrl. For example, if url holds a page loaded
        // after the tab's first page, that page is loaded again rather than tabUrl.
        String value = tabUrl;
        if (!TextUtils.isEmpty(this.url.getValue())) {
            value = this.url.getValue();
        }
        this.setUrl(value);
    }

    /**
     * 加载url
     */
    private void loadDefaultUrl() {
        // With no network, the no-network state is raised and nothing is loaded; tabUrl is only tried when
        // connected.
        if (!NetworkUtils.isConnectedToNetwork()) {
            getState().showNoNetwork();
            return;
        }
        String urlValue = this.tabUrl;
        // An empty tabUrl raises the load-error state instead of loading.
        if (TextUtils.isEmpty(urlValue)) {
            getState().showError();
        } else {
            setUrl(urlValue);
        }
    }

    /**
     * 加载url，无网络或url为空时延迟更新状态
     */
    private void loadDefaultUrlDelay() {
        // Same checks as loadDefaultUrl, but state changes are posted to the UI thread after 300
        // ms; a non-empty tabUrl still loads at once.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ThreadUtils.runOnUiThreadDelayed(() -> getState().showNoNetwork(), 300L);
            return;
        }
        String urlValue = this.tabUrl;
        if (TextUtils.isEmpty(urlValue)) {
            ThreadUtils.runOnUiThreadDelayed(() -> getState().showError(), 300L);
        } else {
            setUrl(urlValue);
        }
    }

    private void registerNetWorkChange() {
        // Only dispatcher event id 2 is handled, and only while the no-network state is active, in which case
        // the current URL is loaded again.
        Dispatcher.Handler handler = (id, ev) -> {
            if (2 == id) {
                Logger.info(TAG, "network connect");
                // 网络连接后，若标志C处于激活状态则重新加载url
                if (getState().getShowNetworkSetting().isTrue()) {
                    errorToWebView();
                }
            }

        };
        // The same handler instance is registered on view creation and unregistered on view
        // destruction, which keeps the two calls matched.
        onCreateFragmentView(() -> Dispatcher.getInstance().registerHandler(handler, 2));
        onDestroyFragmentView(() -> Dispatcher.getInstance().unregisterHandler(handler, 2));
    }

    /**
     * 重新加载当前url
     */
    @Override
    public void reload() {
        Logger.debugObject(TAG, "reload");
        // Unlike errorToWebView, there is no fallback to tabUrl here. An empty url only logs and
        // returns.
        String url = this.url.getValue();
        if (TextUtils.isEmpty(url)) {
            Logger.info(TAG, "reload, but url is null.");
            return;
        }
        setUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // The click report is sent for every URL while clickEvent is true, including schemes that
        // are not http or https and return false just below.
        if (SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            String name = titleEvent.getValue();
            HiAnalyticsReport.getInstance().reportH5WidgetClick(StaggeredFragment.class.getSimpleName(), name, title,
                    tabUrl, url, "2");
        }
        // Returning false leaves other schemes to the WebView. The redirect below applies only to
        // http and https links.
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            return false;
        }
        if (SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            redirectUrlEvent.setValue(url);
            return true;
        }
        // With clickEvent false or unset, the base class decides.
        return super.shouldOverrideUrlLoading(url);
    }

    @Override
    public void showDetectorError() {
        super.showDetectorError();
        Logger.debugObject(TAG, "showDetectorError: " + showDetectorErrorEvent.getValue());
        // The URL-detector-error state is raised 300 ms after the base class has switched to the detector error state.
        ThreadUtils.runOnUiThreadDelayed(() -> getState().showUrlDetectorError(), 300L);
    }

    @Override
    public void showWebView() {
        super.showWebView();
        Logger.debugObject(TAG, "showWebView " + showDetectorErrorEvent.getValue());
        // The content flag is raised 500 ms after the base class switches to the web view, later
        // than the 300 ms delay used for the error states.
        ThreadUtils.runOnUiThreadDelayed(() -> getState().activateContentFlag(), 500L);
    }

    public CommonHolder getHolder() {
        return holder;
    }

    public SingleLiveEvent<String> getRedirectUrlEvent() {
        return redirectUrlEvent;
    }

    public CommonState getState() {
        return state;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    /**
     * Clears clickEvent, so later URL loads are neither reported as clicks nor redirected;
     * setClickEventTrue turns both back on.
     */
    public void initClickEvent() {
        clickEvent.setFalse();
    }

    /**
     * load url
     */
    public void loadUrl() {
        loadDefaultUrl();
    }

    /**
     * loadUrlDelay
     */
    public void loadUrlDelay() {
        loadDefaultUrlDelay();
    }

    public void setClickEventTrue() {
        this.clickEvent.setTrue();
    }
}
