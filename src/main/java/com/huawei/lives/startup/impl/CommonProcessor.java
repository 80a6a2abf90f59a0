/*
 * Routes an incoming deep-link Uri to a screen or service. execute checks the activity and Uri,
 * reads serviceId and source from the query, then either opens a local screen for the ids in
 * SERVICE_ID or resolves an Fn for the id and launches it. The Fn comes straight from the widget
 * cache when both the active config and a selectable cached Fn exist. Otherwise a progress dialog
 * is shown while a promise chain loads the config, queries the server if needed, fetches a signed
 * URL and dismisses the dialog. Each Fn path ends in launchFn, which fills the Fn from the Uri,
 * jumps through JumpUtils and then decides whether the hosting activity finishes.
 */
package com.huawei.lives.startup.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.cache.WidgetGlobalServiceCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.BaseServiceFnRsp;
import com.huawei.live.core.http.message.ServerCode;
import com.huawei.live.core.http.message.SignUrlRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.FnParamsModule;
import com.huawei.live.core.http.model.FnParamsPartner;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.task.GetSignUrlTask;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.OrderGroupActivity;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonProcessor implements Processor {
    /**
     * Log tag used by every log call in this class.
     */
    private static final String CURRENT = "CommonProcessor";

    /**
     * Ids that startNativeByServiceId handles locally without querying the server; each of "0",
     * "12", "13" and "2" has its own case in startActivityByServiceId.
     */
    private static final List<String> SERVICE_ID = Arrays.asList("0", "12", "13", "2");

    /**
     * Written by execute from the "source" query parameter before that value is validated, so a
     * rejected Uri can still leave an empty or null value here.
     */
    public String source;

    /**
     * Clears WebView cookies; execute submits it to the global executor when no HMS account is
     * logged in, so the clearing runs off the calling thread.
     */
    public static void resetHwTools() {
        HwTools.clearWebViewCookies();
    }

    @Override
    public boolean requiresLogin() {
        // Login is reported as required exactly when UserInfoManager reports a child account.
        return UserInfoManager.isChildAccount();
    }

    @Override
    public boolean requiresPrivacyConsent() {
        // Privacy consent is reported as required exactly when UserInfoManager reports an overseas
        // account.
        return UserInfoManager.isOverseaAccount();
    }

    /**
     * Returns false only when the activity, Uri, serviceId or source fails validation. Once those
     * pass it returns true, even while work continues asynchronously or ends in a toast, and each
     * later path decides whether the activity finishes.
     */
    @Override
    public boolean execute(final BaseActivity activity, final Uri uri) {
        if (activity == null || !activity.isActive()) {
            Logger.info(CURRENT, "execute(), fail, activity invalid");
            return false;
        }

        if (uri == null || !UriUtils.isSafeUrl(uri.toString())) {
            Logger.warn(CURRENT, "execute(), Uri invalid.");
            return false;
        }

        // A missing login does not stop routing; it only schedules the cookie reset and carries
        // on.
        if (!HmsManager.isHwLoggedIn()) {
            Logger.info(CURRENT, " execute - Account not Login");
            GlobalExecutor.getInstance().submit(() -> {
                resetHwTools();
            });
        }

        String serviceId = getServiceId(uri);
        source = UriUtils.getQueryParam(uri, "source");
        Logger.debugObject(CURRENT, "execute(), serviceId:" + serviceId + ",source:" + source);
        if (StringUtils.isEmpty(serviceId) || StringUtils.isEmpty(source)) {
            Logger.warn(CURRENT, "serviceId or source invalid");
            return false;
        }

        // Reporting and the app-wide source are set only after validation, so rejected Uris are
        // neither reported nor stored on HwApplication.
        HistoryReport.reportPageEvent(source, serviceId);
        HwApplication.setSource(source);

        // 统一抽取serviceUrl参数
        String serviceUrl = UriUtils.getQueryParam(uri, "serviceUrl");
        // 本地可直接处理的serviceId, 不再请求后台
        if (startNativeByServiceId(activity, serviceId, source, serviceUrl)) {
            // startNativeByServiceId returns true even when its jump still waits on async config
            // loading, so execute stops here in both cases.
            Logger.info(CURRENT, "startWebViewByServiceUrl");
            return true;
        }

        // 网络可用性判断
        if (!NetworkUtils.isConnectedToNetwork()) {
            // The network check comes after native handling, so locally handled ids still open
            // while offline; only the server-backed path is cut off, with a toast and the activity
            // finished.
            Logger.warn(CURRENT, "network is unavailable");
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            BaseActivity.finishActivity(activity);
            return true;
        }

        // 请求后台服务
        startByServiceId(activity, uri, serviceId, source, null);
        return true;
    }

    /**
     * Returns false only for ids outside SERVICE_ID, letting execute fall through to the network
     * path. With config already cached it jumps at once; otherwise it shows a loading dialog,
     * waits for getAsync, dismisses the dialog and jumps on the main thread. The loaded value is
     * not checked, so the jump happens whether or not loading produced data.
     */
    public final boolean startNativeByServiceId(final BaseActivity activity, final String serviceId,
                                           final String source, final String serviceUrl) {
        // 本地跳转
        if (!SERVICE_ID.contains(serviceId)) {
            return false;
        }

        ActiveConfigCacheData cacheData = ActiveConfigCache.getInstance().getCachedData();
        if (cacheData != null) {
            startActivityByServiceId(activity, serviceId, source, serviceUrl);
            return true;
        }

        final SimpleProgressDialog progressDialog = showProgressDialog(activity, ResUtils.getString(R.string.isw_movie_loading));

        // 先加载配置数据, 再执行跳转
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(new Function<Promise.Result<ActiveConfigCacheData>, Promise<ActiveConfigCacheData>>() {
                    @Override
                    public Promise<ActiveConfigCacheData> apply(Promise.Result<ActiveConfigCacheData> result) {
                        ActiveConfigCacheData data = result.getResult();
                        return progressDialog.dismissDelay(data);
                    }
                })
                .thenAccept(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(Promise.Result<ActiveConfigCacheData> result) {
                        startActivityByServiceId(activity, serviceId, source, serviceUrl);
                    }
                });

        return true;
    }

    /**
     * Dispatches on the id: "0" brings MainActivity forward with CLEAR_TOP, "13" opens the person
     * center, "2" opens the order group and "12" opens serviceUrl through a built Fn. Whether the
     * current activity is finished differs per case.
     */
    public final void startActivityByServiceId(BaseActivity activity, String serviceId, String source, String serviceUrl) {
        switch (serviceId) {
            case "0":
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseActivity.startActivityIfValid(activity, intent);
                BaseActivity.finishActivity(activity);
                break;
            case "13":
                BaseActivity.startActivityTo(activity, HWPersonCenterActivity.class);
                BaseActivity.finishActivity(activity);
                break;
            case "2":
                // Unlike the other cases, the current activity is not finished here.
                OrderGroupActivity.openOrderGroup(activity, true);
                break;
            case "12":
                // 未配置白名单时不跳转
                List<?> whiteList = ActiveConfigCache.getInstance().getWhiteListSafeLevels();
                // A null or empty white list returns before finishing, so the current activity
                // stays open.
                if (ArrayUtils.isNullOrEmpty(whiteList)) {
                    Logger.warn(CURRENT, "startWebViewByServiceUrl fail, whiteList is empty");
                    return;
                }

                // 构造只携带shortCutUrl的fn进行跳转
                Fn fn = new Fn();
                // The Fn carries nothing but type "2", the source and serviceUrl as its shortcut
                // URL.
                fn.setType("2");
                if (fn.getParams() == null) {
                    fn.setParams(new FnParams());
                }

                if (fn.getParams().getModuleParam() == null) {
                    fn.getParams().setModuleParam(new FnParamsModule());
                }

                // With an empty serviceUrl no jump is made, but the activity is still finished
                // below.
                if (!TextUtils.isEmpty(serviceUrl)) {
                    fn.getParams().setShortCutUrl(serviceUrl);
                    fn.setSource(source);
                    jumpToFn(activity, fn);
                }
                BaseActivity.finishActivity(activity);
                break;
            default:
                // startNativeByServiceId only passes ids from SERVICE_ID, all of which have cases
                // above, so only direct callers reach this branch.
                Logger.error(CURRENT, "startActivityByServiceId start fail, serviceId:" + serviceId);
                break;
        }
    }

    /**
     * Resolves the Fn for serviceId and launches it. A cache hit needs both cached active config
     * and a selectable Fn in the widget cache, and then goes straight to startByFn. Otherwise the
     * given dialog is reused, or a new one is shown when dialog is null, and the chain below runs.
     */
    public final void startByServiceId(final BaseActivity activity, final Uri uri,
                                  final String serviceId, final String source, final SimpleProgressDialog dialog) {
        Logger.info(CURRENT, "startActivityByFnFromServiceId(), start serviceId:" + serviceId
                + " source:" + source);

        final ActiveConfigCacheData data = ActiveConfigCache.getInstance().getCachedData();

        // getSelectFn picks the Fn from the cached list; a null pick counts as a miss even when
        // config is cached.
        final List<Fn> cachedFnList = WidgetGlobalServiceCache.getInstance().getFnList(serviceId);
        final Fn cachedFn = FnListUtils.getSelectFn(cachedFnList);

        // 在缓存中找到fn, 且缓存数据存在, 使用缓存
        if (data != null && cachedFn != null) {
            startByFn(activity, uri, serviceId, source, cachedFn);
            return;
        }

        // 缓存没有命中, 显示加载框并发起请求
        final SimpleProgressDialog progressDialog;
        if (dialog == null) {
            progressDialog = showProgressDialog(activity, ResUtils.getString(R.string.isw_movie_searching));
        } else {
            progressDialog = dialog;
        }

        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(new Function<Promise.Result<ActiveConfigCacheData>, Promise<BaseServiceFnRsp>>() {
                    @Override
                    public Promise<BaseServiceFnRsp> apply(Promise.Result<ActiveConfigCacheData> result) {
                        // The server is queried only when no cached Fn exists. If the Fn was
                        // cached but the config was not, a response with code "200" is built
                        // locally from the cached list, so later stages treat both sources alike.
                        if (cachedFn == null) {
                            Logger.info(CURRENT, "fn is null, getBaseServiceFnInfoAsync");
                            return ServiceInterface.getInstance().queryBaseServiceFn2(serviceId, source);
                        }

                        Logger.info(CURRENT, "fn is not null, build BaseServiceFnRsp.");
                        BaseServiceFnRsp baseServiceFnRsp = new BaseServiceFnRsp();
                        baseServiceFnRsp.setFn(cachedFn);
                        baseServiceFnRsp.setFnList(cachedFnList);
                        baseServiceFnRsp.setCode("200");
                        return Promise.completed(baseServiceFnRsp);
                    }
                })
                .thenCompose(new Function<Promise.Result<BaseServiceFnRsp>, Promise<BaseServiceFnRsp>>() {
                    @Override
                    public Promise<BaseServiceFnRsp> apply(Promise.Result<BaseServiceFnRsp> result) {
                        // A null response, a missing list or any code other than "200" is passed
                        // on unchanged; the consumer turns it into a toast and, without an Fn, a
                        // finished activity.
                        BaseServiceFnRsp rsp = PromiseUtils.getResult2(result, null);

                        if (rsp == null || rsp.getFnList() == null || !"200".equals(rsp.getCode())) {
                            Logger.warn(CURRENT, "baseServiceFnRsp apply second compose.");
                            return Promise.completed(rsp);
                        }

                        List<Fn> fnList = rsp.getFnList();
                        Logger.info(CURRENT, "baseService fnList size " + ArrayUtils.sizeOrZero(fnList));
                        // The Fn picked here replaces the response's own Fn before signing; when
                        // none is picked, the response keeps whatever Fn it arrived with.
                        final Fn fn = FnListUtils.getSelectFn(fnList);

                        // 拿不到服务的子服务fn, 直接返回原始的rsp
                        // 接着 ConsumerEx 开始做业务处理
                        if (fn == null) {
                            Logger.info(CURRENT, "subFn is null.");
                            return Promise.completed(rsp);
                        }

                        // 有子服务fn时, 获取签名url后交给下游处理
                        rsp.setFn(fn);
                        // prepare fetches the signed URL and createSignUrlMapper folds it back
                        // into rsp, so signing never changes which Fn is launched, only its
                        // shortcut URL.
                        return GetSignUrlTask.getInstance().prepare(fn, activity)
                                .thenCompose(createSignUrlMapper(rsp, fn));
                    }
                })
                .thenCompose(new Function<Promise.Result<BaseServiceFnRsp>, Promise<BaseServiceFnRsp>>() {
                    @Override
                    public Promise<BaseServiceFnRsp> apply(Promise.Result<BaseServiceFnRsp> result) {
                        // The dialog is dismissed after the server and signing stages and before
                        // the consumer runs.
                        BaseServiceFnRsp rsp = result.getResult();
                        return progressDialog.dismissDelay(rsp);
                    }
                })
                .thenAccept(createFnConsumer(activity, uri, serviceId, source));
    }

    @NonNull
    public final ConsumerEx<BaseServiceFnRsp> createFnConsumer(BaseActivity activity, Uri uri, String serviceId, String source) {
        return new ConsumerEx<BaseServiceFnRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<BaseServiceFnRsp> result) {
                BaseServiceFnRsp rsp = result != null ? result.getResult() : null;
                String code = rsp != null ? rsp.getCode() : null;
                Fn tmpFn = rsp != null ? rsp.getFn() : null;
                Logger.info(CURRENT, "startActivityByFnFromServiceId(), result code:" + code);

                if (ServerCode.isSpecialCode(code)) {
                    ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
                } else if (!"200".equals(code)) {
                    ToastUtils.showShortToastResSafe(R.string.isw_offservice);
                }

                // fn为空时直接结束页面
                if (tmpFn == null) {
                    BaseActivity.finishActivity(activity);
                    return;
                }

                launchFn(activity, uri, serviceId, source, tmpFn);
            }
        };
    }

    /**
     * Builds the stage that merges a sign-URL result into baseServiceFnRsp. Only a "200" result
     * with a non-empty signUrl changes anything, overwriting the Fn's shortcut URL when params
     * exist. Every outcome completes with the same baseServiceFnRsp, so a signing failure falls
     * back to the unsigned Fn.
     */
    public final Function<Promise.Result<SignUrlRsp>, Promise<BaseServiceFnRsp>> createSignUrlMapper(BaseServiceFnRsp baseServiceFnRsp, Fn fn) {
        return new Function<Promise.Result<SignUrlRsp>, Promise<BaseServiceFnRsp>>() {
            @Override
            public Promise<BaseServiceFnRsp> apply(Promise.Result<SignUrlRsp> result) {
                SignUrlRsp rsp = PromiseUtils.getResult2(result, null);

                if (rsp != null && "200".equals(rsp.getCode())) {
                    String signUrl = rsp.getSignUrl();
                    if (!TextUtils.isEmpty(signUrl)) {
                        Logger.info(CURRENT, "signUrl put in baseServiceFnRsp.");
                        if (fn.getParams() != null) {
                            fn.getParams().setShortCutUrl(signUrl);
                        }
                        baseServiceFnRsp.setFn(fn);
                    }

                    return Promise.completed(baseServiceFnRsp);
                }

                return Promise.completed(baseServiceFnRsp);
            }
        };
    }

    @NonNull
    public final SimpleProgressDialog showProgressDialog(BaseActivity activity, String text) {
        // The dialog is shown immediately; each caller's promise chain must dismiss it through
        // dismissDelay.
        SimpleProgressDialog progressDialog = SimpleProgressDialog.create(text, false);
        progressDialog.show(activity);
        return progressDialog;
    }

    /**
     * newServiceId takes precedence and serviceId is read only when it is empty. Example:
     * "?newServiceId=106&serviceId=3" yields "106", while "?serviceId=3" yields "3".
     */
    public final String getServiceId(Uri uri) {
        String serviceId = UriUtils.getQueryParam(uri, "newServiceId");
        if (StringUtils.isEmpty(serviceId)) {
            serviceId = UriUtils.getQueryParam(uri, "serviceId");
        }

        return serviceId;
    }

    /**
     * Launches a cached Fn. Only Fns whose urlSignType is 1 are signed first; the rest launch at
     * once. When executeSignUrl returns true, this method returns without launching or finishing
     * anything.
     */
    public final void startByFn(final BaseActivity activity, final Uri uri,
                           final String serviceId, final String source, final Fn fn) {
        FnParams params = fn.getParams();
        if (params != null && 1 == params.getUrlSignType()) {
            boolean signTaskRunning = GetSignUrlTask.getInstance().executeSignUrl(fn, activity);
            if (signTaskRunning) {
                Logger.warn(CURRENT, "startActivityByFnFromServiceId GetSignUrlTask is Running.");
                return;
            }

            final SimpleProgressDialog progressDialog = showProgressDialog(activity, ResUtils.getString(R.string.isw_movie_loading));

            GetSignUrlTask.getInstance().prepare(fn, activity)
                    .thenCompose(new Function<Promise.Result<SignUrlRsp>, Promise<SignUrlRsp>>() {
                        @Override
                        public Promise<SignUrlRsp> apply(Promise.Result<SignUrlRsp> result) {
                            SignUrlRsp rsp = result.getResult();
                            return progressDialog.dismissDelay(rsp);
                        }
                    })
                    .thenAccept(new ConsumerEx<SignUrlRsp>() {
                        @Override
                        public void acceptMainThread(Promise.Result<SignUrlRsp> result) {
                            SignUrlRsp signUrlRsp = PromiseUtils.getResult2(result, null);
                            // A failed or non-"200" signing still launches the Fn with its
                            // unsigned URL rather than aborting.
                            if (signUrlRsp == null || !"200".equals(signUrlRsp.getCode())) {
                                launchFn(activity, uri, serviceId, source, fn);
                                return;
                            }

                            String signUrl = signUrlRsp.getSignUrl();
                            // params belongs to the same Fn passed to launchFn below, so setting
                            // the URL here changes what is launched.
                            if (!TextUtils.isEmpty(signUrl)) {
                                Logger.info(CURRENT, "signUrl arrived valid.");
                                // fn上，完成url重组
                                params.setShortCutUrl(signUrl);
                            }
                            Logger.info(CURRENT, "start activity by fn.");
                            launchFn(activity, uri, serviceId, source, fn);
                        }
                    });
        } else {
            Logger.info(CURRENT, "startActivityByFnFromServiceId(), done with cache");
            launchFn(activity, uri, serviceId, source, fn);
        }
    }

    /**
     * Order matters: prepareFn must set the source and params before jumpToFn reads
     * fn.getSource(). For serviceId "5" the activity is never finished here; for every other id
     * handlePartnerResult decides.
     */
    public final void launchFn(BaseActivity activity, Uri uri, String serviceId, String source, Fn fn) {
        prepareFn(serviceId, source, uri, fn);
        jumpToFn(activity, fn);
        if (!"5".equals(serviceId)) {
            handlePartnerResult(fn, activity);
        }
    }

    /**
     * Finishes the activity unless a partner disclaimer still has to be shown. It finishes early
     * when params or partner are missing or the home-menu text does not parse as JSON.
     */
    public final void handlePartnerResult(Fn fn, Activity activity) {
        FnParams params = fn.getParams();
        if (params == null) {
            BaseActivity.finishActivity(activity);
            return;
        }

        FnParamsPartner partner = params.getPartner();
        if (partner == null) {
            BaseActivity.finishActivity(activity);
            return;
        }

        String disclaimerContent = ActiveConfigCache.getInstance().getHomeMenuText();
        JSONObject disclaimerObj;
        try {
            disclaimerObj = new JSONObject(disclaimerContent);
        } catch (JSONException e) {
            Logger.warn(CURRENT, "parse disclaimer JSONException");
            BaseActivity.finishActivity(activity);
            return;
        }

        String partnerId = partner.getPartnerId();
        boolean isReadTips = false;
        if (!StringUtils.isEmpty(partnerId)) {
            // The read flag is stored per partner under "Key-" plus the id; an empty id leaves
            // isReadTips false, so the tip counts as unread.
            String key = "Key-" + partnerId;
            isReadTips = LocalConfig.getBooleanConfig(key, false);
        }

        // 免责声明开启、需要展示且用户未读过时, 页面由YpServiceManager结束
        if (disclaimerObj.optInt("isopen") == 1 && partner.getIsShow() == 1 && !isReadTips) {
            Logger.info(CURRENT, "do not finish activity here but in YpServiceManager");
            return;
        }

        // Reached unless all three hold. Example: isopen 1, isShow 1 and no stored flag keep the
        // activity open, while isopen 0, isShow 0 or a stored true flag finishes it. optInt gives
        // 0 for a missing isopen key, so that case finishes too.
        BaseActivity.finishActivity(activity);
    }

    /**
     * Uses the Fn's own source, so callers must set it first: prepareFn does so in launchFn, and
     * the "12" case calls fn.setSource.
     */
    public final void jumpToFn(BaseActivity activity, Fn fn) {
        JumpUtils.startServiceFromProcessor(activity, fn, fn.getSource());
    }

    /**
     * Mutates fn in place: sets the source, makes sure params and module params exist so the cases
     * below can write into them, then applies per-id settings from the Uri. Ids without a case
     * keep the Fn's existing type and module.
     */
    public final void prepareFn(String oriServiceId, String source, Uri uri, Fn fn) {
        fn.setSource(source);
        if (fn.getParams() == null) {
            fn.setParams(new FnParams());
        }

        if (fn.getParams().getModuleParam() == null) {
            fn.getParams().setModuleParam(new FnParamsModule());
        }

        Logger.info(CURRENT, " jdoe - Go Detail serviceId: " + oriServiceId);
        switch (oriServiceId) {
            // Example for "3": keyword=abc gives module "30", type "5" and that keyword; no
            // keyword gives module "30" with type "1".
            case "3":
                fn.getParams().setModuleId("30");
                String keyword = UriUtils.getQueryParam(uri, "keyword");
                if (!TextUtils.isEmpty(keyword)) {
                    fn.setType("5");
                    fn.getParams().getModuleParam().setKeyword(keyword);
                } else {
                    fn.setType("1");
                }
                break;
            case "5":
                fn.getParams().setModuleId("35");
                fn.setType("1");
                break;
            case "106":
                // Same pattern as "3" with module "27": an expressNumber makes the type "5", none
                // makes it "1".
                String expressNum = UriUtils.getQueryParam(uri, "expressNumber");
                if (!TextUtils.isEmpty(expressNum)) {
                    fn.setType("5");
                    fn.getParams().getModuleParam().setExpressNumber(expressNum);
                } else {
                    fn.setType("1");
                }
                fn.getParams().setModuleId("27");
                break;
            case "100":
            case "101":
                // For "100" and "101" a type already on the Fn is kept; only an empty one becomes
                // "2".
                if (StringUtils.isEmpty(fn.getType())) {
                    fn.setType("2");
                }
                break;
            case "112":
                String fromLat = UriUtils.getQueryParam(uri, "fromlat");
                String fromLng = UriUtils.getQueryParam(uri, "fromlng");
                String fromAddr = UriUtils.getQueryParam(uri, "fromaddr");//出发地
                String fromName = UriUtils.getQueryParam(uri, "fromname");//出发地别名
                String tolat = UriUtils.getQueryParam(uri, "tolat");
                String tolng = UriUtils.getQueryParam(uri, "tolng");
                String toAddr = UriUtils.getQueryParam(uri, "toaddr");//目的地
                String toName = UriUtils.getQueryParam(uri, "toname");//目的地别名
                String mapType = UriUtils.getQueryParam(uri, "maptype");
                String biz = UriUtils.getQueryParam(uri, "biz");

                // Without biz none of the route fields are copied; with it all ten are copied as
                // read, including empty or null ones.
                if (TextUtils.isEmpty(biz)) {
                    break;
                }

                fn.setFromLat(fromLat);
                fn.setFromLng(fromLng);
                fn.setFromAddr(fromAddr);
                fn.setFromName(fromName);
                fn.setToLat(tolat);
                fn.setToLng(tolng);
                fn.setToAddress(toAddr);
                fn.setToName(toName);
                fn.setMapType(mapType);
                fn.setBiz(biz);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the source stored by the most recent execute call, or null before any call.
     */
    public String getSource() {
        return source;
    }
}
