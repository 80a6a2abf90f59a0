/*
 * A WebViewClient that recovers from a lost WebView renderer by reporting the loss, detaching the
 * WebView from its parent and destroying it. It also supplies report parameters by forwarding
 * getParams to a UiBiReportImpl that it creates on first use. Returning true from
 * onRenderProcessGone tells the platform the app handled the loss, so the destroyed view must not
 * be used afterwards.
 */
package com.huawei.maps.commonui.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.aspect.UiBiReport;
import com.huawei.maps.aspect.UiBiReportImpl;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;

import java.util.LinkedHashMap;

/**
 * Webview client
 */
public class MapWebViewClient extends WebViewClient implements UiBiReport {
    /**
     * Delegate for getParams; it stays null until the first call, unless a caller assigns one
     * before that.
     */
    public UiBiReport uiBiReport;

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Reported for every renderer loss before the API check, so the pre-O path also leaves a
        // report.
        MapOpeReportUtil.reportCatchExp(
                new Exception("MapWebViewClient onRenderProcessGone url:" + (view == null ? "view == null" : view.getUrl())),
                false);
        // RenderProcessGoneDetail is only available from API 26; returning false here leaves the
        // loss unhandled by the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Both branches end by removing and destroying the view; they differ only in what they log
        // and report.
        if (!detail.didCrash()) { // kill by system
            LogM.logInfo("MapWebViewClient", "System killed the WebView rendering process to reclaim memory. Recreating...");
            MapOpeReportUtil.reportCatchExp(
                    new Exception("MapWebViewClient:System killed the WebView rendering process"), false);
            if (view != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                view.destroy();
            }
            // true marks the loss as handled; with false the platform would kill the app process.
            return true;
        }
        // A real renderer crash reports and logs, then the view is detached and
        // destroyed.
        MapOpeReportUtil.reportCatchExp(new Exception("MapWebViewClient:The WebView rendering process " +
                "crashed! url:" + (view == null ? "view == null" : view.getUrl())), false);
        LogM.logInfo("MapWebViewClient", "The WebView rendering process crashed!");
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return true;
    }

    /**
     * Creates the delegate lazily on the first call, then forwards every call to it.
     */
    @Override
    public LinkedHashMap getParams() {
        if (uiBiReport == null) {
            uiBiReport = new UiBiReportImpl();
        }
        return uiBiReport.getParams();
    }
}
