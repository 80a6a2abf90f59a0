/*
 * Web view model for a secondary main-page tab. It loads a default URL only when the device is
 * online, the account is neither a child nor an overseas account, and the URL is non-empty. The
 * constructor hides the progress indicator and clears the status bar state; the status bar is
 * restored only when the URL is empty. shouldOverrideUrlLoading reports clicks and decides which
 * http or https navigations go through redirectUrlEvent instead of the WebView. Progress bar
 * wiring is left empty.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.lives.ui.fragment.MainSubWebTabFragment;
import com.huawei.lives.web.webkit.WebChromeClientImpl;
import com.huawei.lives.web.webkit.WebViewClientImpl;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;

/**
 * 主页面二级界面的WEB ViewModel
 */
public class MainSubWebViewModel extends BaseWebViewTabFragmentViewModel {
    private static final String TAG = "MainSubWebViewModel";

    public MainSubWebViewModel(final String defaultUrl) {
        super(defaultUrl);
        stateBarState.setFalse();
        showProgress.setValue(false);
    }

    @Override
    public void loadDefaultUrl() {
        // The click flag is cleared first, so navigations during the default load are not reported
        // or redirected.
        clickEvent.setFalse();
        //检查网络状态
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "loadDefaultUrl no network.");
            getState().showNoNetwork();
            return;
        }
        // Child and overseas accounts return without setting any state, leaving the page blank.
        if (UserInfoManager.isChildAccount()) {
            return;
        }
        if (UserInfoManager.isOverseaAccount()) {
            return;
        }
        String url = getDefaultUrl();
        // An empty default URL shows the empty state and turns the status bar state back on,
        // undoing the constructor.
        if(TextUtils.isEmpty(url)){
            getState().showEmpty();
            //恢复状态栏
            stateBarState.setTrue();
            return;
        }
        Logger.debugObject(TAG, "defaultUrl: " + url);
        setUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final String url) {
        // A click is reported only when an h5Url is set and the click flag is true, and it is
        // reported before the scheme checks below.
        if (!TextUtils.isEmpty(h5Url) && SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            HiAnalyticsReport.getInstance()
                    .reportH5WidgetClick(MainSubWebTabFragment.class.getSimpleName(), titleEvent.getValue(), "", h5Url,
                            url, "4");
        }
        // A false return lets the WebView handle the navigation itself, as it does here for
        // non-http(s) schemes.
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            return false;
        }
        Logger.debugObject(TAG, " isHttps");
        if (PubPortalUtil.isQuickClick()) {
            // Returning true during a quick repeat click consumes the navigation, so it is
            // dropped.
            return true;
        }
        if (SafeUnBox.booleanOrDefault(clickEvent.getValue(), false)) {
            Logger.debugObject(TAG, " redirectUrlEvent true");
            // After a user click the URL is handed to observers through redirectUrlEvent instead
            // of being loaded in place.
            redirectUrlEvent.setValue(url);
            return true;
        }
        return false;
    }

    @Override
    public void setProgressBar(final WebViewClientImpl client, final WebChromeClientImpl webChromeClient) {
    }

    @Override
    public boolean loadControllable() {
        return true;
    }
}
