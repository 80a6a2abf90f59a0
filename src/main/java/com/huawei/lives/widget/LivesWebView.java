/*
 * Sets up a WebView for the app: it disables WebView outside the main process, and in the main
 * process applies restrictive settings and appends app and device tokens to the user agent. An
 * OverScroller animates smooth scrolling back to the top. That scroll is triggered by a
 * status-bar-click broadcast, which is honoured only between registerScrollTopReceiver and
 * unregisterScrollTopReceiver. The getUrl, loadUrl and reload wrappers run their call on the main
 * thread whichever thread calls them.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.OverScroller;

import com.huawei.live.core.utils.SeqUtils;
import com.huawei.secure.android.common.webview.SafeWebSettings;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.secure.SafeBroadcastReceiverEx;
import com.huawei.skytone.framework.utils.BroadCastUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.ProcessUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

/**
 * 服务、app的WebView基类
 *
 */
public class LivesWebView extends WebView {
    private static final String TAG = "LivesWebView";

    public interface OnStatusBarClickedListener {
        /**
         * 点击状态栏回调
         *
         */
        void onClick();
    }
    /**
     * 广播的响应，内部处理广播本身的逻辑
     */
    private SafeBroadcastReceiverEx mClickStatusBarReceiver = new SafeBroadcastReceiverEx() {
        @Override
        public void onReceive(Context content, String action, Intent intent) {
            // mIsEnable is cleared by unregisterScrollTopReceiver, so a broadcast that arrives
            // after that is ignored.
            if (!mIsEnable) {
                return;
            }
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                // The scroll is posted to the main looper so it runs on the UI thread, whatever
                // thread delivers the broadcast.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LivesWebView.this.smoothScrollToTop();
                        Logger.debugObject(TAG, "smoothScrollToTop");
                    }
                });
            }
        }
    };

    /**
     * Stays null when init returns early in a non-main process, which is why computeScroll and
     * smoothScrollToTop check it.
     */
    private OverScroller mOverScroller;


    private boolean mIsEnable;


    public LivesWebView(Context context) {
        super(context);
        init(context);
    }

    public LivesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LivesWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    public LivesWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    /**
     * 初始化WebView：非主进程中禁用WebView，主进程中设置UA和安全参数
     */
    private void init(Context context) {
        // android 9.0及其以上，非主进程通过WebView.disableWebView()禁用当前进程的WebView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, a process whose name differs from the main process disables
            // WebView for itself and skips all setup. disableWebView throws IllegalStateException
            // if WebView was already used in the process; that case is only logged.
            String processName = ProcessUtils.getProcessName(context);
            if (!StringUtils.equalsSafe("com.huawei.lives", processName)) {
                try {
                    Logger.info(TAG, "init fail processName:" + processName);
                    WebView.disableWebView();
                } catch (IllegalStateException exception) {
                    Logger.error(TAG, "disableWebView throw new IllegalStateException, protected.");
                }
                return;
            }
        }
        // Secure defaults are applied before the settings are read. If the settings are null, the
        // user agent and safety parameters are left untouched.
        SafeWebSettings.initWebviewAndSettings(this);
        mOverScroller = new OverScroller(context);
        WebSettings settings = getSettings();
        if (settings == null) {
            Logger.warn(TAG, "init(): WebSettings is null");
            return;
        }
        setUA(settings);
        setSafeParams(settings);
    }

    /**
     * 设置WebView的安全参数
     */
    private void setSafeParams(WebSettings settings) {
        SafeWebSettings.disableFileAccess(settings);
        SafeWebSettings.disableContentAccess(settings);
        SafeWebSettings.disableSavePassword(settings);
        settings.setSaveFormData(false);
    }

    /**
     * 设置UA
     */
    private void setUA(WebSettings settings) {
        String defaultUA = settings.getUserAgentString();
        // An empty default user agent has no token to insert into, so it is left as is.
        if (StringUtils.isEmpty(defaultUA)) {
            Logger.warn(TAG, "setUA(): defaultUA is null");
            return;
        }
        settings.setUserAgentString(getAndroidUA(defaultUA));
    }

    /**
     * 根据UA里面不同浏览器内核的标识，加上华为标识，形成最终UA
     *
     */
    private String getAndroidUA(String defaultUA) {
        String realUA;
        // Where a Chrome/ token is present, the app tokens go right after it and its version
        // digits; failing that, they go before the Mobile Safari/ or Safari/ token; otherwise they
        // are appended after a space. replaceAll rewrites every match of the pattern.
        if (defaultUA.contains("Chrome/")) {
            realUA = defaultUA.replaceAll("(Chrome/[0-9.]*)", "$1 " + getWebviewUA());
        } else if (defaultUA.contains("Mobile Safari/")) {
            realUA = defaultUA.replaceAll("(Mobile Safari/[0-9.]*)", getWebviewUA() + " $1");
        } else if (defaultUA.contains("Safari/")) {
            realUA = defaultUA.replaceAll("(Safari/[0-9.]*)", getWebviewUA() + " $1");
        } else {
            realUA = defaultUA + " " + getWebviewUA();
        }
        Logger.debugObject(TAG, "AndroidUA is : " + realUA);
        return realUA;
    }

    /**
     * 生成最终UA
     */
    private String getWebviewUA() {
        // 通用信息
        String webviewUA = "hwlives/APKPRJ165_11.2.7.300_20230913"
                + " hilives-model/" + SeqUtils.getMParam() + " hilives-device-manufacture/"
                + SeqUtils.getManufacturer() + " hilives-device-brand/" + SeqUtils.getDeviceBrand()
                + " hilives-type/" + SeqUtils.getSeq()
                + " hbmweb-client-abilities/[1,2] hbmweb-client-type/1 hbmweb-client-name/"
                + "hilives hbmweb-client-version/APKPRJ165_11.2.7.300_20230913"
                + " hbmweb-model/" + SeqUtils.getMParam()
                + " hbmweb-device-manufacture/" + SeqUtils.getManufacturer()
                + " hbmweb-device-brand/" + SeqUtils.getDeviceBrand();

        // 非通用信息
        String osBrand = DeviceUtils.getOsBrand("");
        // A non-empty getOsBrand result supplies the type id through getOsBrandId, along with its
        // version. Otherwise type 2 is used when getOsVersion("2") returns text, falling back to
        // type 3. The whole string is rebuilt on each call.
        if (!TextUtils.isEmpty(osBrand)) {
            String brandVersionId = DeviceUtils.getOsBrandId(osBrand);
            webviewUA += " hbmweb-device-osType/" + brandVersionId
                    + " hbmweb-device-osVer/" + DeviceUtils.getOsVersion(brandVersionId);
        } else {
            String emuiVersion = DeviceUtils.getOsVersion("2");
            if (TextUtils.isEmpty(emuiVersion)) {
                webviewUA += " hbmweb-device-osType/3 hbmweb-device-osVer/" + DeviceUtils.getOsVersion("3");
            } else {
                webviewUA += " hbmweb-device-osType/2 hbmweb-device-osVer/" + emuiVersion;
            }
        }
        return webviewUA;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScroll runs on each redraw. computeScrollOffset returns false once the animation
        // is done, which stops the loop, while scrollTo triggers the next redraw.
        if (mOverScroller == null || !mOverScroller.computeScrollOffset()) {
            return;
        }
        scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
    }

    @Override
    public void destroy() {
        // Detaches from the parent before destroying, so the destroyed view is not left in the
        // hierarchy.
        ViewGroup parent = ClassCastUtils.cast(getParent(), ViewGroup.class);
        if (parent == null) {
            Logger.warn(TAG, "destroy(), parent is null");
        } else {
            parent.removeView(this);
        }
        super.destroy();
    }

    public String getUrlMainThread() {
        // On the main thread the URL is read directly. Blocking the main thread on a runnable that
        // itself needs the main thread would never finish within the wait. Other threads post the
        // read and wait on the promise for up to 500 ms.
        if (ThreadUtils.isMainThread()) {
            return super.getUrl();
        }
        final Promise promise = new Promise<>();
        post(new Runnable() {
            @Override
            public void run() {
                promise.set(0, LivesWebView.super.getUrl());
            }
        });
        // 等待500毫秒
        return (String) promise.waitFor(500L).get();
    }

    public void loadUrlMainThread(final String url) {
        // A caller off the main thread returns right away, before the load has started.
        if (ThreadUtils.isMainThread()) {
            loadUrl(url);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(url);
                }
            });
        }
    }

    public void registerScrollTopReceiver() {
        BroadCastUtils.registerStatusBarReceiver(mClickStatusBarReceiver);
        // The flag is set only after registering, and the receiver checks it before acting.
        mIsEnable = true;
        Logger.debugObject(TAG, "registerReceiver");
    }

    public void reloadMainThread() {
        if (ThreadUtils.isMainThread()) {
            reload();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
    }

    public void smoothScrollToTop() {
        if (mOverScroller == null) {
            Logger.error(TAG, "smoothScrollToTop mOverScroller is null");
            return;
        }
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // Deltas of -scrollX and -scrollY end the animation at (0,0); for example, scrollY 1200
        // gives dy -1200. invalidate starts the computeScroll steps.
        mOverScroller.startScroll(scrollX, scrollY, -scrollX, -scrollY);
        invalidate();
    }

    public void unregisterScrollTopReceiver() {
        BroadCastUtils.unregisterStatusBarReceiver(mClickStatusBarReceiver);
        mIsEnable = false;
        Logger.debugObject(TAG, "unregisterReceiver");
    }
}
