/*
 * Exposes native operations to page JavaScript through @JavascriptInterface methods. Every one of
 * them first checks the level WhiteListSafeLevelUtil returns for the URL that urlProvider reports,
 * and does nothing or returns an empty or sentinel value when that level is below its threshold of
 * 1, 2 or 10. Account lookup either answers at once from the stored login or starts a sign-in and
 * later pushes the outcome through the shared JsCallBackInterface, which also carries the pause
 * and resume lifecycle reports. The static encrypt and decrypt helpers wrap AesGcmKS under one
 * fixed key alias, so a value sealed by one can be opened by the other.
 */
package com.huawei.lives.web.interfaces;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.core.NBSrvUrl;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.ui.WebViewCpActivityImpl;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.web.interfaces.model.AccountRsp;
import com.huawei.lives.web.interfaces.model.ReportBody;
import com.huawei.secure.android.common.encrypt.keystore.aes.AesGcmKS;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Function0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * JS接口类
 */
public class JsInterfaceLives {
    private static final String TAG = "JsInterfaceLives";

    /**
     * May be null, in which case getCurrentUrl returns null and every level lookup is made for a
     * null URL.
     */
    public final Function0<String> urlProvider;
    /**
     * Built once in the constructor around checkTask and reused for the asynchronous sign-in
     * result and for both lifecycle reports, so all notifications from one instance go through the
     * same callback object.
     */
    public final JsCallBackInterface jsCallBack;

    public JsInterfaceLives(Function0<String> urlProvider, Action1<String> checkTask) {
        this.urlProvider = urlProvider;
        this.jsCallBack = new JsCallBackInterface(checkTask);
    }

    /**
     * Null or empty input comes back unchanged without reaching the keystore. Any other input is
     * decrypted under the same alias that encrypt uses, so only output of encrypt is expected
     * here.
     */
    public static String decrypt(String encryptData) {
        if (StringUtils.isEmpty(encryptData)) {
            return encryptData;
        } else {
            return AesGcmKS.decrypt("hilive_webview", encryptData);
        }
    }

    /**
     * Mirrors decrypt: null or empty tokens pass through unchanged, and all others are sealed
     * under the shared alias.
     */
    public static String encrypt(String token) {
        if (StringUtils.isEmpty(token)) {
            return token;
        } else {
            return AesGcmKS.encrypt("hilive_webview", token);
        }
    }

    /**
     * 获取当前加载的url
     *
     * @return 当前加载的url
     */
    public final String getCurrentUrl() {
        // Evaluated on every call, so each level check sees the URL that is current at the moment
        // the JS call arrives.
        return (urlProvider == null) ? null : urlProvider.apply();
    }

    /**
     * Returns one of three shapes. "1" means the level is below 2. A JSON AccountRsp holding only
     * the account means the user is already logged in. "3" means a sign-in was started, and its
     * result is delivered later through notifyAccount rather than returned.
     */
    @JavascriptInterface
    public String getAccount(String from) {
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 2) {
            Logger.error(TAG, "The WebView JS Interface:getAccount, lower level");
            return "1";
        }

        boolean isLoginSign = HmsManager.isAppLogin();
        Logger.info(TAG, "The WebView JS Interface:getAccount, login:" + isLoginSign);
        Logger.debugObject(TAG, "The WebView JS Interface:getAccount, login:" + isLoginSign + " source:" + from);
        // The logged-in path sets no code on the response, so the page gets the account field
        // alone.
        if (isLoginSign) {
            AccountRsp accountRsp = new AccountRsp();
            String account = UserInfoManager.getAccount();
            accountRsp.setAccount(account);
            return JSONUtils.toJsonString(accountRsp);
        }

        // The sign-in is started from whatever activity is on top. This method does not wait for
        // it and falls through to return "3" straight away.
        BaseActivity activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(), BaseActivity.class);
        Promise<String> signInPms = HmsManager.getInstance().signInForToken(activity);
        Logger.debugObject(TAG, "sign come: hwLogin 15");
        signInPms.whenComplete(new Consumer<Promise.Result<String>>() {
            @Override
            public void accept(Promise.Result<String> result) {
                // Completion maps the sign-in code to a response. For example, "200" gives code
                // 200 plus the account, and "2001" gives 3002 with the cancel message. Anything
                // else, including the "-1" fallback passed here, gives 1000 with the system-error
                // message.
                String signCode = PromiseUtils.getResult2(result, "-1");
                Logger.info(TAG, "The WebView JS Interface:getAccount, signIn code:" + signCode);
                AccountRsp accountRsp = new AccountRsp();
                if ("200".equals(signCode)) {
                    accountRsp.setCode(200);
                    String account = UserInfoManager.getAccount();
                    accountRsp.setAccount(account);
                } else if ("2001".equals(signCode)) {
                    accountRsp.setCode(3002);
                    accountRsp.setMessage(ResUtils.getString(R.string.isw_hw_usercenter_login_cancel));
                } else {
                    accountRsp.setCode(1000);
                    accountRsp.setMessage(ResUtils.getString(R.string.isw_hwpay_fail_sys_error));
                }
                // Sent through the static accessor on this same instance, so the result reaches
                // the callback that was built in the constructor.
                getCallBackInterface(JsInterfaceLives.this).notifyAccount(accountRsp);

            }
        });
        return "3";
    }

    /**
     * Not exposed to JavaScript. The host calls this and reportResume to push "pause" or "resume"
     * state under the matching lifecycle callback name.
     */
    public void reportPause() {
        ReportBody reportBody = new ReportBody();
        reportBody.setState("pause");
        jsCallBack.callWithReport("postLifeCyclePause", reportBody);
    }

    public void reportResume() {
        ReportBody reportBody = new ReportBody();
        reportBody.setState("resume");
        jsCallBack.callWithReport("postLifeCycleResume", reportBody);
    }

    /**
     * The account argument is only logged. At level 2 or above, the single effect is to set
     * red-point flag B to true, and nothing here clears it.
     */
    @JavascriptInterface
    public void mineStateChange(String account) {
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 2) {
            Logger.error(TAG, "JS Interface:mineStateChange, lower level");
            return;
        }

        Logger.info(TAG, "JS Interface:mineStateChange");
        Logger.debugObject(TAG, "JS Interface:mineStateChange key:" + account);
        ShowRedPoint.setRedPointFlagB(true);
    }

    /**
     * Lets a page tell this host apart. Pages below level 2 get an empty string instead of the
     * constant.
     */
    @JavascriptInterface
    public String getJsEnv() {
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 2) {
            Logger.error(TAG, "JS Interface:getJsEnv, lower level");
            return "";
        }
        Logger.info(TAG, "JS Interface:getJsEnv");
        return "hw_lives";
    }

    /**
     * Resolves the token-verify URL and passes it through ActiveConfigCache.getFeedbackUrl, whose
     * result is returned unchanged.
     */
    @JavascriptInterface
    public String getTokenVerifyUrl() {
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 2) {
            Logger.error(TAG, "JS Interface:getTokenVerifyUrl, lower level");
            return "";
        }

        Logger.info(TAG, "The WebView JS Interface:getTokenVerifyUrl");
        String providerUrl = NBSrvUrl.getUserTokenVerifyUrl();
        return ActiveConfigCache.getInstance().getFeedbackUrl(providerUrl);
    }

    /**
     * 退出当前页面
     */
    @JavascriptInterface
    public void exitCurrentPage() {
        // An empty first read is retried once, and the level check then uses whichever value is
        // held after that.
        String url = getCurrentUrl();
        Logger.debugObject(TAG, "JS Interface:exitCurrentPage, url " + url);
        if (StringUtils.isEmpty(url)) {
            url = getCurrentUrl();
            Logger.debugObject(TAG, "JS Interface:exitCurrentPage get again url " + url);
        }
        if (WhiteListSafeLevelUtil.getSafeLevel(url) < 2) {
            Logger.error(TAG, "JS Interface:exitCurrentPage, lower level");
            return;
        }
        Logger.info(TAG, "JS Interface:exitCurrentPage");
        // Leaves the page by launching the main activity from the current top activity.
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        LaunchTools.startMainActivity(baseActivity);
    }

    /**
     * Needs only level 1. The flag is set only when the top activity is a WebViewCpActivityImpl,
     * so calls from other screens are silently ignored.
     */
    @JavascriptInterface
    public void hideBar(boolean hide) {
        Logger.debugObject(TAG, "hideBar: " + hide);
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 1) {
            return;
        }
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (baseActivity instanceof WebViewCpActivityImpl) {
            UIServiceBusMethod.setFlag12(hide);
        }
    }

    /**
     * Needs level 10, the highest threshold in this class. A null identifier is turned into an
     * empty string, so the page never receives null.
     */
    @JavascriptInterface
    public String getUdId() {
        Logger.debugObject(TAG, "getUdId");
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 10) {
            return "";
        }
        return Optional.ofNullable(ApInterfaceProxy.getInstance().getUdid()).orElse("");
    }

    /**
     * Same level-10 gate and null-to-empty rule as getUdId, applied to the advertising ID.
     */
    @JavascriptInterface
    public String getOaid() {
        Logger.debugObject(TAG, "getOaid");
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 10) {
            return "";
        }
        return Optional.ofNullable(ApInterfaceProxy.getInstance().getAdvertisingId()).orElse("");
    }

    /**
     * An empty package name is rejected before the level lookup. A missing application context
     * also answers false instead of failing.
     */
    @JavascriptInterface
    public boolean getAppExists(String packageName) {
        Logger.info(TAG, "The WebView JS Interface:getAppExists");
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 1) {
            return false;
        }
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return false;
        }
        boolean appInstalled = HwTools.isPackageInstalled(packageName, context);
        Logger.debugObject(TAG, "appInstalled: " + appInstalled);
        return appInstalled;
    }

    /**
     * Needs level 1 and maps a null model string to an empty string.
     */
    @JavascriptInterface
    public String getDeviceModel() {
        Logger.debugObject(TAG, "getDeviceModel");
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 1) {
            return "";
        }
        return Optional.ofNullable(SeqUtils.getMParam()).orElse("");
    }

    /**
     * Both arguments are written to the debug log before the level check. At level 1 or above they
     * are forwarded as-is as a JSON event.
     */
    @JavascriptInterface
    public void webReportEvent(String eventId, String eventParam) {
        Logger.debugObject(TAG, "webReportEvent eventType:" + eventId + " eventVal:" + eventParam);
        Logger.info(TAG, "webReportEvent ");
        if (WhiteListSafeLevelUtil.getSafeLevel(getCurrentUrl()) < 1) {
            return;
        }
        HiAnalyticsReport.getInstance().reportJsonEvent(eventId, eventParam);
    }

    /**
     * Static route to an instance's jsCallBack, used by the anonymous sign-in callback above.
     */
    public static JsCallBackInterface getCallBackInterface(JsInterfaceLives lives) {
        return lives.jsCallBack;
    }
}
