/*
 * Turns a jump description (a type code of 1 for H5, 3 for a native app or 4 for a quick app, a
 * link and an optional string map of extras) into a PriorityJumpMessage and hands it to
 * RouterUtils.jumpByPriority. jumpByMsgLink reads these from a MsgLink and wraps its callback in
 * an Interceptor from createInterceptor. handleCardClick takes them as arguments and routes with
 * no interceptor. Both reject other codes through ActionType.isValidJumpType before building
 * anything, and the fill helpers copy fixed map keys onto the link objects. The rest are separate
 * helpers: status bar height lookups that fall back to 0, and a debounce check that keeps the last
 * click time in a static field shared by all callers.
 */
package com.huawei.lives.pubportal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.QuickAppLink;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.router.api.Interceptor;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公众页工具类
 */
public class PubPortalUtil {
    private static final String TAG = "PubPortalUtil";

    /**
     * Builds and routes a jump from a MsgLink; a null info or a link type other than 1, 3 or 4 is
     * logged and dropped without calling the callback. The callback is reached only through the
     * interceptor's onJumpResult, so it fires when the router reports a result, receiving the
     * MsgLink serialized to JSON.
     */
    public static void jumpByMsgLink(Context context, MsgLink info, Action1<String> callback) {
        if (info == null) {
            Logger.warn(TAG, "msg link info is null");
            return;
        }
        Logger.debugObject(TAG, "info: " + info.toString());
        if (!ActionType.isValidJumpType(info.getLinkType())) {
            Logger.warn(TAG, "invalid jump type");
            return;
        }
        // The lambda defers the work: info is turned into JSON only when the router delivers a
        // jump result, not when the jump starts.
        Interceptor interceptor = createInterceptor(() -> notifyMsgLinkCallback(callback, info));
        PriorityJumpMessage priorityJumpMessage = new PriorityJumpMessage();
        Logger.debugObject(TAG, "type: " + info.getLinkType());
        // Only 1, 3 or 4 can reach this switch because of the check above, so the default branch
        // is not taken.
        switch (info.getLinkType()) {
            case ActionType.H5_JUMP:
                WebUrl h5JumpLink = new WebUrl();
                // The link's param is used as the target URL as it is; the optional extras map
                // only adds the page title under the key webTitle.
                h5JumpLink.setUrl(info.getParam());
                // 链接上的额外配置信息
                Optional.ofNullable(info.getExtraInfo())
                        .ifPresent(extraInfo -> fillWebTitle(h5JumpLink, extraInfo));
                priorityJumpMessage.setH5JumpMessage(h5JumpLink);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.H5_JUMP.getType()), interceptor);
                break;
            case ActionType.NATIVE_JUMP:
                NativeAppLink nativeJumpLink = new NativeAppLink();
                nativeJumpLink.setUrl(info.getParam());
                // 链接上的额外配置信息
                Optional.ofNullable(info.getExtraInfo())
                        .ifPresent(extraInfo -> fillNativeAppName(nativeJumpLink, extraInfo));
                // packageName from the extras fills both the app name and, after the market
                // details prefix, the app id; if the extras exist but lack that key, the id ends
                // in the text null.
                Optional.ofNullable(info.getExtraInfo())
                        .ifPresent(extraInfo -> fillNativeAppDetails(nativeJumpLink, extraInfo));
                priorityJumpMessage.setNativeAppJumpMessage(nativeJumpLink);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.NATIVE_JUMP.getType()), interceptor);
                break;
            case ActionType.QUICK_JUMP:
                QuickAppLink quickAppLink = new QuickAppLink();
                quickAppLink.setUrl(info.getParam());
                // 链接上的额外配置信息
                Optional.ofNullable(info.getExtraInfo())
                        .ifPresent(extraInfo -> fillQuickAppInfo(quickAppLink, extraInfo));
                // Quick-app links go out with jump type PRIORITY_JUMP rather than QUICK_APP_JUMP,
                // with a one-entry order list holding only QUICK_APP_JUMP and the link marked as
                // the last order; only the quick-app link is set on the message.
                quickAppLink.setLastOrder(true);
                priorityJumpMessage.setQuickAppJumpMessage(quickAppLink);
                List<Integer> list = new ArrayList<>();
                list.add(JumpType.QUICK_APP_JUMP.getType());
                priorityJumpMessage.setJumpOrders(list);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.PRIORITY_JUMP.getType()), interceptor);
                break;
            default:
                // nothing to do
                break;
        }
    }

    /**
     * 获取指定id的dimension尺寸
     *
     * @param id 尺寸id
     * @return 结果
     */
    public static int getDimenPixelSizeById(int id) {
        // Returns 0 instead of throwing when the app context or its Resources is missing or the id
        // is not found, so a 0 result cannot be told apart from a dimension that really is 0.
        try {
            Context context = ContextUtils.getAppContext();
            if (context == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Context is null, resId:" + id);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + id);
                return 0;
            }
            return resources.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            Logger.errorWithTag(TAG, TAG, "getDimensionPixelSize fail, ");
            Logger.debugWithTag(TAG, TAG, e);
            return 0;
        }
    }

    /**
     * 获取状态栏高度，获取失败时使用默认尺寸。
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        // Asks the platform's own status_bar_height dimen first; only when that gives 0 or less
        // does it fall back to the app's R.dimen.status_bar_height, which itself yields 0 on
        // failure.
        int barHeight = getHwStatusBarHeight(ContextUtils.getAppContext());
        if (barHeight <= 0) {
            barHeight = getDimenPixelSizeById(R.dimen.status_bar_height);
        }
        return barHeight;
    }

    /**
     * 处理跳转
     *
     * @param behaviorType    跳转类型
     * @param urlLink         链接地址
     * @param extraInfoParams 额外参数
     * @param context         上下文
     */
    public static void handleCardClick(int behaviorType, String urlLink, Map<String, String> extraInfoParams,
        Activity context) {
        // Same routing as jumpByMsgLink, but the pieces arrive separately and the interceptor is
        // null, so there is no result callback; extras come from the card's map instead of a
        // MsgLink.
        if (!ActionType.isValidJumpType(behaviorType)) {
            Logger.warn(TAG, "invalid jump type");
            return;
        }
        PriorityJumpMessage priorityJumpMessage = new PriorityJumpMessage();
        Logger.debugObject(TAG, "handleClick behaviorType: " + behaviorType);
        switch (behaviorType) {
            case ActionType.H5_JUMP:
                WebUrl h5JumpLink = new WebUrl();
                h5JumpLink.setUrl(urlLink);
                // 卡片上的额外配置信息
                Optional.ofNullable(extraInfoParams)
                        .ifPresent(extraInfo -> fillWebTitleParams(h5JumpLink, extraInfo));
                priorityJumpMessage.setH5JumpMessage(h5JumpLink);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.H5_JUMP.getType()), null);
                break;
            case ActionType.NATIVE_JUMP:
                NativeAppLink nativeJumpLink = new NativeAppLink();
                nativeJumpLink.setUrl(urlLink);
                // 卡片上的额外配置信息
                Optional.ofNullable(extraInfoParams)
                        .ifPresent(extraInfo -> fillNativeAppPackageName(nativeJumpLink, extraInfo));
                Optional.ofNullable(extraInfoParams)
                        .ifPresent(extraInfo -> fillNativeAppMarketId(nativeJumpLink, extraInfo));
                priorityJumpMessage.setNativeAppJumpMessage(nativeJumpLink);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.NATIVE_JUMP.getType()), null);
                break;
            case ActionType.QUICK_JUMP:
                QuickAppLink quickAppLink = new QuickAppLink();
                quickAppLink.setUrl(urlLink);
                // 卡片上的额外配置信息
                Optional.ofNullable(extraInfoParams)
                        .ifPresent(extraInfo -> fillQuickAppParams(quickAppLink, extraInfo));
                quickAppLink.setLastOrder(true);
                priorityJumpMessage.setQuickAppJumpMessage(quickAppLink);
                List<Integer> list = new ArrayList<>();
                list.add(JumpType.QUICK_APP_JUMP.getType());
                priorityJumpMessage.setJumpOrders(list);
                RouterUtils.jumpByPriority(context, priorityJumpMessage,
                        String.valueOf(JumpType.PRIORITY_JUMP.getType()), null);
                break;
            default:
                Logger.warn(TAG, "handleCardClickEvent default type");
                break;
        }
    }

    /**
     * fillNativeAppName and fillNativeAppPackageName do identical work, as do fillNativeAppDetails
     * and fillNativeAppMarketId, fillQuickAppInfo and fillQuickAppParams, and fillWebTitle and
     * fillWebTitleParams; the first of each pair serves jumpByMsgLink and the second
     * handleCardClick. Callers reach them only through Optional.ofNullable, so the map is
     * non-null, but an absent key sets null.
     */
    public static void fillNativeAppName(NativeAppLink nativeJumpLink, Map<String, String> extraInfo) {
        nativeJumpLink.setAppName(extraInfo.get("packageName"));
    }

    public static void fillNativeAppDetails(NativeAppLink nativeJumpLink, Map<String, String> extraInfo) {
        nativeJumpLink.setAppId("market://details?id=" + extraInfo.get("packageName"));
    }

    public static void fillQuickAppInfo(QuickAppLink quickAppLink, Map<String, String> extraInfo) {
        // dependEngineVer becomes the quick app's minimum platform version and thirdServiceName
        // its app name.
        quickAppLink.setMinPlatformVersion(extraInfo.get("dependEngineVer"));
        quickAppLink.setAppName(extraInfo.get("thirdServiceName"));
    }

    public static void fillWebTitle(WebUrl h5JumpLink, Map<String, String> extraInfo) {
        h5JumpLink.setTitle(extraInfo.get("webTitle"));
    }

    public static void fillNativeAppPackageName(NativeAppLink nativeJumpLink, Map<String, String> extraInfo) {
        nativeJumpLink.setAppName(extraInfo.get("packageName"));
    }

    public static void fillNativeAppMarketId(NativeAppLink nativeJumpLink, Map<String, String> extraInfo) {
        nativeJumpLink.setAppId("market://details?id=" + extraInfo.get("packageName"));
    }

    public static void fillQuickAppParams(QuickAppLink quickAppLink, Map<String, String> extraInfo) {
        quickAppLink.setMinPlatformVersion(extraInfo.get("dependEngineVer"));
        quickAppLink.setAppName(extraInfo.get("thirdServiceName"));
    }

    public static void fillWebTitleParams(WebUrl h5JumpLink, Map<String, String> extraInfo) {
        h5JumpLink.setTitle(extraInfo.get("webTitle"));
    }

    /**
     * Elapsed-realtime milliseconds of the last isQuickClick call, shared by every caller in the
     * process; -1 means no call yet.
     */
    public static long lastClickTime = -1L;

    /**
     * 防快速点击
     *
     * @return 是否快速点击
     */
    public static boolean isQuickClick() {
        // elapsedRealtime counts from boot and is not moved by wall-clock changes. On the first
        // call the gap is the current time plus 1, so it counts as quick only if fewer than 499 ms
        // have passed since boot.
        long currentTime = SystemClock.elapsedRealtime();

        if (currentTime - lastClickTime < 500) {
            // The time is saved even when the click is rejected, so a run of taps each under 500
            // ms apart stays rejected: taps at 1000, 1300 and 1700 ms give gaps of 300 and 400,
            // both quick, although 1700 is 700 ms after the first.
            lastClickTime = currentTime;
            Logger.warn(TAG, "quick click");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static int getHwStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // getIdentifier looks the dimen up by name in the android package and returns 0 when it
        // does not exist, which becomes a height of 0.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Sends the whole MsgLink as one JSON string; with a null callback nothing is serialized.
     */
    public static void notifyMsgLinkCallback(Action1<String> callback, MsgLink msgLink) {
        if (callback != null) {
            callback.call(JSONUtils.toJsonString(msgLink));
        }
    }

    /**
     * The returned interceptor answers true from shouldIntercept for every method and type. On a
     * result it runs the callback first and then passes the result on to RouterUtils.onJumpResult,
     * so the router's own result handling still happens after the caller is notified.
     */
    public static Interceptor createInterceptor(@NonNull Action0 callback) {
        return new Interceptor() {
            @Override
            public boolean shouldIntercept(String method, JumpType type) {
                return true;
            }

            @Override
            public void onJumpResult(String method, @NonNull JumpResult jumpResult) {
                if (callback != null) {
                    callback.call();
                }
                RouterUtils.onJumpResult(method, jumpResult);
            }
        };
    }

    /**
     * 跳转类型
     */
    public interface ActionType {
        /**
         * H5
         */
        int H5_JUMP = 1;

        /**
         * native
         */
        int NATIVE_JUMP = 3;

        /**
         * quick
         */
        int QUICK_JUMP = 4;

        /**
         * 只支持H5_JUMP, NATIVE_JUMP, QUICK_JUMP，否则为异常跳转。
         *
         * @param jumpType 外部业务自定义传的跳转类型
         * @return 是否支持
         */
        static boolean isValidJumpType(int jumpType) {
            // Codes 1, 3 and 4 are accepted; 2 and every other value are rejected.
            return jumpType == H5_JUMP
                    || jumpType == NATIVE_JUMP
                    || jumpType == QUICK_JUMP;
        }
    }

    /**
     * Declares no members.
     */
    public interface ExtraInfo {
    }
}
