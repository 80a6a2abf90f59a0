/*
 * Turns jump requests into router navigations and reacts to how they turn out. buildRouterConfig
 * pairs the host package with an IntentCreator that builds native intents for one fixed package
 * and H5 intents through buildWebViewIntent. jumpByPriority and jumpByH5Url serialise the request
 * to JSON inside a DeepLink, pass it with the config and an Interceptor to a new RouterService,
 * and show a failure toast when navigate throws. The router later calls the interceptor's
 * onJumpResult, which ends in the static onJumpResult. On success it may go on to
 * showTurnToOtherAppToast; on failure it picks a toast from the last entry of the message's jump
 * order. No state is kept between calls.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.WebFollowParam;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.router.DeepLink;
import com.huawei.lives.router.RouterService;
import com.huawei.lives.router.api.IntentCreator;
import com.huawei.lives.router.api.Interceptor;
import com.huawei.lives.router.exception.NavigationException;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 各种跳转工具
 */
public class RouterUtils {
    /**
     * Log tag shared by every method here, including the anonymous creator and interceptors.
     */
    private static final String TAG = "RouterUtils";

    /**
     * 构建路由配置
     *
     * @param context 上下文
     * @return RouterConfig 路由配置
     */
    public static RouterConfig buildRouterConfig(Context context) {
        // A fresh config is built on each call, so each one holds its own IntentCreator bound to
        // the given context.
        return RouterConfig.builder()
                .setCreator(createIntentCreator(context))
                .setHostPackage(PackageUtils.getAppPackageName())
                .build();
    }

    /**
     * Returns a creator with two callbacks for the router: one for native app links and one for H5
     * pages. The captured context is used only as the H5 intent's target activity context.
     */
    public static IntentCreator createIntentCreator(final Context context) {
        return new IntentCreator() {
            @Override
            public Intent createNativeIntent(String schemeUri, final String packageName) {
                // 如果不是淘宝不进行处理
                if (!StringUtils.equalsSafe(packageName, "com.taobao.taobao")) {
                    // Any package other than the single fixed one, null included, yields null, so
                    // no native intent is offered for it.
                    return null;
                }
                // When the scheme URI cannot be parsed, the warning branch below runs and null is
                // returned.
                Intent intent = IntentUtils.parseIntent(schemeUri, packageName);
                if (intent != null) {
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the target app
                    // starts in a fresh task with its old activities cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logger.warn(TAG, "Unable to jump to native app! Invalid url.");
                }
                return intent;
            }

            @Override
            public Intent createH5Intent(WebUrl webUrl) {
                return RouterUtils.buildWebViewIntent(webUrl, context);
            }
        };
    }

    /**
     * 构建H5页面跳转Intent
     *
     * @param webLink webLink
     * @param context 上下文
     * @return Intent webIntent
     */
    public static Intent buildWebViewIntent(WebUrl webLink, Context context) {
        // Extras read by WebViewCpContentActivity: url, title, the fixed jumpType 1,
        // isChangeTitle, optional publisher fields and permissionLevel.
        Intent webIntent = new Intent();
        webIntent.putExtra("url", webLink.getUrl());
        webIntent.putExtra("title", webLink.getTitle());
        webIntent.putExtra("jumpType", 1);
        // 允许使用网页标题
        webIntent.putExtra("isChangeTitle", true);
        // The publisher extras pubName, pubId and pubLogo are added only when the link carries a
        // follow param.
        Optional<WebFollowParam> followParam = Optional.of(webLink.getFollowParam());
        followParam.ifPresent(param -> putFollowParamExtras(webIntent, param));

        // The safe level is looked up on the URL after UrlFormat.formatUrl, not on the raw string.
        webIntent.putExtra("permissionLevel", WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(webLink.getUrl())));
        // REORDER_TO_FRONT brings an existing instance of the web activity to the front instead of
        // stacking a new one.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        webIntent.setClass(context, WebViewCpContentActivity.class);
        return webIntent;
    }

    /**
     * Copies the three publisher fields into the intent as extras, even when a value is null.
     */
    public static void putFollowParamExtras(Intent webIntent, WebFollowParam webFollowParam) {
        Logger.debug(TAG, " pubId: " + webFollowParam.getPubId()
                + " pubName: " + webFollowParam.getPubName() + " pubLogo: " + webFollowParam.getPubLogo());
        webIntent.putExtra("pubName", webFollowParam.getPubName());
        webIntent.putExtra("pubId", webFollowParam.getPubId());
        webIntent.putExtra("pubLogo", webFollowParam.getPubLogo());
    }

    /**
     * 使用自定义优先级跳转
     *
     * @param context                  上下文
     * @param priorityJumpMessage      跳转消息对象
     */
    public static void jumpByPriorityType(Context context, PriorityJumpMessage priorityJumpMessage) {
        // Shortcut that always takes the priority branch and, because the interceptor is null,
        // gets the reporting interceptor.
        jumpByPriority(context, priorityJumpMessage, String.valueOf(JumpType.PRIORITY_JUMP.getType()), null);
    }

    /**
     * 使用自定义优先级跳转
     *
     * @param context                  上下文
     * @param priorityJumpMessage      跳转消息对象
     * @param jumpType                 跳转的优先级类型
     * @param interceptor              拦截器
     */
    public static void jumpByPriority(Context context, PriorityJumpMessage priorityJumpMessage, String jumpType,
                                      Interceptor interceptor) {
        Logger.debug(TAG, "jump by priority itemClickReport ");
        // A null message or context stops here with the generic failure toast, and nothing is
        // navigated.
        if (priorityJumpMessage == null || context == null) {
            Logger.warn(TAG, "jumpByPriority: message or context is null");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return;
        }
        // The link's two constructor fields are fixed; only the payload and jump type change per
        // branch.
        DeepLink deepLink = new DeepLink("hwlife-service", "2");
        // Stays empty when jumpType matches none of the four branches, which leaves the deep link
        // with no payload and no jump type.
        String jumpMsg = "";

        // 根据跳转类型构建deeplink
        if (StringUtils.equalsSafe(String.valueOf(JumpType.H5_JUMP.getType()), jumpType)) {
            // The H5, native and quick app branches each serialise only the matching sub-message,
            // so the router gets the link for that one channel.
            jumpMsg = JSONUtils.toJsonString(priorityJumpMessage.getH5JumpMessage());
            deepLink.setWebUrl(jumpMsg).setJumpType(String.valueOf(JumpType.H5_JUMP.getType()));

        } else if (StringUtils.equalsSafe(String.valueOf(JumpType.NATIVE_JUMP.getType()), jumpType)) {
            jumpMsg = JSONUtils.toJsonString(priorityJumpMessage.getNativeAppJumpMessage());
            deepLink.setNativeAppLink(jumpMsg).setJumpType(String.valueOf(JumpType.NATIVE_JUMP.getType()));

        } else if (StringUtils.equalsSafe(String.valueOf(JumpType.QUICK_APP_JUMP.getType()), jumpType)) {
            jumpMsg = JSONUtils.toJsonString(priorityJumpMessage.getQuickAppJumpMessage());
            deepLink.setQuickAppLink(jumpMsg).setJumpType(String.valueOf(JumpType.QUICK_APP_JUMP.getType()));

        } else if (StringUtils.equalsSafe(String.valueOf(JumpType.PRIORITY_JUMP.getType()), jumpType)) {
            // The priority branch serialises the whole message, jump order included, and carries
            // isToPubH5Activity as the link's flag.
            jumpMsg = JSONUtils.toJsonString(priorityJumpMessage);
            deepLink.setPriorityJumpLink(jumpMsg)
                    .setJumpType(String.valueOf(JumpType.PRIORITY_JUMP.getType()))
                    .setFlag(priorityJumpMessage.isToPubH5Activity());
        }

        Logger.debug(TAG, "jumpMsg:  " + jumpMsg);
        RouterConfig routerConfig = buildRouterConfig(context);
        // A caller-given interceptor fully replaces the reporting one, so the platform report of
        // createReportInterceptor is skipped unless the caller's interceptor does its own.
        Interceptor finalInterceptor = interceptor;
        // 如果interceptor为空就使用reportInterceptor
        if (finalInterceptor == null) {
            finalInterceptor = createReportInterceptor(priorityJumpMessage);
        }
        // A new service is built for each jump, so no router state carries over between jumps.
        RouterService routerService = new RouterService();
        try {
            routerService.setContext(context)
                    .setDeepLink(deepLink)
                    .setRouterConfig(routerConfig)
                    .setInterceptor(finalInterceptor)
                    .navigate();
        } catch (NavigationException exception) {
            // Only NavigationException is caught here; results that arrive later through the
            // interceptor get their toast in onJumpResult instead.
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            Logger.warn(TAG, "jumpByPriority: " + exception.getMessage());
        }
    }

    public static Interceptor createReportInterceptor(PriorityJumpMessage priorityJumpMessage) {
        // shouldIntercept returns true for every link and type; onJumpResult first reports a
        // successful jump and then hands over to the shared toast logic.
        return new Interceptor() { // 监听器
            @Override
            public boolean shouldIntercept(String s, JumpType t) { // 是否拦截
                return true;
            }

            @Override
            public void onJumpResult(String message, @NonNull JumpResult result) { // 跳转结果回调
                // Reporting runs before the toast logic.
                reportMiddleEvent(result);
                RouterUtils.onJumpResult(message, result);
            }

            public final void reportMiddleEvent(JumpResult result) {
                // Failed or null results are never reported.
                if (result == null || !result.isSuccess()) {
                    Logger.debug(TAG, "jump fail");
                    return;
                }
                Logger.debug(TAG, "reportMiddleEvent jumpType " + result.getJumpType());
                Logger.debug(TAG, "reportMiddleEvent eventType " + priorityJumpMessage.getEventType());
                // The router's actual jump type, as text, becomes the fallback "jt" value when the
                // message has no jump type of its own.
                String jumpResult = String.valueOf(result.getJumpType().getType());

                // APS卡片点击事件按map方式上报中台
                if ("APSCardClick".equals(priorityJumpMessage.getEventType())) {
                    // APS card clicks send a map of cid, tid, ext and jt, plus an External holding
                    // the same ext JSON; every other event type goes through the positional report
                    // call below.
                    Map<String, String> params = new HashMap<>();
                    params.put("cid", priorityJumpMessage.getCid());
                    params.put("tid", priorityJumpMessage.getTid());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    external.setCp_ext_param(JSONUtils.toJsonString(priorityJumpMessage.getExt()));
                    params.put("ext", JSONUtils.toJsonString(priorityJumpMessage.getExt()));
                    Logger.debug(TAG, "reportMiddleEvent cid " + priorityJumpMessage.getCid() + " tid: " + priorityJumpMessage.getTid());
                    // Example: with an empty message jumpType and a native jump, jt is
                    // String.valueOf(JumpType.NATIVE_JUMP.getType()); a non-empty message value
                    // always wins.
                    params.put("jt", StringUtils.isEmpty(priorityJumpMessage.getJumpType()) ?
                            jumpResult : priorityJumpMessage.getJumpType());
                    ReportEventUtil.reportMiddlePlatformFromMap(priorityJumpMessage.getEventType(), params, external);
                } else {
                    // Uses the same jt rule as the map branch; monitors, st, src and ext are
                    // passed straight from the message.
                    ReportEventUtil.reportMiddlePlatformEventData(priorityJumpMessage.getEventType(),
                            priorityJumpMessage.getMonitors(),
                            StringUtils.isEmpty(priorityJumpMessage.getJumpType()) ?
                                    jumpResult : priorityJumpMessage.getJumpType(),
                            priorityJumpMessage.getSt(), priorityJumpMessage.getSrc(),
                            priorityJumpMessage.getExt());
                }

            }
        };
    }

    /**
     * 使用H5Url跳转
     *
     * @param context                  上下文
     * @param webUrl                   跳转链接
     * @param routerConfig             路由配置
     */
    public static void jumpByH5Url(Context context, WebUrl webUrl, RouterConfig routerConfig) {
        // Same link shape as the H5 branch of jumpByPriority, but the payload is the whole WebUrl.
        DeepLink deepLink = new DeepLink("hwlife-service", "2");
        String jumpMsg = JSONUtils.toJsonString(webUrl);
        deepLink.setWebUrl(jumpMsg).setJumpType(String.valueOf(JumpType.H5_JUMP.getType()));
        Logger.debug(TAG, "jumpMsg:  " + jumpMsg);
        // routerConfig前置已创建可复用
        if (routerConfig == null) {
            // A null config is replaced by a new one for this context; a config passed in is
            // reused as it is.
            routerConfig = buildRouterConfig(context);
        }
        // Unlike the reporting interceptor, this one sends no platform report and only runs the
        // shared toast logic.
        Interceptor interceptor = new Interceptor() { // 监听器
            @Override
            public boolean shouldIntercept(String s, JumpType t) {
                // 是否拦截
                return true;
            }

            @Override
            public void onJumpResult(String jumpMsg, @NonNull JumpResult result) {
                // 跳转结果回调
                RouterUtils.onJumpResult(jumpMsg, result);
            }
        };
        RouterService routerService = new RouterService();
        try {
            // A NavigationException from navigate ends in the generic failure toast.
            routerService.setContext(context)
                    .setDeepLink(deepLink)
                    .setRouterConfig(routerConfig)
                    .setInterceptor(interceptor)
                    .navigate();
        } catch (NavigationException exception) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            Logger.warn(TAG, "jumpByPriority: " + exception.getMessage());
        }
    }

    public static void onJumpResult(String jumpMsg, JumpResult result) {
        Logger.debug(TAG, "jumpCode: " + result.getCode() + " jumpType： " + result.getJumpType());
        JumpType jumpType = result.getJumpType();
        // jumpMsg is parsed back into a PriorityJumpMessage; the failure branch checks the result
        // for null before using it.
        PriorityJumpMessage priorityJumpMessage = JSONUtils.parseObject(jumpMsg, PriorityJumpMessage.class);
        if (result.isSuccess()) {
            Logger.debug(TAG, "jumpToast: jump success and toast");
            // On success only native jumps go on to the toast check; H5 and quick app jumps stay
            // silent.
            if (jumpType == JumpType.NATIVE_JUMP) {
                showTurnToOtherAppToast(priorityJumpMessage, jumpMsg);
            }
        } else {
            Logger.debug(TAG, "jumpToast: jump fail and toast");
            // Without a jump type or a parsed message there is no order to inspect, so the generic
            // toast is shown.
            if (jumpType == null || priorityJumpMessage == null) {
                ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
                return;
            }
            // Takes the last entry of the jump order. An empty or null order gives index -1, and
            // UNKNOWN's type is passed as the default for that case. Example: orders [H5,
            // QUICK_APP] give QUICK_APP's type.
            int lastOrderJump = ArrayUtils.getListOrDefault(priorityJumpMessage.getJumpOrders(),
                    ArrayUtils.sizeOrZero(priorityJumpMessage.getJumpOrders()) - 1, JumpType.UNKNOWN.getType());

            // A failed quick app jump that was the last step and has result code 1 shows no toast
            // at all.
            if (priorityJumpMessage.getQuickAppJumpMessage() != null
                    && lastOrderJump == JumpType.QUICK_APP_JUMP.getType()
                    && result.getCode() == 1) {
                Logger.debug(TAG, "jumpToast: last order is quick app jumper and need update");
                return;
            }

            // 最后一个跳转的是NATIVE_JUMP时，提示对应的应用名
            NativeAppLink nativeJumpMessage = priorityJumpMessage.getNativeAppJumpMessage();
            // When the native link was the last step, handleNativeJumpMessage may already have
            // shown a toast or chosen silence. Otherwise the toast names the app, with a null name
            // shown as empty.
            if (nativeJumpMessage != null && lastOrderJump == JumpType.NATIVE_JUMP.getType()) {
                if (handleNativeJumpMessage(priorityJumpMessage)) {
                    return;
                }
                ToastUtils.showShortToastSafe(ResUtils.getFormattedString(R.string.jump_fail_app,
                        StringUtils.trimToEmpty(nativeJumpMessage.getAppName())));
                Logger.debug(TAG, "jumpToast: last order is native app jumper and need update");
                return;
            }
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
        }
    }

    /**
     * 处理原生应用跳转失败的提示
     *
     * @param priorityJumpMessage 跳转消息对象
     * @return 是否已处理
     */
    public static boolean handleNativeJumpMessage(PriorityJumpMessage priorityJumpMessage) {
        // Returns true when the failure is dealt with, either by a toast or by staying silent, and
        // false to make onJumpResult show the app-named toast. A missing message or native
        // sub-message counts as dealt with after the generic toast.
        if (priorityJumpMessage == null || priorityJumpMessage.getNativeAppJumpMessage() == null) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return true;
        }
        String url = priorityJumpMessage.getNativeAppJumpMessage().getUrl();
        // 如果是hbm跳转就不弹窗
        if (isHbmDeepLink(url)) {
            // Links with either fixed prefix fail silently.
            return true;
        }

        // A URL the HBM SDK can parse, or the fixed package string as target, gets the generic
        // toast instead of an app name.
        String appPackage = priorityJumpMessage.getNativeAppJumpMessage().getAppPackage();

        // hbm跨应用跳转或本应用包名时提示跳转失败
        if (HbmSdkService.getInstance().parseHbmDeepLink(url) != null
                || StringUtils.equalsSafe(appPackage, "com.huawei.lives")) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return true;
        }
        return false;
    }

    /**
     * 判断是否是hbm的跳转链接
     *
     * @param url 跳转链接
     * @return 是否是hbm的跳转链接 true是
     */
    public static boolean isHbmDeepLink(String url) {
        // A null or empty URL is false; otherwise the result is true only for the two fixed
        // prefixes.
        return !StringUtils.isEmpty(url)
                && (url.startsWith("hmscoreapp://com.huawei.hms.hbm") || url.startsWith("hms://hbm.link.cloud.huawei.com"));
    }

    /**
     * 是否展示跳转其他应用的提示
     *
     * @return 是否展示提示
     */
    public static boolean isOtherAppToastEnabled() {
        // Returns false, so the last step of showTurnToOtherAppToast shows nothing.
        return false;
    }

    public static void showTurnToOtherAppToast(PriorityJumpMessage priorityJumpMessage, String jumpMsg) {
        // Called only after a successful native jump. The payload is first read as a
        // NativeAppLink, and a link with either prefix ends here silently.
        NativeAppLink nativeAppLink = JSONUtils.parseObject(jumpMsg, NativeAppLink.class);
        // 判断是否是hbm的跳转链接
        if (nativeAppLink != null && isHbmDeepLink(nativeAppLink.getUrl())) {
            return;
        }

        // 如果msg为空就弹窗
        if (priorityJumpMessage == null || priorityJumpMessage.getNativeAppJumpMessage() == null) {
            // A missing message or native sub-message shows the toast at once, without the later
            // checks or the enabled switch.
            ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_app);
            return;
        }

        // A URL the HBM SDK can parse is also silent.
        String url = priorityJumpMessage.getNativeAppJumpMessage().getUrl();
        // 如果是hbm跳转就不弹窗
        if (HbmSdkService.getInstance().parseHbmDeepLink(url) != null) {
            return;
        }

        String appPackage = priorityJumpMessage.getNativeAppJumpMessage().getAppPackage();
        // 判断是否是hbm的跳转链接
        String prefixHbm = "hmscoreapp://com.huawei.hms.hbm";
        String prefixHbm2 = "hms://hbm.link.cloud.huawei.com";
        // Returns when url is non-empty and starts with either prefix, which is the same test as
        // isHbmDeepLink.
        if (!(StringUtils.isEmpty(url) || (!url.startsWith(prefixHbm) && !url.startsWith(prefixHbm2)))) {
            return;
        }

        // Jumps into the two fixed package names show no toast.
        if (StringUtils.equalsSafe(appPackage, "com.huawei.lives")
                || StringUtils.equalsSafe(appPackage, "com.huawei.hms.hbm")) {
            return;
        }

        // Only this final toast depends on the switch, and with isOtherAppToastEnabled returning
        // false it is not shown.
        if (isOtherAppToastEnabled()) {
            ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_app);
        }
    }
}
