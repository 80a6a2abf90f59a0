/*
 * Routes a service entry, a Fn record passed in directly or parsed from JSON, to whatever serves
 * it: an in-app screen, an in-app web page, the system browser, another installed app or deep
 * link, an inner search or express screen, or a fast app. The public entry methods validate the
 * input and pass it to startWithDisclaimer. That method may first show a partner disclaimer, once
 * per partner id, and then calls goDetail, which dispatches on the Fn type string. Every path
 * reports an int code from the RET_ constants, and showJumpFailToast turns some of those codes
 * into a generic failure toast. All members are static and keep no fields of their own; the only
 * state written is the persisted per-partner acceptance flag.
 */
package com.huawei.lifeservice.basefunction.controller.ypservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.GBean;
import com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity;
import com.huawei.lifeservice.services.express.ExpressQueryActivity;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.WidgetGlobalServiceCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.BaseServiceFnRsp;
import com.huawei.live.core.http.message.SignUrlRsp;
import com.huawei.live.core.http.model.AdvertData;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.FnParamsModule;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.component.CheckLocationCondition;
import com.huawei.lives.component.GetLocationArgs;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.feedback.FeedbackManager;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.task.GetSignUrlTask;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.MoreServicesActivity;
import com.huawei.lives.ui.NearDetailActivity;
import com.huawei.lives.ui.NewcomerWebActivity;
import com.huawei.lives.ui.OrderGroupActivity;
import com.huawei.lives.ui.SplashADActivity;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.WhiteWebViewCpContentActivity;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;

/**
 * YpService Manager
 *
 */
public class YpServiceManager {
    /**
     * Generic failure code, returned for null or empty input, unparsable JSON, unknown Fn types
     * and refused child accounts; showJumpFailToast shows the jump-fail toast for it.
     */
    private static final int RET_ERROR_VALUE = 1;

    /**
     * Not a final result: resolveAppJump returns it to tell startOtherApp and
     * startOtherAppSilently to go on building an intent, and neither of them passes it on to its
     * caller.
     */
    private static final int RET_DEEP_LINK = 12;

    /**
     * Returned by startWebView when startWebActivityResult reports false, which in the shown code
     * happens only when the bundle is null.
     */
    private static final int RET_PARAM_ERROR = 2;

    /**
     * Returned only after a jump-fail toast has already been shown, or deliberately suppressed for
     * deep links; showJumpFailToast leaves this code out, so no second toast appears.
     */
    private static final int RET_ACTIVITY_NOTFOUND = 3;

    /**
     * Returned when no activity resolves the built intent, or when the launch throws
     * ActivityNotFoundException.
     */
    private static final int RET_PARTHWARE_NOTFOUND = 4;

    /**
     * Returned when launching the other app's intent throws SecurityException.
     */
    private static final int RET_SECURITY_ERROR = 5;

    /**
     * Returned by startByModuleId when the module id matches none of its branches.
     */
    private static final int RET_MODULE_NOTFOUND = 6;

    /**
     * Checked only in startInnerService, where it opens HWPersonCenterActivity; startByModuleId
     * does not compare against it.
     */
    private static final String MODULE_ID_MINE = "50";

    private static final String JSON_KEY_EXPRESS_Number = "expressNumber";

    /**
     * Returned by openUrlInBrowser when the view intent throws ActivityNotFoundException.
     */
    private static final int RET_EXPLORER_NOTFOUND = 8;

    private static final String MODULE_ID_ADD_ONLINE_HOTLINE = "41";

    private static final String MODULE_ID_NEARDETAIL = "67";

    /**
     * Returned by every network-dependent launcher when there is no connection, right after a
     * no-network toast; showJumpFailToast leaves this code out, so only that one toast is shown.
     */
    private static final int RET_GOOD_FROM_HOWER_FORWARD = 10;

    private static final String MODULE_ID_EXPRESS = "27";

    private static final String MODULE_ID_NEWPERSONCENTER = "64";

    private static final String MODULE_ID_LOCAL_SEARCH_FORWARD = "66";

    private static final String MODULE_ID_GROUP_ORDER = "31";

    private static final String MODULE_ID_FAST_APP_FORWARD = "38";

    private static final String MODULE_ID_ADC_AREA = "37";

    /**
     * Origin tag passed as the from argument. Only "H5" and "hiboard_mms" are compared elsewhere,
     * so this value always takes the default path in startOtherApp and startWebView.
     */
    private static final String FROM_HOMEPAGE = "HomePage";

    private static final String JSON_KEY_MODULEID = "moduleId";

    private static final String TAG = "YpServiceManager";

    /**
     * Address prefix: startOtherApp and startOtherAppSilently skip the leaving-the-app toast when
     * the shortcut address starts with this or with the other hard-coded prefix next to it.
     */
    private static final String CRASH_INTERN_URL = "hms://hbm.link.cloud.huawei.com";

    private static final String JSON_KEY_CONTENT = "content";

    private static final String JSON_KEY_ISOPEN = "isopen";

    private static final String JSON_KEY_KEYWORD = "keyword";

    /**
     * A jump whose target package equals this name also skips the leaving-the-app toast.
     */
    private static final String LOCAL_PACKAGE_NAME = "com.huawei.lives";

    private static final int RET_SUCCESS_VALUE = 0;

    /**
     * 从H5跳转到具体的yp service
     *
     * @param context         context
     * @param params          Fn的JSON串
     * @param supportChildAcc support child acc
     * @return result
     */
    public static int startFromH5(Context context, String params, boolean supportChildAcc) {
        // The "H5" origin later makes startOtherApp parse addresses with parseJsIntent and refuse
        // to target this app's own package.
        return startBaseServiceJson(context, params, "H5", supportChildAcc);
    }

    /**
     * 从首页直接跳转到具体的yp service
     *
     * @param context context
     * @param params  Fn的JSON串
     * @return result
     */
    public static int startFromHomePageJson(Context context, String params) {
        // Passing false for child access means goDetail refuses the jump with a toast when the
        // user is a child account.
        return startBaseServiceJson(context, params, FROM_HOMEPAGE, false);
    }

    /**
     * 启动yp service 不进行json转换
     *
     * @param context         content
     * @param fn              fn 参数
     * @param childAccFlag    childAccFlag
     * @return result
     */
    public static int startFromHomePageFn(Context context, Fn fn, boolean childAccFlag) {
        // Skips JSON parsing; the Fn still goes through the same null, type and params checks in
        // startBaseService.
        return startBaseService(context, fn, FROM_HOMEPAGE, childAccFlag);
    }

    /**
     * 从首页跳转到具体的yp service
     *
     * @param context         context
     * @param params          Fn的JSON串
     * @param supportChildAcc support child acc
     * @return result
     */
    public static int startFromHomePageJsonFlag(Context context, String params, boolean supportChildAcc) {
        return startBaseServiceJson(context, params, FROM_HOMEPAGE, supportChildAcc);
    }

    /**
     * 从首页直接跳转到具体的yp service
     *
     * @param context context
     * @param fn      fn
     * @return result
     */
    public static int startFromHomePageDefault(Context context, Fn fn) {
        // Same as startFromHomePageFn with child access disabled.
        return startBaseService(context, fn, FROM_HOMEPAGE, false);
    }

    /**
     * 启动base service
     *
     * @param context         context
     * @param baseServiceBean baseServiceBean
     * @param from            from
     * @param supportChildAcc support child acc
     * @return result
     */
    public static int startBaseService(Context context, Fn baseServiceBean, String from,
            boolean supportChildAcc) {
        // Checked first, so no later step runs without a context.
        if (context == null) {
            Logger.warn(TAG, "startBaseService context is null");
            return RET_ERROR_VALUE;
        }

        if (TextUtils.isEmpty(from)) {
            Logger.warn(TAG, "startBaseService from is null or ''");
            // Only this failure finishes a LandingActivity or ExternalActivity caller; the other
            // early returns leave such a caller open.
            closeLandingActivities(context);
            return RET_ERROR_VALUE;
        }

        if (baseServiceBean == null) {
            Logger.warn(TAG, "startBaseService params is null or ''");
            return RET_ERROR_VALUE;
        }

        // goDetail dispatches on the type, and startWithDisclaimer calls getParams().getPartner()
        // at once, so these two checks are the preconditions for everything after them.
        if (TextUtils.isEmpty(baseServiceBean.getType())) {
            Logger.warn(TAG, "startBaseService baseServiceBean's type is null");
            return RET_ERROR_VALUE;
        }

        if (baseServiceBean.getParams() == null) {
            Logger.warn(TAG, "startBaseService baseServiceBean's params is null");
            return RET_ERROR_VALUE;
        }

        return startWithDisclaimer(context, baseServiceBean, from, supportChildAcc);
    }

    /**
     * 启动base service
     *
     * @param context content
     * @param params  fn
     * @param from    from
     * @return resutl
     */
    public static int startBaseServiceJson(Context context, String params, String from, boolean supportChildAcc) {
        if (TextUtils.isEmpty(params)) {
            Logger.warn(TAG, "startBaseService params is null or ''");
            return RET_ERROR_VALUE;
        }

        // A null result is treated as a parse failure and returns the generic error code without
        // launching anything.
        Fn baseServiceBean = JSONUtils.parseObject(params, Fn.class);
        if (baseServiceBean == null) {
            Logger.warn(TAG, "startBaseService json bean error");
            return RET_ERROR_VALUE;
        }

        return startBaseService(context, baseServiceBean, from, supportChildAcc);
    }

    /**
     * 启动 moduleServer
     */
    public static int startModuleService(String moduleId, String from, Context context,
            Fn fn) {
        // A non-empty phone number takes priority: it is dialed whatever the module id is, and the
        // module id is checked only when there is no number.
        FnParams baseServiceParamsBean = fn.getParams();
        if (baseServiceParamsBean == null || TextUtils.isEmpty(baseServiceParamsBean.getTel())) {
            if (TextUtils.isEmpty(moduleId)) {
                Logger.error(TAG, "startBaseService baseServiceBean's params's moduleId is null");
                return RET_ERROR_VALUE;
            }
            Logger.info(TAG, "startBaseService moduleId:" + moduleId + ",from:" + from);
            Intent intent = new Intent();
            // The title extra is always put, as an empty string when the params or the title are
            // missing, so the target activity always receives the key.
            if (fn.getParams() != null && fn.getParams().getTitleValue() != null) {
                intent.putExtra("title", fn.getParams().getTitleValue());
            } else {
                intent.putExtra("title", "");
            }
            // The same intent, already carrying the title, is reused by startByModuleId, so every
            // activity that it launches receives the title.
            return startByModuleId(moduleId, context, fn, intent);
        } else {
            String mTel = baseServiceParamsBean.getTel();
            // ACTION_DIAL opens the dialer with the number filled in and places no call. For
            // example, a tel value of "12345" gives the URI "tel:12345".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTel));
            TelephonyManager telMgr = (TelephonyManager) AppApplication.getInstance().
                    getSystemService(Context.TELEPHONY_SERVICE);
            // PHONE_TYPE_NONE means the device has no voice radio, so a hot-line toast is shown
            // instead of the dialer. Both branches return the success code.
            int telCall = telMgr.getPhoneType();
            if (telCall != TelephonyManager.PHONE_TYPE_NONE) {
                // NEW_TASK lets the dial intent start even when the context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.startActivityQuietly(context, intent);
            } else {
                ToastUtils.showShortToast(ResUtils.getString(R.string.hot_line_number_toast_msg));
            }
            return RET_SUCCESS_VALUE;
        }
    }

    /**
     * 启动模块能力
     */
    public static int startModuleParamService(Fn fn, Context context) {
        // 判断网络是否好用
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }
        // The module parameters choose between the person center, express query and search in
        // startInnerService; the module id comes from the same params.
        if (fn.getParams().getModuleParam() != null) {
            return startInnerService(fn.getParams().getModuleParam(), context, fn.getParams().getModuleId());
        } else {
            Logger.warn(TAG, "startBaseService baseServiceBean's params's baseServiceModuleParamBean is null");
            return RET_ERROR_VALUE;
        }
    }

    /**
     * 启动WebView打开IframeURL
     */
    public static int startWebViewFn(Fn fn, Context context, String from, boolean supportChildAcc) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }
        // The Fn's back-order URL is passed on and stored in the page bundle under "backorderurl".
        return startWebView(fn, fn.getBackOrderUrl(), context, from,
                supportChildAcc);
    }

    /**
     * Launches a fast app from a deep link. An empty link falls back to launchFastAppEntry, which
     * looks up the entry service itself. This variant returns nothing, so failures show no
     * jump-fail toast.
     */
    public static void startFastAppDeepLink(String deepLink, Context context) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return;
        }
        Logger.debug(TAG, "goFastApp deepLink " + deepLink);
        if (StringUtils.isEmpty(deepLink)) {
            Logger.warn(TAG, "goFastApp() failed, deeplink is empty");
            launchFastAppEntry(context);
            return;
        }
        // When the caller is an ExternalActivity, the application context is used for the launch
        // instead of that activity.
        if (context instanceof ExternalActivity) {
            Logger.info(TAG, "goFastAppWithDeepLink start fast app.");
            FastAppUtils.startFastApp(ContextUtils.getAppContext(), deepLink);
        } else {
            Logger.info(TAG, "goFastAppWithDeepLink start fast app. with this context.");
            FastAppUtils.startFastApp(context, deepLink);
        }
    }

    /**
     * Launches the fast app named by the params' shortcut address. The success code means only
     * that the launch was handed to FastAppUtils, whose outcome is not examined.
     */
    public static int startFastApp(FnParams baseServiceParamsBean, Context context) {
        // 判断网络是否好用
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }
        if (baseServiceParamsBean == null) {
            Logger.warn(TAG, "goFastApp() failed, baseServiceBean is null");
            return RET_ERROR_VALUE;
        }
        String deepLink = baseServiceParamsBean.getShortCutUrl();
        Logger.debug(TAG, "goFastApp deepLink " + deepLink);
        if (StringUtils.isEmpty(deepLink)) {
            Logger.warn(TAG, "goFastApp() failed, deeplink is empty");
            return RET_ERROR_VALUE;
        }
        Logger.info(TAG, "now starting fast app, is fastEngine installed: " + FastAppUtils.isEngineInstalled());
        // The same ExternalActivity rule as in startFastAppDeepLink applies here.
        if (context instanceof ExternalActivity) {
            Logger.info(TAG, "start fast app from fuyipin");
            FastAppUtils.startFastApp(ContextUtils.getAppContext(), deepLink);
        } else {
            FastAppUtils.startFastApp(context, deepLink);
        }

        return RET_SUCCESS_VALUE;
    }

    /**
     * Finds the fast-app entry service and launches it. It first tries the cached Fn list under
     * key "212". If that yields no usable Fn, it queries the server for the same key on a
     * background task and handles the reply on the main thread. Failures there are only logged,
     * with no toast.
     */
    public static void launchFastAppEntry(Context context) {
        // get fn from cache
        Fn oldFn = FnListUtils.getSelectFn(WidgetGlobalServiceCache.getInstance().getFnList("212"));
        if (oldFn != null && oldFn.getParams() != null) {
            Logger.info(TAG, "getFn from cache, is not null.");
            Logger.debug(TAG, "getFn from cache, adr :" + oldFn.getParams().getShortCutUrl());
            startFastApp(oldFn.getParams(), context);
        } else {
            // get fn from server
            Promise.submit(() -> ServiceInterface.getInstance().queryBaseServiceFn("212", null)).thenAccept(new ConsumerEx<BaseServiceFnRsp>() {
                @Override
                public void acceptMainThread(Promise.Result<BaseServiceFnRsp> result) {
                    Fn newFn = null;
                    BaseServiceFnRsp rsp = PromiseUtils.getResult2(result, null);
                    // The reply is used only when it is present, has a non-empty Fn list and
                    // carries code "200".
                    if (rsp != null && !ArrayUtils.isNullOrEmpty(rsp.getFnList()) && "200".equals(rsp.getCode())) {
                        for (Fn fn : rsp.getFnList()) {
                            // Every type-"6" entry overwrites newFn, so the last match wins. For
                            // example, with [type 6 A, type 2 B, type 6 C] the code launches C.
                            if (fn != null && "6".equals(fn.getType())) {
                                newFn = fn;
                            } else {
                                Logger.error(TAG, "ignore the fn.");
                            }
                        }

                        if (newFn != null && newFn.getParams() != null) {
                            Logger.info(TAG, "getFn from cache, is not null.");
                            Logger.debug(TAG, "getFn from cache, adr :" + newFn.getParams().getShortCutUrl());
                            startFastApp(newFn.getParams(), context);
                        } else {
                            Logger.info(TAG, "getFn from server newFn is invalid.");
                        }
                    } else {
                        Logger.info(TAG, "getFn from server failed.");
                    }
                }
            });
        }
    }


    /**
     * 签名URL请求结束时的回调
     *
     * @param context              context
     * @param bundle               bundle
     * @param shortCutUrl          shortCutUrl
     * @param isSupportChildAccess isSupportChildAccess
     * @return callback
     */
    @NonNull
    public static ConsumerEx<SignUrlRsp> createSignUrlCallback(final Context context,
            final Bundle bundle, final String shortCutUrl, final boolean isSupportChildAccess) {
        // Builds the main-thread callback that opens the web page once URL signing ends. A missing
        // reply, a non-200 code or an empty signed URL all fall back to the unsigned shortcut URL,
        // so the page opens in every case. After launching, a SplashADActivity caller is finished.
        return new ConsumerEx<SignUrlRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<SignUrlRsp> result) {
                Logger.info(TAG, "acceptMainThread result is :" + result);
                SignUrlRsp rsp = PromiseUtils.getResult2(result, null);
                if (rsp != null && "200".equals(rsp.getCode())) {
                    String singedUrl = rsp.getSignUrl();
                    if (TextUtils.isEmpty(singedUrl)) {
                        singedUrl = shortCutUrl;
                        Logger.info(TAG, "singedUrl is null");
                    }
                    startWebActivityResult(context, bundle, singedUrl, isSupportChildAccess);
                    finishSplashAd(context);
                } else {
                    Logger.info(TAG, "startWebView accept result is invalid. ");
                    startWebActivityResult(context, bundle, shortCutUrl, isSupportChildAccess);
                    finishSplashAd(context);
                }
            }
        };
    }

    /**
     * Opens an http or https shortcut URL in an in-app web activity. When the Fn asks for URL
     * signing, it first fetches a signed URL behind a progress dialog and finishes the launch
     * asynchronously. Missing params, a null URL or any other scheme give the generic error code.
     */
    public static int startWebView(Fn fn, String backOrderUrl, Context context,
            String from,
            boolean isSupportChildAccess) {
        Logger.info(TAG, "the WebView Activity Start Prepared");
        FnParams params = fn.getParams();
        if (params != null) {
            // The id defaults to "index"; otherwise it is the part of the Fn id before the first
            // "_". For example, "orderlist_3" gives "orderlist", which stores isCp as false.
            String id = "index";
            if (!StringUtils.isEmpty(fn.getId()) && !ArrayUtils.isEmptyStringArray(fn.getId().split("_"))) {
                id = fn.getId().split("_")[0];
            }

            SafeBundle bundle = new SafeBundle();
            String shortCutUrl = params.getShortCutUrl();
            if (shortCutUrl != null) {
                if (shortCutUrl.startsWith("http://") || shortCutUrl.startsWith("https://")) {
                    String title = TextUtils.isEmpty(params.getTitleValue()) ? ""
                            : params.getTitleValue();
                    bundle.putString("title", title);
                    bundle.putBoolean("isChangeTitle", fn.isChangeTitle());
                    bundle.putBoolean("showTitle", params.isShowTitle());
                    bundle.putString("backorderurl", backOrderUrl);
                    bundle.putString("from", params.getFrom());
                    bundle.putInt("fromType", fn.getFromType());
                    bundle.putBoolean("isCp", !("orderlist".equals(id)));
                    int customActivityType = fn.getCustomActivityType();
                    bundle.putInt("customActivityType", customActivityType);
                    bundle.putBoolean("isSupportDownload", fn.isSupportDownload());
                    // An activity is needed to host the progress dialog and the signing task. When
                    // the context is not a BaseActivity, the current top activity is tried
                    // instead.
                    BaseActivity activity = ClassCastUtils.cast(context, BaseActivity.class);
                    if (activity == null) {
                        Logger.info(TAG, "try get top activity.");
                        activity = ClassCastUtils.cast(AppApplication.getInstance().getTopActivity(),
                                BaseActivity.class);
                    }
                    int signType = fn.getParams().getUrlSignType();
                    Logger.info(TAG, "baseServiceBean signType " + signType);
                    // Signing happens only when all of these hold: from is not "hiboard_mms",
                    // signType is 1, an activity was found, and executeSignUrl returns false.
                    // Otherwise the page opens at once with the unsigned URL.
                    if (!"hiboard_mms".equals(from) && 1 == signType && activity != null
                            && !GetSignUrlTask.getInstance().executeSignUrl(fn, activity)) {
                        final SimpleProgressDialog progressDialog =
                                SimpleProgressDialog.create(ResUtils.getString(R.string.isw_movie_loading), false);
                        progressDialog.show(activity);
                        // A null result dismisses the dialog at once and completes with null, so
                        // createSignUrlCallback falls back to the unsigned URL; any other result
                        // waits for dismissDelay before moving on.
                        GetSignUrlTask.getInstance().prepare(fn, activity)
                                .thenCompose(new Function<Promise.Result<SignUrlRsp>, Promise<SignUrlRsp>>() {
                                    @Override
                                    public Promise<SignUrlRsp> apply(Promise.Result<SignUrlRsp> result) {
                                        if (result == null) {
                                            Logger.error(TAG, "startWebView failed before dialog dismiss");
                                            progressDialog.dismiss();
                                            return Promise.completed(null); // 没有签名也要进行展示，保证跳转能力
                                        } else {
                                            return progressDialog.dismissDelay(result.getResult());
                                        }
                                    }
                                }).thenAccept(createSignUrlCallback(context, bundle.getBundle(), shortCutUrl,
                                isSupportChildAccess));
                        // -1 marks a launch that is still running asynchronously;
                        // showJumpFailToast ignores it, so no failure toast appears while signing
                        // is pending.
                        return -1;
                    } else {
                        Logger.info(TAG, "no need sign url, start WebViewCpActivity.");
                        if (startWebActivityResult(context, bundle.getBundle(), shortCutUrl, isSupportChildAccess)) {
                            return RET_SUCCESS_VALUE;
                        } else {
                            return RET_PARAM_ERROR;
                        }
                    }
                } else {
                    Logger.error(TAG, "shortCutUrl is error !");
                    return RET_ERROR_VALUE;
                }
            } else {
                Logger.error(TAG, "shortCutUrl is null");
                return RET_ERROR_VALUE;
            }
        }
        return RET_ERROR_VALUE;
    }

    /**
     * Finishes the context only when it is a live SplashADActivity, so that the ad screen does not
     * stay under the page just opened; for any other context it does nothing.
     */
    public static void finishSplashAd(Context context) {
        if (!(context instanceof SplashADActivity)) {
            Logger.info(TAG, "context is not SplashAD");
            return;
        }

        BaseActivity adActivity = ClassCastUtils.cast(context, SplashADActivity.class);
        if (!BaseActivity.isActivityAlive(adActivity)) {
            Logger.info(TAG, "adActivity is invalid.");
            return;
        }
        Logger.info(TAG, "adActivity finish.");
        adActivity.finish();
    }

    /**
     * Adds the formatted URL, jumpType 0 and a permission level from the white-list utility to a
     * copy of the page bundle, then picks the activity. Child access opens
     * WhiteWebViewCpContentActivity; otherwise a newcomer activity type opens NewcomerWebActivity,
     * and anything else opens WebViewCpContentActivity. It returns true whenever the bundle is
     * non-null, without looking at the outcome of the launch.
     */
    public static boolean startWebActivityResult(Context context, Bundle dataBundle,
            String shortCutUrl, boolean isSupportChildAccess) {
        if (dataBundle == null) {
            return false;
        }
        SafeBundle safeBundle = new SafeBundle(dataBundle);
        safeBundle.putString("url", UrlFormat.formatUrl(shortCutUrl));
        safeBundle.putInt("jumpType", 0); // jumpType
        // 管控逻辑
        int permissionLevel = WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(shortCutUrl));
        Logger.info(TAG, "shortCutUrl permissionLevel:" + permissionLevel);
        safeBundle.putInt("permissionLevel", permissionLevel);
        // Read back from the bundle, where startWebView stored it; it is 0 when absent.
        int activityType = safeBundle.getInt("customActivityType", 0);
        Logger.info(TAG, "startWebActivityResult activityType " + activityType);
        Intent intent = new Intent();
        intent.putExtras(safeBundle.getBundle());
        if (isSupportChildAccess) {
            intent.setClass(context, WhiteWebViewCpContentActivity.class);
        } else {
            if (AdvertData.isNewcomer(activityType)) {
                // 新人链接
                intent.setClass(context, NewcomerWebActivity.class);
            } else {
                intent.setClass(context, WebViewCpContentActivity.class);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        BaseActivity.startActivityQuietly(context, intent);
        return true;
    }

    /**
     * Launches another installed app. The steps run in order: network check, refusal of an H5
     * request that targets this app's own package, resolveAppJump, intent parsing, package and
     * then action or component, a resolve check, the launch, and finally an optional
     * leaving-the-app toast.
     */
    public static int startOtherApp(FnParams baseServiceParamsBean, Context context,
            String from) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }

        // handle Params
        String packageName = baseServiceParamsBean.getAppPackage();
        String action = baseServiceParamsBean.getAction();
        String activity = baseServiceParamsBean.getActivity();

        boolean isJs = "H5".equals(from);

        // An H5 request whose target is this app's own package returns the generic error code
        // instead of launching.
        if (TextUtils.equals(packageName, ContextUtils.getAppContext().getPackageName()) && isJs) {
            Logger.debug(TAG, "startOtherApp js try startService.");
            return RET_ERROR_VALUE;
        }
        // resolveAppJump can already finish the jump (0) or fail (1 or 3); only RET_DEEP_LINK lets
        // the code go on to build an intent here.
        int resolve = resolveAppJump(baseServiceParamsBean, context);
        if (resolve != RET_DEEP_LINK) {
            return resolve;
        }
        String adr = baseServiceParamsBean.getShortCutUrl();
        Intent intent;
        if (isJs) {
            intent = IntentUtils.parseJsIntent(adr, packageName);
        } else {
            intent = IntentUtils.parseIntent(adr, packageName);
        }
        if (intent == null) {
            Logger.warn(TAG, "it is null");
            // No toast is shown when RouterUtils recognises the address as its deep link.
            if (!RouterUtils.isHbmDeepLink(adr)) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.jump_fail));
            }
            return RET_ACTIVITY_NOTFOUND;
        }
        // Intent.setPackage throws IllegalArgumentException when the intent already has a
        // selector; the error is only logged, and the intent is launched without a package.
        try {
            intent.setPackage(packageName);
        } catch (IllegalArgumentException illegal) {
            Logger.warn(TAG, "setPackage IllegalArgumentException");
        }

        // A non-empty action wins; the explicit component is set only when the action is empty and
        // an activity name is given.
        if (!TextUtils.isEmpty(action)) {
            Logger.warn(TAG, "action is not null");
            intent.setAction(action);
        } else if (!TextUtils.isEmpty(activity)) {
            Logger.warn(TAG, "activity is not null");
            intent.setComponent(new ComponentName(packageName, activity));
        }

        // Resolving first turns a missing target into code 4 without relying on an exception.
        if (!IntentUtils.hasActivity(context, intent)) {
            Logger.warn(TAG, "Unable to jump to native app! No supported activity found.");
            return RET_PARTHWARE_NOTFOUND;
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.startActivityQuietly(context, intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            if (e instanceof ActivityNotFoundException) {
                Logger.warn(TAG, "Activity Not Found.");
                return RET_PARTHWARE_NOTFOUND;
            } else {
                Logger.warn(TAG, "Security Exception.");
                return RET_SECURITY_ERROR;
            }
        }

        // The toast appears only when the jump leaves this app: the package is not the local one,
        // the address starts with neither prefix, and RouterUtils has the toast enabled.
        if (!StringUtils.equalsSafe(packageName, LOCAL_PACKAGE_NAME) && !adr.startsWith(
                "hmscoreapp://com.huawei.hms.hbm") && !adr.startsWith(CRASH_INTERN_URL)) {
            if (RouterUtils.isOtherAppToastEnabled()) {
                ToastUtils.showShortToastRes(R.string.isw_turn_to_other_app);
            }
        }
        return RET_SUCCESS_VALUE;
    }

    /**
     * Follows the same steps and codes as startOtherApp. The one difference in the shown code is
     * that being offline returns the no-network code without showing a toast.
     */
    public static int startOtherAppSilently(FnParams baseServiceParamsBean,
            Context context, String from) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            return RET_GOOD_FROM_HOWER_FORWARD;
        }

        // handle Params

        String packageName = baseServiceParamsBean.getAppPackage();
        String action = baseServiceParamsBean.getAction();
        String activity = baseServiceParamsBean.getActivity();
        if (TextUtils.isEmpty(activity)) {
            Logger.info(TAG, "activity is null: ");
        }
        boolean isJs = "H5".equals(from);
        if (TextUtils.equals(packageName, ContextUtils.getAppContext().getPackageName()) && isJs) {
            Logger.debug(TAG, "startOtherApp js try startService.");
            return RET_ERROR_VALUE;
        }
        // As in startOtherApp, only RET_DEEP_LINK continues past this point.
        int resolve = resolveAppJump(baseServiceParamsBean, context);
        if (resolve != RET_DEEP_LINK) {
            return resolve;
        }

        // jump
        String adr = baseServiceParamsBean.getShortCutUrl();
        Intent intent;
        if (isJs) {
            intent = IntentUtils.parseJsIntent(adr, packageName);
        } else {
            intent = IntentUtils.parseIntent(adr, packageName);
        }
        if (intent == null) {
            Logger.warn(TAG, "it is null");
            if (!RouterUtils.isHbmDeepLink(adr)) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.jump_fail));
            }
            return RET_ACTIVITY_NOTFOUND;
        }
        try {
            intent.setPackage(packageName);
        } catch (IllegalArgumentException illegal) {
            Logger.warn(TAG, "setPackage IllegalArgumentException");
        }

        if (!TextUtils.isEmpty(action)) {
            Logger.warn(TAG, "action is not null");
            intent.setAction(action);
        } else if (!TextUtils.isEmpty(activity)) {
            Logger.warn(TAG, "activity is not null");
            intent.setComponent(new ComponentName(packageName, activity));
        }

        if (!IntentUtils.hasActivity(context, intent)) {
            Logger.warn(TAG, "Unable to jump to native app! No supported activity found.");
            return RET_PARTHWARE_NOTFOUND;
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.startActivityQuietly(context, intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            if (e instanceof ActivityNotFoundException) {
                Logger.warn(TAG, "Activity Not Found.");
                return RET_PARTHWARE_NOTFOUND;
            } else {
                Logger.warn(TAG, "Security Exception.");
                return RET_SECURITY_ERROR;
            }
        }

        if (!StringUtils.equalsSafe(packageName, LOCAL_PACKAGE_NAME) && !adr.startsWith(
                "hmscoreapp://com.huawei.hms.hbm") && !adr.startsWith(CRASH_INTERN_URL)) {
            if (RouterUtils.isOtherAppToastEnabled()) {
                ToastUtils.showShortToastRes(R.string.isw_turn_to_other_app);
            }
        }
        return RET_SUCCESS_VALUE;
    }

    /**
     * Decides whether an app jump can go on. An empty address gives 1. An address that the SDK
     * parses as its deep link is started at once from the top activity and gives 0. A missing or
     * uninstalled package gives a toast and 3. Everything else gives RET_DEEP_LINK, so the caller
     * goes on.
     */
    public static int resolveAppJump(FnParams baseServiceParamsBean, Context context) {
        String packageName = baseServiceParamsBean.getAppPackage();
        String adr = baseServiceParamsBean.getShortCutUrl();

        if (StringUtils.isEmpty(adr)) {
            return RET_ERROR_VALUE;
        }
        // This check runs before the install check, so an SDK deep link starts even when the
        // package field is empty or the app is absent.
        HbmIntent hbmIntent = HbmSdkService.getInstance().parseHbmDeepLink(adr);
        if (hbmIntent != null) {
            HbmSdkUtils.startHbmActivity(AppApplication.getInstance().getTopActivity(), hbmIntent);
            return RET_SUCCESS_VALUE;
        }
        if (TextUtils.isEmpty(packageName) || !HwTools.isPackageInstalled(packageName, context)) {
            Logger.warn(TAG, "app is not installed or app doesn't exist");
            String title = baseServiceParamsBean.getAppTitle();
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            // For a RouterUtils deep link the missing app is tolerated and the code falls through
            // to RET_DEEP_LINK, so the caller still tries to parse the address.
            if (!RouterUtils.isHbmDeepLink(adr)) {
                ToastUtils.showShortToast(ResUtils.getFormattedString(R.string.jump_fail_app, title));
                return RET_ACTIVITY_NOTFOUND;
            }
        }

        return RET_DEEP_LINK;
    }

    /**
     * Finishes the context when it is a LandingActivity or an ExternalActivity; for any other
     * context it does nothing.
     */
    public static void closeLandingActivities(Context context) {
        if (context instanceof LandingActivity) {
            BaseActivity.finishActivity((LandingActivity) context);
        }

        if (context instanceof ExternalActivity) {
            BaseActivity.finishActivity((ExternalActivity) context);
        }
    }

    /**
     * When the Fn has a partner and the disclaimer config text is non-empty, the text is parsed
     * and passed to handleDisclaimer, and the success code is returned even though a dialog may
     * still be pending and goDetail's own code is dropped. Malformed config JSON returns 1 without
     * jumping. With no partner or no config text, goDetail runs directly and its code is returned.
     */
    public static int startWithDisclaimer(Context context, Fn baseServiceBean, String from, boolean supportChildAccess) {
        if (baseServiceBean.getParams().getPartner() != null) {
            String disclaimerJson = ActiveConfigCache.getInstance().getHomeMenuText();
            if (!TextUtils.isEmpty(disclaimerJson)) {
                try {
                    handleDisclaimer(context, baseServiceBean, new JSONObject(disclaimerJson), from,
                            supportChildAccess);
                } catch (JSONException e) {
                    Logger.warn(TAG, "parse disclaimer json fail!");
                    return RET_ERROR_VALUE;
                }
            } else {
                return goDetail(baseServiceBean, from, context, supportChildAccess);
            }
            return RET_SUCCESS_VALUE;
        } else {
            return goDetail(baseServiceBean, from, context, supportChildAccess);
        }
    }

    /**
     * Opens an inner screen from module parameters. MODULE_ID_MINE opens the person center.
     * Otherwise an express number goes to express query, or else a keyword goes to search; the
     * express number wins when both are set. With neither, or with an empty module id, it returns
     * 1.
     */
    public static int startInnerService(FnParamsModule baseServiceModuleParamBean, Context context,
            String moduleId) {
        int ret = RET_ERROR_VALUE;
        // These local ids are the codes that startSearchOrExpress understands, not module ids.
        final String expressCenter = "5";
        final String searchDetail = "6";
        // Filled with one key and sent as text. For example, the keyword "pizza" gives
        // {"keyword":"pizza"}, which becomes the expandParam extra.
        JSONObject params = new JSONObject();
        Logger.info(TAG, "startInnerService moduleId:" + moduleId);

        if (TextUtils.isEmpty(moduleId)) {
            return ret;
        }

        if (MODULE_ID_MINE.equals(moduleId)) {
            Intent intent = new Intent();
            intent.setClass(context, HWPersonCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, intent);
            ret = RET_SUCCESS_VALUE;
        } else {
            if (baseServiceModuleParamBean.getExpressNumber() != null) { // expressNumberService
                try {
                    params.put(JSON_KEY_EXPRESS_Number, baseServiceModuleParamBean.getExpressNumber());
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON Exception!");
                }
                startSearchOrExpress(expressCenter, params.toString(), context);
                ret = RET_SUCCESS_VALUE;
            } else if (baseServiceModuleParamBean.getKeyword()
                    != null) { // searchService
                try {
                    params.put(JSON_KEY_KEYWORD, baseServiceModuleParamBean.getKeyword());
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON Exception!");
                }
                startSearchOrExpress(searchDetail, params.toString(), context);
                ret = RET_SUCCESS_VALUE;
            }
        }
        return ret;
    }

    /**
     * Turns a Fn into a launch. Child accounts are refused unless the caller allows them. The type
     * string then picks the handler, and for types "2", "3", "4" and "6" the code is passed
     * through showJumpFailToast.
     */
    public static int goDetail(Fn baseServiceBean, String from, Context context,
            boolean supportChildAccess) {
        Logger.info(TAG, "goDetail Type:" + baseServiceBean.getType()
                + " supportChildAccount:" + supportChildAccess);

        if (UserInfoManager.isChildAccount() && !supportChildAccess) {
            ToastUtils.showShortToastRes(R.string.child_account_toast);
            Logger.info(TAG, "child account refused server.");
            return RET_ERROR_VALUE;
        }

        // Types "1" and "5" return their codes without showJumpFailToast, so a module-not-found
        // code from startByModuleId shows no toast.
        if ("1".equals(baseServiceBean.getType())) { // moduleServer
            return startModuleJump(baseServiceBean, from, context);

        } else if ("2".equals(baseServiceBean.getType())) {
            // start WebView with iFrameURL
            int ret = startWebViewFn(baseServiceBean, context, from, supportChildAccess);
            showJumpFailToast(ret);
            return ret;

        } else if ("3".equals(baseServiceBean.getType())) {
            // open url in browser
            int ret = openBrowserLink(baseServiceBean, context);
            showJumpFailToast(ret);
            return ret;

        } else if ("4".equals(baseServiceBean.getType())) {
            int open = startOtherApp(baseServiceBean.getParams(), context, from);
            showJumpFailToast(open);
            return open;
        } else if ("5".equals(baseServiceBean.getType())) {
            // call application capability
            return startModuleParamService(baseServiceBean, context);
        } else if ("6".equals(baseServiceBean.getType())) {
            int ret = startFastApp(baseServiceBean.getParams(), context);
            showJumpFailToast(ret);
            return ret;
        } else {
            // Any type outside "1" to "6", including null, shows the jump-fail toast and returns
            // 1.
            Logger.warn(TAG, "unknow local type");
            ToastUtils.showShortToastRes(R.string.jump_fail);
            return RET_ERROR_VALUE;
        }
    }

    public static int openBrowserLink(Fn baseServiceBean, Context context) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }
        // An empty shortcut URL gives 1 from openUrlInBrowser, which goDetail then turns into a
        // toast.
        return openUrlInBrowser(baseServiceBean.getParams().getShortCutUrl(), context);
    }

    public static int startModuleJump(Fn baseServiceBean, String from, Context context) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return RET_GOOD_FROM_HOWER_FORWARD;
        }
        // A null module id becomes "", which startModuleService rejects unless the params carry a
        // phone number.
        return startModuleService(
                baseServiceBean.getParams().getModuleId() != null ? baseServiceBean.getParams().getModuleId() : "",
                from, context, baseServiceBean);
    }

    /**
     * Shows the disclaimer only when the config's isopen is 1, the partner's isShow is 1 and this
     * partner has not been accepted before. Otherwise it goes straight to goDetail, whose result
     * is not returned.
     */
    public static void handleDisclaimer(Context context, Fn baseServiceBean, JSONObject disclaimerJson, String from,
            boolean supportChildAccess) {
        int isOpen = disclaimerJson.optInt(JSON_KEY_ISOPEN);
        String content = disclaimerJson.optString(JSON_KEY_CONTENT);
        if ((isOpen == 1) && (baseServiceBean.getParams().getPartner().getIsShow() == 1)) {
            // replace {param1}
            String replacement = "\\$\\{param1\\}";
            String partnerName = baseServiceBean.getParams().getPartner().getName();
            content = content.replaceAll(replacement,
                    Matcher.quoteReplacement(partnerName == null ? "" : partnerName));
            if (!hasAcceptedPartner(baseServiceBean)) {
                showDisclaimerDialog(context, content, baseServiceBean, from, supportChildAccess);
            } else {
                goDetail(baseServiceBean, from, context, supportChildAccess);
            }
        } else {
            // disclaimer close
            goDetail(baseServiceBean, from, context, supportChildAccess);
        }
    }

    /**
     * Only the confirm button jumps: it closes any landing activity, runs goDetail and then
     * records the partner as accepted, so the dialog is skipped from then on. Back-press cancel
     * closes the landing activity without jumping, and touches outside the dialog are ignored.
     */
    public static void showDisclaimerDialog(final Context context, String content,
            final Fn baseServiceBean, final String from, final boolean supportChildAccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.isw_rcancel);
        builder.setMessage(content);
        builder.setPositiveButton(String.valueOf(context.getText(R.string.hw_user_protocol_has_known)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeLandingActivities(context);
                        goDetail(baseServiceBean, from, context, supportChildAccess);
                        // Recorded after goDetail whatever goDetail returned.
                        markPartnerAgreed(baseServiceBean);
                    }
                });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                closeLandingActivities(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Acceptance is a persisted boolean under "Key-" plus the partner id; for example, id "p1"
     * gives "Key-p1". An empty id always gives false, and markPartnerAgreed stores nothing for it,
     * so such a partner's disclaimer is shown every time.
     */
    public static boolean hasAcceptedPartner(Fn baseServiceBean) {
        if (!TextUtils.isEmpty(baseServiceBean.getParams().getPartner().getPartnerId())) {
            String keyPartner = "Key-" + baseServiceBean.getParams()
                    .getPartner()
                    .getPartnerId();
            return LocalConfig.getBooleanConfig(keyPartner, false);
        }

        return false;
    }

    public static void markPartnerAgreed(Fn baseServiceBean) {
        if (!TextUtils.isEmpty(baseServiceBean.getParams().getPartner().getPartnerId())) {
            String keyPartner = "Key-" + baseServiceBean.getParams()
                    .getPartner()
                    .getPartnerId();
            LocalConfig.putBooleanConfig(keyPartner, true);
        }
    }

    /**
     * Only type-1 beans are handled: their params JSON must hold a moduleId, which
     * startExpressQuery acts on only for the express id. Unparsable JSON or a missing key throws
     * JSONException, which is logged and ends the method.
     */
    public static void handleGBeanModule(Context context, GBean gBean) {
        if (gBean.getType() == 1) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(gBean.getParams());
            } catch (JSONException e) {
                Logger.error(TAG, "parse json fail, e:JSONException");
            }
            if (jsonObject != null) {
                try {
                    String moduleId = jsonObject.getString(JSON_KEY_MODULEID);
                    startExpressQuery(moduleId, context);
                } catch (JSONException e) {
                    Logger.error(TAG, "parse json fail, e:JSONException");
                }
            }
        }
    }

    /**
     * Shows the jump-fail toast for codes 1, 2, 4, 5 and 8. Codes 0, 3, 10, 12 and -1 show
     * nothing, either because they succeeded or are still pending, or because a toast was already
     * shown.
     */
    public static void showJumpFailToast(int ret) {
        if (RET_ERROR_VALUE == ret || RET_PARAM_ERROR == ret || RET_PARTHWARE_NOTFOUND == ret
                || RET_SECURITY_ERROR == ret || RET_EXPLORER_NOTFOUND == ret) {
            ToastUtils.showShortToastRes(R.string.jump_fail);
        }
    }

    /**
     * 服务平台打开GBean
     */
    public static void openGBean(Context context, GBean gBean) {
        // handleGBeanModule runs first. Any type other than 2, type 1 included, then reaches the
        // view-intent branch, so a type-1 bean with a card URL can also start a view intent.
        if (gBean == null) {
            return;
        }
        handleGBeanModule(context, gBean);

        // jump
        if (2 == gBean.getType()) {
            // 打开网页进行显示
            String url = UriUtils.normalizeUrl(gBean.getShortCardUrl());
            Intent intent = new Intent();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("title", gBean.getName());
            dataBundle.putBoolean("isChangeTitle", gBean.isChangeTitle());
            dataBundle.putString("url", UrlFormat.formatUrl(url)); // shortCardUrl
            intent.setClass(context, WebViewCpContentActivity.class);
            intent.putExtras(dataBundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.startActivityQuietly(context, intent);
        } else { // url
            if (!TextUtils.isEmpty(gBean.getShortCardUrl())) {
                // Skipped when the card URL is empty; NEW_TASK lets a non-activity context start
                // the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(gBean.getShortCardUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.startActivityQuietly(context, intent);
            }
        }
    }

    /*
     * 快递服务
     */
    public static void startExpressQuery(String moduleId, Context context) {
        // Does nothing unless the id is MODULE_ID_EXPRESS.
        Intent intent = new Intent();
        if (MODULE_ID_EXPRESS.equals(moduleId)) {
            intent.setClass(context, ExpressQueryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, intent);
        }
    }

    /**
     * open url in broser
     *
     * @param shortCutUrl 跳转地址
     */
    public static int openUrlInBrowser(String shortCutUrl,
            Context context) {
        // Opens the URL with ACTION_VIEW. An empty URL gives 1, and an ActivityNotFoundException
        // from the launch gives 8.
        if (!TextUtils.isEmpty(shortCutUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(shortCutUrl));
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.startActivityQuietly(context, intent);
            } catch (ActivityNotFoundException ex) {
                Logger.warn(TAG, "Explorer is not exists");
                return RET_EXPLORER_NOTFOUND;
            }
        } else {
            Logger.warn(TAG, "url is null or ''");
            return RET_ERROR_VALUE;
        }
        return RET_SUCCESS_VALUE;
    }

    /**
     * 服务导航根据moduleId进行跳转
     *
     * @param moduleId   服务导航moduleId
     * @param srcIntent  上一次传输的intent
     */
    public static int startByModuleId(String moduleId, Context context, Fn baseServiceBean,
            Intent srcIntent) {
        // Every matched branch leaves handled true and ends in the success code, except ADC area,
        // which returns -1 from checkLocationAndStart. Only an unmatched id gives 6.
        boolean handled = true;
        Logger.debug(TAG, "startByModuleId:" + moduleId);
        if (MODULE_ID_EXPRESS.equals(moduleId)) {
            srcIntent.setClass(context, ExpressQueryActivity.class);
            srcIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, srcIntent);

        } else if (MODULE_ID_NEWPERSONCENTER.equals(moduleId)) {
            srcIntent.setClass(context, MoreServicesActivity.class);
            srcIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, srcIntent);

        } else if (MODULE_ID_GROUP_ORDER.equals(moduleId)) {
            // 启动订单页面
            srcIntent.setClass(context, OrderGroupActivity.class);
            srcIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, srcIntent);

        } else if (MODULE_ID_ADC_AREA.equals(moduleId)) {
            return checkLocationAndStart(context);

        } else if (MODULE_ID_FAST_APP_FORWARD.equals(moduleId)) {
            // A missing Fn or params returns the success code here although nothing is launched.
            if (baseServiceBean == null || baseServiceBean.getParams() == null) {
                Logger.error(TAG, "baseServiceBean or FnParams is null.");
                return RET_SUCCESS_VALUE;
            }
            // 启动快应用
            startFastAppDeepLink(baseServiceBean.getParams().getShortCutUrl(), context);
        } else if (MODULE_ID_ADD_ONLINE_HOTLINE.equals(moduleId)) {
            // The context is passed to feedback as an Activity, which is the result of the cast
            // helper.
            Activity topActivity = ClassCastUtils.cast(context, Activity.class);
            // 进入反馈页面
            FeedbackManager.getInstance().startFeedback(topActivity);
        } else if (MODULE_ID_LOCAL_SEARCH_FORWARD.equals(moduleId)) {
            // 打开内部搜索。
            UIServiceBusMethod.sendString9(Optional.ofNullable(baseServiceBean.getParams())
                    .map(FnParams::getShortCutUrl)
                    .get());

        } else if (MODULE_ID_NEARDETAIL.equals(moduleId)) {
            // 打开附近商家详情页。
            String shortCutUrl = Optional.ofNullable(baseServiceBean.getParams())
                    .map(FnParams::getShortCutUrl)
                    .get();
            // The shortcut URL is parsed once; UiStarter reads the item id and the "type" query
            // parameter, and both go into the intent as extras.
            Uri uri = Uri.parse(shortCutUrl);
            String itemId = UiStarter.UriParamter.getItemId(uri);
            String type = UiStarter.UriParamter.getParam(uri, "type");
            srcIntent.putExtra("itemId", itemId);
            srcIntent.putExtra("type", type);
            srcIntent.setClass(context, NearDetailActivity.class);
            srcIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, srcIntent);
        } else {
            handled = false;
        }
        if (handled) {
            return RET_SUCCESS_VALUE;
        }

        return RET_MODULE_NOTFOUND;
    }

    /**
     * With the VAAS setting on, it closes any landing activity and opens the fast-app entry.
     * Otherwise a MainActivity caller only runs the location permission check, a SplashADActivity
     * caller runs the check and then starts the main activity, and any other context does nothing.
     * It always returns -1, so no failure toast follows.
     */
    public static int checkLocationAndStart(Context context) {
        boolean useVaas = SysUtils.isUseVaas();
        if (useVaas) {
            closeLandingActivities(context);
            launchFastAppEntry(context);
        } else {
            if (context instanceof MainActivity) {
                // 进行定位权限校验
                CheckLocationCondition.getInstance()
                        .start(new GetLocationArgs((BaseActivityEx) context));
            } else if (context instanceof SplashADActivity) {
                // 进行定位权限校验，完成后继续启动
                CheckLocationCondition.getInstance()
                        .start(new GetLocationArgs((BaseActivityEx) context))
                        .thenAccept(new ConsumerEx<PermissionManager.Status>() {
                            @Override
                            public void acceptMainThread(Promise.Result<PermissionManager.Status> result) {
                                // The permission status is ignored; the main activity starts
                                // whatever the check result was.
                                LaunchTools.startMainActivity((SplashADActivity) context);
                            }
                        });
            }
        }

        return -1;
    }

    /**
     * 搜索及快递中心跳转
     */
    public static void startSearchOrExpress(String moduleId, String extra, Context context) {
        // "5" opens express query and "6" opens local search, each with the JSON text as the
        // expandParam extra; any other id does nothing. Only search reports an event, after the
        // launch.
        final String searchDetail = "6";
        final String partServer = "5";
        final String event = "evtSearchOldPageClick";

        Intent intent = new Intent();
        if (partServer.equals(moduleId)) {
            intent.setClass(context, ExpressQueryActivity.class);
            intent.putExtra("expandParam", extra);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, intent);
        } else if (searchDetail.equals(moduleId)) {
            intent.setClass(context, LocalSearchActivity.class);
            intent.putExtra("expandParam", extra);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseActivity.startActivityQuietly(context, intent);
            ReportEventUtil.reportEventData(event, null, null, null);
        }
    }

    public static int startServiceFromProcessor(Context context, Fn bean, String source) {
        // Checks the context, the Fn and the source; each one, when missing, returns 1 before
        // anything starts.
        if (context == null) {
            Logger.warn(TAG, "startService(), context is null");
            return RET_ERROR_VALUE;
        }

        if (bean == null) {
            Logger.warn(TAG, "startService(), Fn is null");
            return RET_ERROR_VALUE;
        }

        if (StringUtils.isEmpty(source)) {
            Logger.warn(TAG, "startService(), source is null");
            return RET_ERROR_VALUE;
        }
        Logger.info(TAG, "startServiceFromProcessor source " + source);
        // The source is only logged. The from value is always "hiboard_mms", which makes
        // startWebView skip URL signing, and child access is off.
        return startBaseService(context, bean, "hiboard_mms", false);
    }

    public interface FromPage {
    }

}
