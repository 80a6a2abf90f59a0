/*
 * Static entry points for leaving the current screen: a network-gated priority jump, and opening
 * an installed app or its market page from a NativeAppLink. It also offers fixed wallet intents, a
 * fast-app launch, and thin logging wrappers that pass service starts to YpServiceManager. Integer
 * results come from the delegates, except in jumpToAppLink, which returns -1, 1 or 2 itself. One
 * mutable static jump URL is shared through a getter and a setter.
 */
package com.huawei.lives.utils;

import android.content.Context;
import android.content.Intent;

import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.GBean;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.lives.R;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 跳转相关util
 *
 */
public class JumpUtils {

    /**
     * Market deep link template with three positional slots, filled in order with the app id, the
     * channel id and the referrer.
     */
    private static final String AGDLINK_URI =
        "hiapplink://com.huawei.appmarket?appId=%1$s&channelId=%2$s&referrer=%3$s&detailType=0&callType=AGDLINK";

    /**
     * Fixed target used when the bean lacks package, app id or channel id but the error code is
     * one of the two below.
     */
    private static final String POE_WHITE_LIST_APP_ID = "C10608";
    private static final String POE_WHITE_LIST_CHANNEL_ID = "4026661";
    private static final String POE_WHITE_LIST_PACKAGE = "com.dianping.v1";
    /**
     * Error codes that enable the fixed target in jumpToAppLink.
     */
    private static final String NOT_INSTALL_GO_SEE_MORE = "400";
    private static final String SELF_DETERMINE_FAILED = "401";

    /**
     * Shared by every caller through getJumpUrl and setJumpUrl, starting as an empty string. Being
     * public, it can also be written directly.
     */
    public static String jumpUrl = "";

    /**
     * 按优先级跳转
     *
     * @param context 上下文
     * @param message PriorityJumpMessage
     */
    public static void jumpByPriority(Context context, PriorityJumpMessage message) {
        Logger.debugObject("JumpUtils", "jumpByPriority: itemClickReport");
        //每次需要先检查是否有网络连接
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }

        // Reached only when a connection exists; otherwise a toast is shown and nothing opens.
        RouterUtils.jumpByPriorityType(context, message);
    }

    /**
     * 跳转相关参数
     *
     * @param activity activity
     * @param errorCode errorCode
     * @param bean bean
     * @return 表示状态
     */
    public static int jumpToAppLink(BaseActivity activity, String errorCode, NativeAppLink bean) {
        // Returns -1 for a null bean, when no package could be chosen, or when no intent could be
        // parsed from the bean's URL. Returns 1 after launching the installed app, and 2 after
        // redirecting to the market.
        String appPackage = null;
        String jumpLink = null;
        if (bean == null) {
            return -1;
        }
        // The bean's own package wins only when its package, app id and channel id are all
        // non-empty. Otherwise the fixed target is used only for the two error codes; any other
        // code leaves appPackage null.
        if (!StringUtils.isEmpty(bean.getAppPackage()) && !StringUtils.isEmpty(bean.getAppId())
            && !StringUtils.isEmpty(bean.getChannelId())) {
            appPackage = bean.getAppPackage();
            jumpLink =
                String.format(AGDLINK_URI, bean.getAppId(), bean.getChannelId(), "nearbydefault",
                    PackageUtils.getAppPackageName());
        } else if (NOT_INSTALL_GO_SEE_MORE.equals(errorCode) || SELF_DETERMINE_FAILED.equals(errorCode)) {
            //判断是否需要走 跳转agd参数
            appPackage = POE_WHITE_LIST_PACKAGE;
            jumpLink =
                String.format(AGDLINK_URI, POE_WHITE_LIST_APP_ID, POE_WHITE_LIST_CHANNEL_ID,
                    "nearbydefault",
                    PackageUtils.getAppPackageName());
        }
        // For example, a bean without a channel id and errorCode "500" leaves appPackage null, so
        // the result is -1.
        if (StringUtils.isEmpty(appPackage)) {
            return -1;
        }
        if (Logger.isDebugSupported()) {
            Logger.debugObject("JumpUtils", "appPackage： " + appPackage);
            Logger.debugObject("JumpUtils", "jumpLink： " + jumpLink);
        }
        if (PackageUtils.isPackageInstalled(activity, appPackage)) {
            // Even with the fixed target, the link opened comes from bean.getUrl(), aimed at the
            // chosen package.
            Intent intent = IntentUtils.parseIntent(bean.getUrl(), appPackage);
            if (intent == null) {
                return -1;
            }
            // CLEAR_TASK takes effect only with NEW_TASK; together they discard the target app's
            // existing task so the link starts in a fresh one.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            StartActivityUtils.safeStartActivity(activity, intent);
            return 1;
        } else {
            // App not installed: open the market link built above. The result is 2 however the
            // redirect turns out.
            StartActivityUtils.redirectToAppMarket(jumpLink, activity);
        }
        return 2;
    }

    /**
     * 跳转到华为钱包-小花钱管家
     *
     * @param context 上下文
     */
    public static void jumpToPetalPay(Context context) {
        // Starts the wallet deep link with isBack=false and no guide. createPetalPayIntent uses
        // the same link with both flags true and returns the intent instead of starting it.
        StartActivityUtils.safeStartActivity(context,
            IntentUtils.parseIntent(
                "wallet://com.huawei.wallet/financeclient/petalpay?action=com.huawei.petalpay.intent.action.create.account&source=LIFE_APP&isBack=false&isNeedGuide=false",
                "com.huawei.wallet"));
    }

    /**
     * 创建小花
     *
     * @param context 上下文
     * @return Intent
     */
    public static Intent createPetalPayIntent(Context context) {
        return IntentUtils.parseIntent(
            "wallet://com.huawei.wallet/financeclient/petalpay?action=com.huawei.petalpay.intent.action.create.account&source=LIFE_APP&isBack=true&isNeedGuide=true",
            "com.huawei.wallet");
    }

    /**
     * 通过快应用deeplink跳转
     *
     * @param context 上下文
     * @param jump jump
     * @return 表示状态
     */
    public static int jumpToFastApp(Context context, String jump) {
        Logger.debugObject("JumpUtils", "jumpFastAppyDeeplink:");
        // The result must be non-null; otherwise the unboxing throws.
        return FastAppUtils.startFastApp(context, jump).getValue();
    }

    /**
     * 助手跳转目的业务服务
     *
     * @param context Context
     * @param url 业务Url
     * @param isEcoPubAccount 是否被代理的pubAccount
     * @return int
     */
    public static int startBaseServiceFromHelper(Context context, String url, boolean isEcoPubAccount) {
        Logger.debugObject("JumpUtils", "startBaseServiceFromHelper:");
        // Like each wrapper below, only logs and returns YpServiceManager's result unchanged.
        return YpServiceManager.startFromHomePageJsonFlag(context, url, isEcoPubAccount);
    }

    /**
     * 首页跳转目的业务服务
     *
     * @param context Context
     * @param service 业务
     * @return int
     */
    public static int startBaseServiceFromHomeFn(Context context, Fn service) {
        Logger.debugObject("JumpUtils", "startBaseServiceFromHomePage:");
        return YpServiceManager.startFromHomePageDefault(context, service);
    }

    public static int startBaseServiceFromHomePageWithUrl(Context context, String url) {
        Logger.debugObject("JumpUtils", "startBaseServiceFromHomePage:");
        // Unlike startBaseServiceFromHelper, this passes no eco pub-account flag.
        return YpServiceManager.startFromHomePageJson(context, url);
    }

    /**
     * web跳转目的业务服务
     *
     * @param context Context
     * @param url 业务Url
     * @param isEcoPubAccount 是否被代理的pubAccount
     * @return int
     */
    public static int startBaseServiceFromWeb(Context context, String url, boolean isEcoPubAccount) {
        Logger.debugObject("JumpUtils", "startBaseServiceFromWeb:");
        return YpServiceManager.startFromH5(context, url, isEcoPubAccount);
    }

    /**
     * 订单跳转目的业务服务
     *
     * @param context Context
     * @param service 业务
     * @param isEcoPubAccount 是否被代理的pubAccount
     * @return int
     */
    public static int startBaseServiceFromOrder(Context context, Fn service, boolean isEcoPubAccount) {
        Logger.debugObject("JumpUtils", "startBaseServiceFromOrder:");
        return YpServiceManager.startFromHomePageFn(context, service, isEcoPubAccount);
    }

    /**
     * 统一事务分发：根据跳转协议转发到指定的跳转动作
     *
     * @param context 上下文
     * @param bean 待跳转的数据实体
     */
    public static void startDesignationAction(Context context, GBean bean) {
        Logger.debugObject("JumpUtils", "startDesignationAction:");
        // Returns nothing, so the caller learns no outcome of opening the bean.
        YpServiceManager.openGBean(context, bean);
    }

    //转发当前的跳转位置， 跳转目的业务
    public static int startServiceFromProcessor(Context context, Fn service, String from) {
        Logger.debugObject("JumpUtils", "startServiceFromProcessor:");
        return YpServiceManager.startServiceFromProcessor(context, service, from);
    }

    /**
     * 获取跳转链接
     *
     * @return 跳转链接
     */
    public static String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * 设置跳转链接
     *
     * @param url 跳转链接
     */
    public static void setJumpUrl(String url) {
        jumpUrl = url;
    }

    /**
     * Empty interface with no members.
     */
    public interface JumpScheme {

    }
}
