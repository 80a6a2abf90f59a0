/*
 * Shows a web page in a tab with pull-to-refresh, and opens redirect URLs as separate service
 * pages. onSetupFinished wires up refresh, a picture listener, the ad JS bridge, a status-bar
 * margin, a redirect observer and a touch listener. Refresh reloads the page, and the next picture
 * update ends the spinner. The page's videoPause() is called on every pause, and also on picture
 * updates before any resume has run. The first resume loads the default URL. The first redirect
 * asks the page's hideTitle() once, and the cached answer shapes every later openUrl.
 */
package com.huawei.lives.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Picture;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.lives.backgressed.HandleFragmentBackInterface;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.PPSAdUtils;
import com.huawei.lives.webview.WebViewSetting;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewTabFragment extends BaseWebViewTabFragment implements HandleFragmentBackInterface, OnRefreshLoadMoreListener {

    private static final String TAG = "WebViewTabFragment";

    //标记是否为首次调用onResume
    public final AtomicBoolean firstResume = new AtomicBoolean(true);

    /**
     * Three states: null until queryHideTitle sets it on the first redirect, then true or false
     * for every later redirect.
     */
    public Boolean isHideTitle;

    public static void logInitVideoPause(String result) {
        Logger.debug(TAG, "init videoPause:" + result);
    }

    public static void logVideoPause(String result) {
        Logger.debug(TAG, "videoPause:" + result);
    }

    /**
     * JS interfaces are added only when arguments exist, using their "urlStr" value.
     */
    @Override
    public void configureWebView(WebViewSetting webViewSetting) {
        if (getArguments() != null) {
            webViewSetting.addJsInterfaces(getArguments().getString("urlStr"));
        }
    }

    @Override
    public void onSetupFinished() {
        //设置刷新监听器
        final HwSmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        final LivesWebView webView = binding.webView;
        // Called on every new picture of the page, not only the first.
        webView.setPictureListener((view, picture) -> onPictureUpdated(refreshLayout, webView, view, picture));
        PPSAdUtils.initJsBridge(webView);

        setTopMarginForStatusBar(refreshLayout);

        if (getViewModel() != null) {
            getViewModel().getRedirectUrlEvent().observe(this, url -> handleRedirect(webView, url));
        }

        setTouchListener(webView);
    }

    /**
     * Clears the loading flag and ends any running refresh; while no resume has run yet, it also
     * pauses video.
     */
    private void onPictureUpdated(HwSmartRefreshLayout refreshLayout, LivesWebView webView, WebView view, Picture picture) {
        getViewModel().isNeedLoading.setFalse();
        refreshLayout.finishRefresh();
        // 未执行过onResume时暂停视频
        if (!getViewModel().isHaveExcuteResume()) {
            webView.evaluateJavascript("javascript:videoPause()",
                    result -> logInitVideoPause(result));
        }
    }

    /**
     * The first redirect queries the title setting before opening; later ones open at once.
     */
    private void handleRedirect(LivesWebView webView, String url) {
        Logger.debug(TAG, " isHideTitle: " + isHideTitle);
        if (isHideTitle == null) {
            queryHideTitle(webView, url);
        } else {
            openUrl(url);
        }
    }

    /**
     * Packs the URL as the shortcut URL of an Fn and starts it from the current top activity.
     */
    public void openUrl(String url) {
        Fn fn = new Fn();
        FnParams params = new FnParams();
        params.setShortCutUrl(url);
        fn.setType("2");
        fn.setParams(params);
        fn.setFromType(1);
        // 允许页面进行有下载有关操作
        fn.setSupportDownload(true);
        // 隐藏标题栏则不需要修改webView title
        if (isHideTitle != null && isHideTitle) {
            fn.setChangeTitle(false);
        }
        Activity atyTop = BaseActivity.getTopActivity();
        JumpUtils.startBaseServiceFromHomeFn(atyTop, fn);
    }

    public void setTopMarginForStatusBar(HwSmartRefreshLayout refreshLayout) {
        // The cast throws if the layout params are not MarginLayoutParams; setLayoutParams applies
        // the new margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.evaluateJavascript("javascript:videoPause()",
                result -> logVideoPause(result));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume.get()) {
            firstResume.set(false);
            // Loads only once; later resumes leave the page as it is.
            getViewModel().loadDefaultUrl();
        }
    }

    /**
     * Returns true only when it went back in history; offline or with no history, back is left to
     * the caller.
     */
    @Override
    public boolean handleBackPress() {
        final WebView webView = binding.webView;
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "onBackPressed network error");
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Required by OnRefreshLoadMoreListener; it does nothing here.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner stops in onPictureUpdated when the reloaded page draws.
        binding.webView.reload();
    }

    /**
     * The call is asynchronous: a result containing "true" sets true, and null or anything else
     * sets false. The URL opens only after the answer arrives.
     */
    public void queryHideTitle(LivesWebView webView, String url) {
        webView.evaluateJavascript("javascript:hideTitle()",
                s -> {
                    isHideTitle = s != null && s.contains(String.valueOf(true));
                    openUrl(url);
                });
    }

    /**
     * Touches are never consumed, so the WebView keeps scrolling and clicking normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setTouchListener(LivesWebView webView) {
        webView.setOnTouchListener((v, event) -> {
            // Only a finger release marks a click. Returning false
            // lets the WebView still handle the touch.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Logger.debug(TAG, "ACTION_UP");
                getViewModel().setClickEventTrue();
            }
            return false;
        });
    }
}
