/*
 * Opens a quick app from a QuickAppLink through FastAppUtils and turns the engine's answer into a
 * JumpResult. validate refuses a blank URL or a finishing or destroyed Activity. Unless the link
 * is the last entry of a priority list, it also refuses when the quick-app engine is missing or
 * its version is below minPlatformVersion. doJump launches by deeplink when a minimum version is
 * given, passing whether the engine is too old. Otherwise it uses the plain launch, then reads the
 * promise value and maps it through resultCodes.
 */
package com.huawei.lives.router.impl;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.distribute.QuickAppLink;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 跳转快应用的实现类
 *
 */
public class QuickAppJumper extends BaseJumper<QuickAppLink> {
    /**
     * Maps the engine codes 0, -1 and 1 to themselves; doJump turns any other code into -1 through
     * get's default. Only 0 counts as success in JumpResult.
     */
    public static final SparseIntArray resultCodes = new SparseIntArray();

    @Override
    public QuickAppLink parseModel(String data) {
        return JSONUtils.parseObject(data, QuickAppLink.class);
    }

    @Override
    public JumpResult doJump(QuickAppLink data, Context context, RouterConfig config) {
        Promise<Integer> promise;
        String minPlatformVersion = data.getMinPlatformVersion();

        if (!StringUtils.isEmpty(minPlatformVersion)) {
            // A minPlatformVersion that is not a number becomes -1, which is treated as supported
            // when the engine version is -1 or above. For example, a minimum of "1070" against
            // engine 1060 gives false, so the deeplink call receives true.
            boolean isAmsSupported = StringUtils.toInt(minPlatformVersion, -1) <= FastAppUtils.getEngineVersion(context);
            promise = FastAppUtils.startFastAppByDeeplink2(context, data.getUrl(), !isAmsSupported);
        } else {
            promise = FastAppUtils.startFastApp(context, data.getUrl());
        }

        // A null promise value becomes -1, which gives a failed result.
        int res = SafeUnBox.intOrDefault(promise.getValue(), -1);
        Logger.info("QuickAppJumper", "onJump: res: " + res + " isLastOrder: " + data.isLastOrder());
        return new JumpResult(JumpType.QUICK_APP_JUMP, resultCodes.get(res, -1));
    }

    @Override
    public boolean validate(@NonNull QuickAppLink message, @NonNull Context context) {
        String url = message.getUrl();
        if (url == null || message.getUrl().trim().isEmpty()) {
            Logger.error("QuickAppJumper", "Invalid message. Parameter 'url' is null or empty");
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.warn("QuickAppJumper", "Unable to jump to quick app! Invalid activity context.");
                return false;
            }
        }

        // Only the last entry of a priority list may go ahead without an installed engine. Earlier
        // entries fail here, so PriorityJumper moves on to its next order.
        if (!message.isLastOrder() && !FastAppUtils.isEngineInstalled()) {
            Logger.warn("QuickAppJumper", " not last order or not installed");
            return false;
        }

        // 快应用平台版本不满足时，仅在最后一个跳转顺序时继续
        String minPlatformVersion = message.getMinPlatformVersion();
        if (!StringUtils.isEmpty(minPlatformVersion)) {
            // For example, a minimum of "1070" with engine 1060 is valid only when the link is the
            // last order.
            boolean isAmsSupported = StringUtils.toInt(minPlatformVersion, -1) <= FastAppUtils.getEngineVersion(context);
            return isAmsSupported || message.isLastOrder();
        }

        return true;
    }

    static {
        // Registered once, when the class loads, before any doJump call reads the table.
        resultCodes.put(0, 0);
        resultCodes.put(-1, -1);
        resultCodes.put(1, 1);
    }
}
