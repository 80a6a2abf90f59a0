/*
 * Tries jump targets one after another in the order given by the message's jumpOrders list and
 * returns the first result that succeeds. parseModel turns the JSON into a PriorityJumpMessage,
 * and validate rejects a message with no orders. doJump then maps each order code to a JumpType
 * and that type's shared Jumper. It hands that jumper the matching sub-message as a JSON string,
 * after marking the native or quick-app sub-message with whether it is the final order. When
 * toPubH5Activity is set, the H5 order goes through openHbmH5 instead, which opens the URL through
 * an hbm link in the com.huawei.hwid package.
 */
package com.huawei.lives.router.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.QuickAppLink;
import com.huawei.live.core.http.model.distribute.WebFollowParam;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.router.api.Jumper;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 优先级json串数据跳转
 *
 */
public class PriorityJumper extends BaseJumper<PriorityJumpMessage> {
    /**
     * Joins the parts, encoding the url as one query value. A url of "u" and a pubId of "7" give
     * ...web?url=u&pub_id=7. A null or empty pubId leaves out the pub_id parameter.
     */
    public final String buildHbmUrl(String url, String pubId) {
        return "hms://hbm.link.cloud.huawei.com/web?url=" + Uri.encode(url) + (StringUtils.isNotEmpty(pubId) ? "&pub_id=" + pubId : "");
    }

    @Override
    public JumpResult doJump(PriorityJumpMessage data, Context context, RouterConfig config) {
        // Order codes are read as JumpType.valueOf(int) maps them: 0 is H5, 1 is native app, 2 is
        // quick app.
        List<Integer> jumpTypes = data.getJumpOrders();
        // Default result returned when nothing returns earlier: type UNKNOWN, code -1, not
        // successful.
        JumpResult result = new JumpResult(JumpType.UNKNOWN, false);
        // A null or empty order list fails at once with the UNKNOWN result, matching the check in
        // validate.
        if (ArrayUtils.isNullOrEmpty(jumpTypes)) {
            Logger.warn("PriorityJumper", "onJump: link is null");
            return result;
        }
        JumpType jumpType;
        for (int i = 0; i < jumpTypes.size(); i++) {
            Integer type = jumpTypes.get(i);
            Logger.debug("PriorityJumper", "onJump type " + type);
            // SafeUnBox turns a null code into -1, so only an entry equal to the H5 code (0) takes
            // this path. A failed hbm launch leaves the loop with break, so the orders after it
            // are not tried and the UNKNOWN failure is returned.
            if (data.isToPubH5Activity() && SafeUnBox.intOrDefault(type, -1) == JumpType.H5_JUMP.getType()) {
                Logger.info("PriorityJumper", "jump to hbm h5.");
                JumpResult hbmResult = openHbmH5(context, data.getH5JumpMessage());
                if (hbmResult.isSuccess()) {
                    return hbmResult;
                } else {
                    break;
                }
            }
            // Codes outside 0..3 map to UNKNOWN, whose jumper is null, so the check below logs
            // them and moves to the next order.
            jumpType = JumpType.valueOf(type);
            Jumper jumper = jumpType.getJumper();
            if (jumper == null) {
                Logger.error("PriorityJumper", "Failed to jump by type! Not supported jump type: " + type);
                continue;
            }
            // Based only on position in the list: the final entry counts as last even when earlier
            // entries were skipped.
            boolean isLast = (i == jumpTypes.size() - 1);
            // Code 3 (PRIORITY_JUMP) has a jumper but no case here, so it falls to default, which
            // logs and moves to the next order.
            switch (jumpType) {
                case NATIVE_JUMP:
                    // Copied into a separate local because the lambda below can only capture an
                    // effectively final variable.
                    boolean finalIsLast = isLast;
                    // The flag is set on the message object itself, before serialisation, so the
                    // JSON given to the jumper carries it. The receiving jumper can then relax its
                    // checks for the last order, as QuickAppJumper.validate does.
                    Optional.ofNullable(data.getNativeAppJumpMessage()).ifPresent(
                        appLink -> markNativeLastOrder(finalIsLast, appLink));
                    JumpResult nativeResult = jumper.jump(JSONUtils.toJsonString(data.getNativeAppJumpMessage()), context, config);
                    // A failure is returned only for the last entry, so the caller gets that
                    // jumper's own failure code rather than the generic UNKNOWN one. Any earlier
                    // failure moves on to the next order.
                    if (nativeResult.isSuccess() || isLast) {
                        return nativeResult;
                    }
                    break;
                case QUICK_APP_JUMP:
                    boolean isLast1 = isLast;
                    Optional.ofNullable(data.getQuickAppJumpMessage()).ifPresent(appLink -> markQuickAppLastOrder(isLast1, appLink));
                    JumpResult quickAppResult = jumper.jump(JSONUtils.toJsonString(data.getQuickAppJumpMessage()), context, config);
                    if (quickAppResult.isSuccess() || isLast) {
                        return quickAppResult;
                    }
                    break;
                case H5_JUMP:
                    JumpResult h5Result = jumper.jump(JSONUtils.toJsonString(data.getH5JumpMessage()), context, config);
                    if (h5Result.isSuccess() || isLast) {
                        return h5Result;
                    }
                    break;
                default:
                    Logger.error("PriorityJumper", "Failed to jump by type! Not supported jump type: " + type);
            }
        }
        // Reached after an hbm failure, or when every entry was skipped or failed without being
        // the last in the list.
        return result;
    }

    /**
     * Returns a result typed PRIORITY_JUMP, because JumpType.valueOf(this) matches this class. A
     * null message or an empty URL fails without launching anything. A missing followParam gives
     * an empty pubId, which buildHbmUrl leaves out of the link.
     */
    public final JumpResult openHbmH5(Context context, WebUrl h5JumpMessage) {
        if (h5JumpMessage == null) {
            return new JumpResult(JumpType.valueOf(this), false);
        }
        String url = h5JumpMessage.getUrl();
        WebFollowParam followParam = h5JumpMessage.getFollowParam();
        String pubId = followParam != null ? followParam.getPubId() : "";
        Uri uri;
        if (!StringUtils.isEmpty(url)) {
            try {
                String link = buildHbmUrl(url, pubId);
                Logger.debug("PriorityJumper", "toHbmH5 link " + link);
                uri = Uri.parse(link);
                // Explicit VIEW intent limited to the com.huawei.hwid package, so only that
                // package can handle the hbm link.
                SafeIntent safeIntent = new SafeIntent(new Intent("android.intent.action.VIEW", uri));
                safeIntent.setPackage("com.huawei.hwid");
                // Android needs NEW_TASK when an activity is started from a Context that is not an
                // Activity.
                safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Success is reported as soon as this call returns. Only the two exceptions caught
                // below turn the launch into a failure.
                BaseActivity.startActivityQuietly(context, safeIntent);
            } catch (IllegalArgumentException e) {
                Logger.error("PriorityJumper", "openDeepLink, IllegalArgumentException");
                Logger.debug("PriorityJumper", "openDeepLink, IllegalArgumentException " + e.getMessage());
                return new JumpResult(JumpType.valueOf(this), false);
            } catch (ActivityNotFoundException e) {
                Logger.error("PriorityJumper", "openDeepLink, ActivityNotFoundException");
                Logger.debug("PriorityJumper", "openDeepLink, ActivityNotFoundException " + e.getMessage());
                return new JumpResult(JumpType.valueOf(this), false);
            }
            return new JumpResult(JumpType.valueOf(this), true);
        }
        return new JumpResult(JumpType.valueOf(this), false);
    }

    @Override
    public boolean validate(@NonNull PriorityJumpMessage message, @NonNull Context context) {
        if (ArrayUtils.isNullOrEmpty(message.getJumpOrders())) {
            Logger.warn("PriorityJumper", "onJump: link is null");
            return false;
        }

        return true;
    }

    /**
     * Changes the given link in place, so the change stays on the PriorityJumpMessage that holds
     * it.
     */
    public static void markNativeLastOrder(boolean isLast, NativeAppLink messageData) {
        messageData.setLastOrder(isLast);
    }

    public static void markQuickAppLastOrder(boolean isLast, QuickAppLink messageData) {
        messageData.setLastOrder(isLast);
    }

    @Override
    public PriorityJumpMessage parseModel(String data) {
        return JSONUtils.parseObject(data, PriorityJumpMessage.class);
    }
}
