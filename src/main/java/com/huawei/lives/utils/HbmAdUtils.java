/*
 * Fetches ad content for a list of position IDs through HbmSdkService, parses it into a shared
 * list, and handles clicks and event reports for the returned materials. requestAd registers the
 * caller's callback in pendingRequests, tries to cache a user agent, then runs fetchAdContent on
 * GlobalExecutor. fetchAdContent builds a PersonalizedInfo from device, network, locale and the
 * cached user agent and waits at most 4000 ms for the SDK. Back on the UI thread it appends parsed
 * FillAdContent objects to fillAdContents, then removes the callback and calls it. onHbmAdClick
 * tries web, native-app and quick-app links in the order the material lists them, using
 * openNativeApp and YpServiceManager for native apps; both lists are static ArrayLists shared by
 * every caller.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.rsp.AdContentInfos;
import com.huawei.hms.hbm.api.bean.rsp.AppInfo;
import com.huawei.hms.hbm.api.bean.rsp.CellInfo;
import com.huawei.hms.hbm.api.bean.rsp.NetworkInfo;
import com.huawei.hms.hbm.api.bean.rsp.PersonalizedInfo;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.bean.FillAdContent;
import com.huawei.lives.bean.HbmAdWebURL;
import com.huawei.lives.bean.LinkInfoForDistribute;
import com.huawei.lives.bean.Material;
import com.huawei.lives.bean.NativeAppDeepLink;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.skytone.framework.common.Plmn;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

/**
 * HBM 广告工具类
 *
 */
public class HbmAdUtils {

    private static final String TAG = "HbmAdUtils";

    /**
     * Holds callbacks from requestAd whose fetch has not finished yet. fetchAdContent removes each
     * one on the UI thread right before calling onSuccess or onFailure, so a callback stays here
     * exactly while its request is in flight.
     */
    public static List<HbmAdRequest> pendingRequests = new ArrayList<>();

    /**
     * Accumulates every parsed ad content from all successful fetches in arrival order. Nothing in
     * this class removes entries, so results of earlier requests remain alongside newer ones.
     */
    public static List<FillAdContent> fillAdContents = new ArrayList<>();

    /**
     * 广告请求成功或者失败的回调
     */
    public interface HbmAdRequest {

        /**
         * 请求成功
         */
        void onSuccess();

        /**
         * 请求失败
         */
        void onFailure();
    }

    /**
     * 异步获取广告内容
     *
     * @param positionIds 广告位id
     * @param hbmAdRequest 广告请求结果回调
     */
    public static void requestAd(final List<String> positionIds, HbmAdRequest hbmAdRequest) {
        // A null callback makes the whole call a silent no-op: nothing is queued and no fetch
        // starts.
        if (hbmAdRequest == null) {
            return;
        }

        Logger.debugObject("HbmAdUtils", "hbmAdRequest is not null");
        // An empty ID list fails synchronously on the caller's thread, before the callback is
        // added to pendingRequests, so there is nothing to remove later.
        if (ArrayUtils.isNullOrEmpty(positionIds)) {
            Logger.debugObject(TAG, "positionIds is empty");
            hbmAdRequest.onFailure();
            return;
        }
        pendingRequests.add(hbmAdRequest);

        // 缓存UA
        if (StringUtils.isEmpty(MemoryDataCache.getUserAgent())) {
            cacheUserAgent();
        }
        // The user agent is cached on the calling thread before the fetch is submitted, because
        // buildPersonalizedInfo inside fetchAdContent reads it from MemoryDataCache. The callback
        // is already in pendingRequests by then, so the background task may finish and remove it
        // at any point after this line.
        GlobalExecutor.getInstance().submit(() -> fetchAdContent(positionIds, hbmAdRequest));

    }

    /**
     * 缓存UserAgent
     */
    public static void cacheUserAgent() {
        // The cache is written only when buildUserAgent returns a value and the cache is still
        // empty, so the first stored user agent is kept.
        String androidUa = buildUserAgent();
        if (androidUa != null && TextUtils.isEmpty(MemoryDataCache.getUserAgent())) {
            MemoryDataCache.setUserAgent(androidUa);
        }
    }

    /**
     * 获取UA信息
     *
     * @return String 格式信息
     */
    public static String buildUserAgent() {
        Logger.info(TAG, "getAndroidUA begin");

        // Returns null when no application context is available; cacheUserAgent then leaves the
        // cache empty.
        Context context = AppApplication.getInstance().getApplicationContext();
        if (context == null) {
            Logger.error(TAG, "context is null.");
            return null;
        }

        String defaultUa = WebSettings.getDefaultUserAgent(context);
        String ua;
        // The suffix from buildUaSuffix is spliced into the WebView default user agent: after
        // Chrome/<version> if present, otherwise before Mobile Safari/<version> or
        // Safari/<version>, otherwise appended with a space. Example: "... Chrome/96.0 Mobile
        // Safari/537.36" becomes "... Chrome/96.0 <suffix> Mobile Safari/537.36", because the
        // Chrome branch is checked first.
        if (defaultUa.contains("Chrome/")) {
            ua = defaultUa.replaceAll("(Chrome/[0-9.]*)", "$1 " + buildUaSuffix());
        } else if (defaultUa.contains("Mobile Safari/")) {
            ua = defaultUa.replaceAll("(Mobile Safari/[0-9.]*)", buildUaSuffix() + " $1");
        } else if (defaultUa.contains("Safari/")) {
            ua = defaultUa.replaceAll("(Safari/[0-9.]*)", buildUaSuffix() + " $1");
        } else {
            ua = defaultUa + " " + buildUaSuffix();
        }
        Logger.debugObject(TAG, "AndroidUA is : " + ua);
        return ua;
    }

    /**
     * Builds the device profile sent with each ad fetch: adId becomes the OAID, alongside brand,
     * model, network type, one CellInfo with the current MCC and MNC, OS brand and version,
     * default locale, app name and the cached user agent. Screen size, DPI and app version code
     * come from the top activity, so they stay unset when no activity is in front.
     */
    @NotNull
    public static PersonalizedInfo buildPersonalizedInfo(String adId) {
        Activity activity = BaseActivity.getTopActivity();
        PersonalizedInfo personalizedInfo = new PersonalizedInfo();
        personalizedInfo.setOaid(adId);
        personalizedInfo.setBrand(BrandUtil.getBrandName().trim());
        personalizedInfo.setModel(SeqUtils.getMParam());

        if (activity != null) {
            personalizedInfo.setWidth(ScreenUtils.getScreenWidth(activity));
            personalizedInfo.setHeight(ScreenUtils.getScreenHeight(activity));
            personalizedInfo.setDpi(activity.getResources().getDisplayMetrics().densityDpi);
        }

        NetworkInfo networkInfo = new NetworkInfo();
        networkInfo.setType(NetworkUtils.getNetworkType());

        CellInfo cellInfo = new CellInfo();
        cellInfo.setMcc(new Plmn().getMcc());
        cellInfo.setMnc(new Plmn().getMnc());

        List<CellInfo> cellList = new ArrayList<>();
        cellList.add(cellInfo);

        networkInfo.setCellInfo(cellList);
        // The user agent is read from MemoryDataCache rather than built here, so it is empty
        // unless an earlier cacheUserAgent call stored one, as requestAd attempts before fetching.
        personalizedInfo.setUserAgent(MemoryDataCache.getUserAgent());
        personalizedInfo.setNetworkInfo(networkInfo);

        String osBrand = DeviceUtils.getOsBrand("");
        personalizedInfo.setOs(osBrand);
        String osType = DeviceUtils.getOsBrandId(DeviceUtils.getOsBrand(""));
        personalizedInfo.setOsVersion(DeviceUtils.getOsVersion(osType));

        Locale locale = Locale.getDefault();
        personalizedInfo.setLanguage(locale.getLanguage());
        personalizedInfo.setCountry(locale.getCountry());

        AppInfo appInfo = new AppInfo();
        appInfo.setName(CoreProxy.getInstance().getAppName());
        appInfo.setPkgName("10008");
        if (activity != null) {
            appInfo.setVersion(String.valueOf(PackageUtils.getAppVersionCode(activity)));
        }
        personalizedInfo.setAppInfo(appInfo);
        return personalizedInfo;
    }

    /**
     * Builds a space-separated list of name/value tokens for app build, device model,
     * manufacturer, brand and type, client abilities, type and name. It ends with an OS type and
     * version pair, which uses the brand ID when the OS brand is non-empty and the fallback
     * described below otherwise.
     */
    public static String buildUaSuffix() {
        String hbmClientUa =
            "hwlives/" + "APKPRJ165_11.2.7.300_20230913" + " " + "hilives-model/" + SeqUtils.getMParam() + " "
                + "hilives-device-manufacture/" + SeqUtils.getManufacturer() + " " + "hilives-device-brand/"
                + SeqUtils.getDeviceBrand() + " " + "hilives-type/" + DeviceUtils.getDeviceType(ContextUtils.getAppContext()) + " "
                + "hbmweb-client-abilities/[1,2]" + " " + "hbmweb-client-type/" + 1 + " "
                + "hbmweb-client-name/hilives" + " " + "hbmweb-client-version/"
                + "APKPRJ165_11.2.7.300_20230913" + " " + "hbmweb-model/" + SeqUtils.getMParam() + " "
                + "hbmweb-device-manufacture/" + SeqUtils.getManufacturer() + " " + "hbmweb-device-brand/"
                + SeqUtils.getDeviceBrand();
        String osBrand = DeviceUtils.getOsBrand("");
        if (!TextUtils.isEmpty(osBrand)) {
            String osType = DeviceUtils.getOsBrandId(osBrand);
            hbmClientUa += " hbmweb-device-osType/" + osType + " hbmweb-device-osVer/"
                + DeviceUtils.getOsVersion(osType);
        } else {
            // 先取OS类型2的版本，为空时按OS类型3处理
            String osVer = DeviceUtils.getOsVersion("2");
            if (TextUtils.isEmpty(osVer)) {
                hbmClientUa += " hbmweb-device-osType/3 hbmweb-device-osVer/"
                    + DeviceUtils.getOsVersion("3");
            } else {
                hbmClientUa += " hbmweb-device-osType/2 hbmweb-device-osVer/"
                    + osVer;
            }
        }
        return hbmClientUa;
    }

    /**
     * 物料点击处理
     *
     * @param activity activity
     * @param material Material
     */
    public static void onHbmAdClick(Activity activity, Material material) {
        int finalLinkExec;
        Logger.debugObject(TAG, " hbmAdClick ");
        // Clicks without an action, a link or a link execution order do nothing; the order list
        // alone decides which link kinds are tried and in which sequence.
        if (material == null || material.getAction() == null || material.getAction().getLink() == null) {
            return;
        }

        if (ArrayUtils.isNullOrEmpty(
            material.getAction().getLinkExecOrder())) {
            return;
        }

        List<Integer> linkExecOrder = material.getAction().getLinkExecOrder();
        LinkInfoForDistribute linkInfo = material.getAction().getLink();
        // finalLinkExec counts the link kinds that carry data, plus each order entry skipped for
        // missing data. The entry whose position i + 1
        // equals this count is handled as the last attempt. Example: all three links filled gives
        // 3, so only index 2 is last.
        finalLinkExec = 0;
        if (linkInfo.getHbmAdWebURL() != null && !StringUtils.isEmpty(
            linkInfo.getHbmAdWebURL().getUrl())) {
            finalLinkExec++;
        }
        if (linkInfo.getNativeApp() != null && !StringUtils.isEmpty(
            linkInfo.getNativeApp().getAppPackage())) {
            finalLinkExec++;
        }
        if (linkInfo.getQuickApp() != null && !StringUtils.isEmpty(linkInfo.getQuickApp().getUrl())) {
            finalLinkExec++;
        }
        // Each entry names a link kind: 0 routes the web URL through RouterUtils as an H5 jump, 1
        // opens the native app, and 2 starts the quick app. An entry whose kind has no data, or an
        // unknown code, falls to the else branch and raises finalLinkExec. Example: with order [0,
        // 1] and only a native package set, the count starts at 1. Entry 0 is skipped and raises
        // it to 2, so entry 1 matches i + 1 = 2 and uses startOtherApp as the last attempt.
        for (int i = 0; i < linkExecOrder.size(); i++) {
            int execType = linkExecOrder.get(i);
            if (0 == execType && linkInfo.getHbmAdWebURL() != null &&
                !StringUtils.isEmpty(linkInfo.getHbmAdWebURL().getUrl())) {
                // H5跳转
                PriorityJumpMessage jumpMessage = new PriorityJumpMessage();
                HbmAdWebURL message = linkInfo.getHbmAdWebURL();
                WebUrl webUrl = new WebUrl();
                webUrl.setTitle(message.getTitle());
                webUrl.setUrl(message.getUrl());
                jumpMessage.setH5JumpMessage(webUrl);
                String jumpType = String.valueOf(JumpType.H5_JUMP.getType());
                RouterUtils.jumpByPriority(activity, jumpMessage, jumpType, null);
                // The web jump ends the loop unconditionally once routed, so later entries are not
                // tried.
                break;
            } else if (1 == execType && linkInfo.getNativeApp() != null && !StringUtils.isEmpty(
                linkInfo.getNativeApp().getAppPackage())) {
                // app跳转
                NativeAppDeepLink nativeApp = linkInfo.getNativeApp();
                FnParams params = new FnParams();
                params.setShortCutUrl(nativeApp.getUrl());
                params.setAppPackage(nativeApp.getAppPackage());
                params.setAppTitle(nativeApp.getAppName());
                // Only a 0 from startOtherApp on the last attempt, or from startOtherAppSilently
                // on an earlier one, stops the loop here; any other outcome moves on to the next
                // entry.
                if (finalLinkExec == i + 1) {
                    // 最后一个执行，只调用startOtherApp
                    int res = YpServiceManager.startOtherApp(params, activity, "");
                    if (res == 0) {
                        break;
                    }
                } else {
                    int res = openNativeApp(params, activity);
                    // openNativeApp returns 12 when the URL is set, did not parse into an
                    // HbmIntent, and either the app is installed or the URL is an HBM deep link.
                    // Only that code leads to the silent start.
                    if (res == 12) {
                        res = YpServiceManager.startOtherAppSilently(params, activity, "");
                        if (res == 0) {
                            break;
                        }
                    }
                }
            } else if (2 == execType && linkInfo.getQuickApp() != null &&
                !StringUtils.isEmpty(linkInfo.getQuickApp().getUrl())) {
                // 快应用跳转
                FutureTask<Promise.Result<Integer>> futureTask =
                    FastAppUtils.startFastApp(activity, linkInfo.getQuickApp().getUrl());
                try {
                    // futureTask.get() blocks the calling thread until the quick-app start
                    // completes; a value of 0 ends the loop.
                    int result = futureTask.get().getValue();
                    if (result == 0) {
                        break;
                    }

                    // On the last attempt, a non-zero result shows the jump_fail toast and ends
                    // the loop; on earlier entries it falls through to the next one.
                    if (finalLinkExec == i + 1) {
                        if (futureTask.get() != null) {
                            ToastUtils.showShortToastResSafe(R.string.jump_fail);
                        }
                        break;
                    }
                } catch (ExecutionException exc) {
                    Logger.debugObject(TAG, "execution exc");
                } catch (InterruptedException exc) {
                    Logger.debugObject(TAG, "Interrupted exc");
                }
            } else {
                finalLinkExec++;
            }
        }
    }

    /**
     * 尝试通过深链接打开原生应用
     *
     * @param params FnParams
     * @param context Context
     * @return 结果码，0为成功
     */
    public static int openNativeApp(FnParams params, Context context) {
        // Returns 1 for an empty URL and 0 after handing a parsed HbmIntent to the top activity.
        // It returns 3 when the package is missing or not installed and the URL is not an HBM deep
        // link, and 12 otherwise. Example: a set URL that does not parse, with its package
        // installed, gives 12, so onHbmAdClick then tries startOtherAppSilently.
        String packageName = params.getAppPackage();
        String url = params.getShortCutUrl();

        if (StringUtils.isEmpty(url)) {
            return 1;
        }

        // A URL that parses as an HbmIntent is started at once, before any installed-package
        // check.
        HbmIntent intent = HbmSdkService.getInstance().parseHbmDeepLink(url);
        if (intent != null) {
            HbmSdkUtils.startHbmActivity(AppApplication.getInstance().getTopActivity(), intent);
            return 0;
        }

        // A missing or uninstalled package still yields 12 when the URL is an HBM deep link,
        // leaving the attempt to the caller's silent start.
        if (TextUtils.isEmpty(packageName) || !HwTools.isPackageInstalled(packageName, context)) {
            Logger.warn(TAG, "app is not installed or app doesn't exist");
            if (!RouterUtils.isHbmDeepLink(url)) {
                return 3;
            }
        }
        return 12;
    }

    public static void fetchAdContent(List<String> positionIds, HbmAdRequest hbmAdRequest) {
        // The advertising ID from ApInterfaceProxy is sent only when personalized ads are enabled
        // in LivesSpManager; otherwise the constant string below is sent.
        String oaid = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable()
            ? ApInterfaceProxy.getInstance().getAdvertisingId() : "00000000-0000-0000-0000-000000000000";
        try {
            HashMap<String, String> config = new HashMap<>();
            AdvertisingIdClient.Info info = ApInterfaceProxy.getInstance().getAdvertisingIdInfo();
            // isTrackingEnabled is "0" only when ID info is present and limits ad tracking; a null
            // info gives "1".
            if (info != null && info.isLimitAdTrackingEnabled()) {
                config.put("isTrackingEnabled", "0");
            } else {
                config.put("isTrackingEnabled", "1");
            }
            // Each personalization flag is "1" when its LivesSpManager switch is on and "0"
            // otherwise.
            config.put("personalAdFlag",
                LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? "1" : "0");
            config.put("internalPersonalAdFlag",
                LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? "1" : "0");
            config.put("externalPersonalAdFlag",
                LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? "1" : "0");

            PersonalizedInfo personalizedInfo = buildPersonalizedInfo(oaid);
            Future<HbmResult<AdContentInfos>> resultFuture = HbmSdkService.getInstance()
                .getAdContent(positionIds, 1, config, personalizedInfo);

            // Blocks this executor thread for at most 4000 ms. A timeout, execution failure or
            // interrupt jumps to the catch blocks below, which report onFailure on the UI thread.
            HbmResult<AdContentInfos> hbmResult = resultFuture.get(4000, TimeUnit.MILLISECONDS);

            // The result is handled on the UI thread, so the callbacks and the writes to
            // fillAdContents happen there. In every branch the callback is removed from
            // pendingRequests before it is called.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hbmResult != null && hbmResult.getResult() != null &&
                        !ArrayUtils.isNullOrEmpty(hbmResult.getResult().getAdContents())) {
                        List<String> adContents = hbmResult.getResult().getAdContents();
                        if (ArrayUtils.isNullOrEmpty(adContents)) {
                            pendingRequests.remove(hbmAdRequest);
                            Logger.debugObject(TAG, "fillAdContentList is empty");
                            hbmAdRequest.onFailure();
                        }
                        // Blank strings are skipped; every other string is parsed as JSON into a
                        // FillAdContent and appended to the shared list.
                        for (String fillAdContent : adContents) {
                            if (!StringUtils.isEmpty(fillAdContent)) {
                                FillAdContent content = JSONUtils.parseObject(fillAdContent,
                                    FillAdContent.class);
                                fillAdContents.add(content);
                            }
                        }
                        // This branch runs for any non-empty response, including one whose entries
                        // were all blank and added nothing to fillAdContents.
                        if (!ArrayUtils.isNullOrEmpty(adContents)) {
                            Logger.debugObject(TAG, "adRequestSuccess : " + adContents.size());
                            pendingRequests.remove(hbmAdRequest);
                            hbmAdRequest.onSuccess();
                        } else {
                            pendingRequests.remove(hbmAdRequest);
                            hbmAdRequest.onFailure();
                            Logger.debugObject(TAG, "json parse error");
                        }
                    } else {
                        pendingRequests.remove(hbmAdRequest);
                        hbmAdRequest.onFailure();
                        Logger.debugObject(TAG, "hbm ad no request success");
                    }
                }
            });
        } catch (ExecutionException exc) {
            // Every failure path mirrors the no-result path: remove the callback, then call
            // onFailure, both posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingRequests.remove(hbmAdRequest);
                    hbmAdRequest.onFailure();
                }
            });
            Logger.warn(TAG, "hbm execution exc");
        } catch (InterruptedException exc) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingRequests.remove(hbmAdRequest);
                    hbmAdRequest.onFailure();
                }
            });
            Logger.warn(TAG, "hbm interrupt exc");
        } catch (TimeoutException exc) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingRequests.remove(hbmAdRequest);
                    hbmAdRequest.onFailure();
                }
            });
            Logger.warn(TAG, "hbm TimeoutException ");
        }
    }

    /**
     * 上报广告事件
     *
     * @param eventId eventId
     * @param contentId contentId
     */
    public static void reportAdEvent(int eventId, String contentId) {
        // Sends the event through HbmSdkService and blocks up to 4000 ms for the outcome, which is
        // only logged. Failures and timeouts are swallowed, so callers get no signal either way.
        try {
            Future<? extends HbmResult<?>> reportResult = HbmSdkService.getInstance()
                .adReport(eventId, contentId, 0);
            HbmResult<?> hbmResult = reportResult.get(4000, TimeUnit.MILLISECONDS);
            if (hbmResult != null) {
                Logger.debugObject(TAG,
                    "hbm ad report :" + hbmResult.getResult() + " eventType : " + eventId);
            } else {
                Logger.debugObject(TAG, "report result is null ");
            }
        } catch (ExecutionException exc) {
            Logger.debugObject(TAG, "execution exc");
        } catch (InterruptedException exc) {
            Logger.debugObject(TAG, "interrupted Exc");
        } catch (TimeoutException exc) {
            Logger.debugObject(TAG, "timeout Exc");
        }
    }

    /**
     * 未返回的广告请求
     *
     * @return List
     */
    public static List getPendingRequests() {
        // Returns the live static list rather than a copy, so caller changes affect the
        // bookkeeping in fetchAdContent. getPendingRequestList returns the same object with a
        // typed signature.
        return pendingRequests;
    }

    /**
     * 已经获取到的广告内容
     *
     * @return List
     */
    public static List getFillAdContents() {
        // Returns the live static list that fetchAdContent appends to; getAdContents returns the
        // same object with a typed signature.
        return fillAdContents;
    }

    /**
     * 获取广告请求结果
     *
     * @return List
     */
    public static List<FillAdContent> getAdContents() {
        // Same list object as getFillAdContents.
        return fillAdContents;
    }

    /**
     * 获取未返回的请求结果
     *
     * @return List
     */
    public static List<HbmAdRequest> getPendingRequestList() {
        // Same list object as getPendingRequests.
        return pendingRequests;
    }

    /**
     * 异步上报广告事件
     *
     * @param eventType eventType
     * @param contentId contentId
     */
    public static void reportAdEventAsync(int eventType, String contentId) {
        // Runs reportAdEvent on GlobalExecutor, so its wait of up to 4000 ms happens off the
        // caller's thread.
        GlobalExecutor.getInstance().submit(() -> {
            reportAdEvent(eventType, contentId);
        });
    }

}
