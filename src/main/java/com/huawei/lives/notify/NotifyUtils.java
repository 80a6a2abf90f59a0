/*
 * Decides whether a service message may pop up, and keeps the per-user record that this decision
 * reads. The record is a JSON array stored through LivesSpManager; each entry holds uid, msgId,
 * msgTime (the message send time) and alertTime (when the popup was shown). setNotifyData writes
 * it and prunes stale entries, and canShowNotify reads the current user's entry. Separately,
 * matchesInnerAppPolicy and getInnerAppNotifyPolicies class a message as inner-app by its
 * frameServiceType and classify, with negative policy values as wildcards, and getNotifyImgUrl
 * picks a message's image.
 */
package com.huawei.lives.notify;

import com.huawei.hms.hbm.api.bean.rsp.BasicMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NotifyUtils
 *
 */
public class NotifyUtils {

    /**
     * 检查是否可弹出框
     *
     * @param isInnerApp 是否为卡片
     * @param msgData 数据
     * @param isProvider 是否是直出桌面卡片
     * @return 是否可弹出
     */
    public static boolean canShowNotify(boolean isInnerApp, SrvMsgData msgData, boolean isProvider) {
        // No stored record allows the popup, and this check comes before the null msgData check,
        // so even a null msgData gets true here.
        String data = LivesSpManager.getInstance().getInnerAppNotifyData();
        if (StringUtils.isEmpty(data)) {
            Logger.info("NotifyUtils", "canShowNotify, data is null.");
            return true;
        }
        // msgData is dereferenced below on every non-provider path, so without it the answer is
        // no.
        if (!isProvider && msgData == null) {
            Logger.info("NotifyUtils", "canShowNotify, msgData is null.");
            return false;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);
            // Only the first entry whose uid equals the current user decides; other users' entries
            // are skipped, and an array with no match falls through to true.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                long alertTime = jsonObject.optLong("alertTime");
                long sendTime = jsonObject.optLong("msgTime");
                String uid = jsonObject.optString("uid");
                String msgId = jsonObject.optString("msgId");
                if (!StringUtils.isEmpty(uid) && uid.equals(UserInfoManager.getUserId())) {
                    Logger.debugObject("NotifyUtils", "alertTime: " + alertTime + " sendTime: "
                        + sendTime + " isInnerNotify: " + isInnerApp);
                    // A non-provider, non-inner-app call compares message ids. A non-provider
                    // inner-app call refuses a message not newer than the recorded msgTime. Newer
                    // messages and provider calls are allowed only once displayInvalidTime has
                    // passed since alertTime, compared in milliseconds. Example: alertTime 10 000
                    // ms ago with displayInvalidTime 60 000 gives false.
                    if (!isProvider && !isInnerApp) {
                        return canShowNotifyForMsgId(msgData.getMsgId(), msgId, alertTime);
                    } else if (!isProvider && msgData.getSendTime() <= sendTime) {
                        Logger.debugObject("NotifyUtils", "getSendTime: " + msgData.getSendTime());
                        return false;
                    } else {
                        return System.currentTimeMillis() - alertTime >= ActiveConfigCache.getInstance().getDisplayInvalidTime();
                    }
                }
            }
        } catch (JSONException e) {
            // Unparseable stored data is logged and treated as no record, so the method returns
            // true.
            Logger.error("NotifyUtils", "canShowInnerAppNotify, JSONException.");
        }
        return true;
    }

    public static boolean canShowNotifyForMsgId(String msgId, String alertMsgId, long alertTime) {
        // Only a repeat of the same message id within one hour of its alert is blocked, and an
        // empty msgId is refused. Example: the same id alerted 30 minutes ago gives 1 800 000 ms,
        // which is not over 3 600 000, so false; at 61 minutes it is true.
        if (StringUtils.isEmpty(msgId)) {
            Logger.error("NotifyUtils", "msgId is empty.");
            return false;
        }

        if (!msgId.equals(alertMsgId)) {
            Logger.debugObject("NotifyUtils", "canShowNotifyForMsgid，msgId is not the same.");
            return true;
        } else if (System.currentTimeMillis() - alertTime > 60 * 60 * 1000) {
            Logger.debugObject("NotifyUtils", "canShowNotifyForMsgid，alertTime is over 1 hour.");
            return true;
        }
        return false;
    }

    /**
     * 是否卡片消息
     *
     * @param frameServiceType 业务类型
     * @param classify 业务 一级分类
     * @param innerAppMsgTypes 待比对的票夹消息
     * @return true 或 false
     */
    public static boolean matchesInnerAppPolicy(int frameServiceType, int classify,
        List<ActiveConfig.Other.InnerAppNotifyPolicy> innerAppMsgTypes) {
        // A negative policy field is a wildcard, a policy with both fields negative is skipped
        // rather than matching everything, and otherwise both fields must be equal. Example: the
        // default policy, classify 4 with frameServiceType -1, matches any message with classify 4
        // whatever its frameServiceType. The list must be non-null.
        for (ActiveConfig.Other.InnerAppNotifyPolicy innerAppNotifyPolicy : innerAppMsgTypes) {
            int policyFrameServiceType = innerAppNotifyPolicy.getFrameServiceType();
            int policyClassify = innerAppNotifyPolicy.getClassify();
            Logger.debugObject("NotifyUtils", "frameServiceType1: " + policyFrameServiceType
                + " classify1: " + policyClassify
                + " frameServiceType: " + frameServiceType
                + " cll: " + classify);
            if (policyFrameServiceType < 0 && policyClassify < 0) {
                continue;
            }
            if ((policyFrameServiceType < 0 && policyClassify == classify)
                || (policyClassify < 0 && policyFrameServiceType == frameServiceType)
                || (frameServiceType == policyFrameServiceType && classify == policyClassify)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存弹出时间
     *
     * @param msgId 消息id
     * @param msgTime 消息发送时间
     * @param uid 用户id
     * @param data 缓存的弹出时间数据
     * @return true 或者false
     */
    public static boolean saveNotifyData(String msgId, long msgTime, String uid, String data) {
        // Handles only the first write: with existing data it returns false and leaves the update
        // to setNotifyData; otherwise it stores a one-entry array and returns true.
        if (StringUtils.isNotEmpty(data)) {
            return false;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alertTime", System.currentTimeMillis());
            jsonObject.put("uid", uid);
            jsonObject.put("msgId", msgId);
            jsonObject.put("msgTime", msgTime);
        } catch (JSONException e) {
            Logger.error("NotifyUtils", "setNotifyData, JSONException.");
        }
        jsonArray.put(jsonObject);
        LivesSpManager.getInstance().setInnerAppNotifyData(jsonArray.toString());
        return true;
    }

    /**
     * 从acv中获取票夹消息的分类策略
     * 未配置时默认返回一级分类为4的策略
     *
     * @return 票夹消息的分类策略列表
     */
    public static List<ActiveConfig.Other.InnerAppNotifyPolicy> getInnerAppNotifyPolicies() {
        // A configured list, even an empty one, is returned as is; only a null config gets the
        // default single policy of classify 4 with any frameServiceType, built fresh on each call.
        List<ActiveConfig.Other.InnerAppNotifyPolicy> innerAppMsgTypes =
            ActiveConfigCache.getInstance().getInnerAppMsgTypes();
        Logger.info("NotifyUtils", "innerAppMsgTypes is : " + innerAppMsgTypes);
        if (innerAppMsgTypes != null) {
            return innerAppMsgTypes;
        }
        List<ActiveConfig.Other.InnerAppNotifyPolicy> innerAppNotifyPolicies = new ArrayList<>();
        ActiveConfig.Other.InnerAppNotifyPolicy itemType = new ActiveConfig.Other.InnerAppNotifyPolicy();
        itemType.setClassify(4);
        itemType.setFrameServiceType(-1);
        innerAppNotifyPolicies.add(itemType);
        return innerAppNotifyPolicies;
    }

    /**
     * 获取通知图片的url
     *
     * @param data 数据
     * @return 图片的url
     */
    public static String getNotifyImgUrl(SrvMsgData data) {
        // Missing data or basicMsgData gives an empty string. Otherwise the message's own notify
        // image wins, and the service image is the fallback only for classify 2 with
        // frameServiceType 10004; in every other case the original, possibly empty or null, value
        // is returned.
        if (data == null) {
            Logger.debugObject("NotifyUtils", "data is null.");
            return "";
        }
        BasicMsgData basicMsgData = data.getBasicMsgData();
        if (basicMsgData == null) {
            Logger.debugObject("NotifyUtils", "basicMsgData is null.");
            return "";
        }
        String notifyImgUrl = basicMsgData.getNotifyImgUrl();
        if (StringUtils.isNotEmpty(notifyImgUrl)) {
            Logger.debugObject("NotifyUtils", "notifyImgUrl is not empty.");
            return notifyImgUrl;
        } else if (data.getClassify() == 2
            && data.getFrameServiceType() == 10004) {
            Logger.debugObject("NotifyUtils", "getServiceImgUrl.");
            return data.getServiceImgUrl();
        }
        return notifyImgUrl;
    }

    /**
     * 三级分类在acv中 返回 true 反之 返回false
     *
     * @param srvMsgData 业务消息
     * @return true or false
     */
    public static boolean isInnerAppNotify(SrvMsgData srvMsgData) {
        if (srvMsgData == null) {
            return false;
        }

        int frameServiceType = srvMsgData.getFrameServiceType();
        int classify = srvMsgData.getClassify();
        List<ActiveConfig.Other.InnerAppNotifyPolicy> innerAppMsgTypes = NotifyUtils.getInnerAppNotifyPolicies();
        // An empty configured list turns off inner-app routing entirely.
        if (ArrayUtils.isNullOrEmpty(innerAppMsgTypes)) {
            return false;
        }

        if (!matchesInnerAppPolicy(frameServiceType, classify, innerAppMsgTypes)) {
            return false;
        }
        return true;
    }

    /**
     * 保存当前用户的弹出时间，并清理过期的记录
     *
     * @param sendTime 发送时间
     * @param msgId 消息id
     */
    public static void setNotifyData(String msgId, long sendTime) {
        // Without a signed-in user id nothing is recorded.
        String uid = UserInfoManager.getUserId();
        if (StringUtils.isEmpty(uid)) {
            Logger.error("NotifyUtils", "setNotifyData, user id is null.");
            return;
        }
        String data = LivesSpManager.getInstance().getInnerAppNotifyData();
        // saveNotifyData handles the first write; past this point data is non-empty.
        if (saveNotifyData(msgId, sendTime, uid, data)) {
            return;
        }
        try {
            JSONArray oldJsonArray = new JSONArray(data);
            JSONArray newJsonArray = new JSONArray();
            boolean isExit = false;
            // Drops entries older than displayInvalidTime whatever their uid, so other users'
            // records expire here too. Example: with displayInvalidTime 60 000, an entry alerted
            // 90 000 ms ago is dropped.
            for (int i = 0; i < oldJsonArray.length(); i++) {
                JSONObject jsonObject = oldJsonArray.getJSONObject(i);
                long alertTime = jsonObject.optLong("alertTime");
                if (System.currentTimeMillis() - alertTime <= ActiveConfigCache.getInstance().getDisplayInvalidTime()) {
                    newJsonArray.put(jsonObject);
                }
            }
            // Only the first surviving entry of the current user is updated in place; if none
            // survived pruning, a new one is appended below.
            for (int i = 0; i < newJsonArray.length(); i++) {
                JSONObject jsonObject = newJsonArray.getJSONObject(i);
                if (uid.equals(jsonObject.optString("uid"))) {
                    jsonObject.put("alertTime", System.currentTimeMillis());
                    jsonObject.put("msgId", msgId);
                    jsonObject.put("msgTime", sendTime);
                    isExit = true;
                    break;
                }
            }

            if (!isExit) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("alertTime", System.currentTimeMillis());
                    jsonObject.put("uid", uid);
                    jsonObject.put("msgId", msgId);
                    jsonObject.put("msgTime", sendTime);
                } catch (JSONException e) {
                    Logger.error("NotifyUtils", "setNotifyData, JSONException..");
                }
                newJsonArray.put(jsonObject);
            }
            // The pruned and updated array replaces the stored value; if the old data cannot be
            // parsed, nothing is written and the store keeps its old value.
            LivesSpManager.getInstance().setInnerAppNotifyData(newJsonArray.toString());
        } catch (JSONException e) {
            Logger.error("NotifyUtils", "setNotifyData, JSONException...");
        }
    }
}
