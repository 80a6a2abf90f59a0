/*
 * Decides whether an in-app floating notification is shown for a service message, and reports each
 * outcome. Messages either arrive pushed through sendInnerNotify or are pulled by
 * queryHbmNotifyData, which builds a query from the configured policies and hands the newest
 * result to showLatestNotify. Both paths end in showInnerAppNotify, which checks the message's
 * age, the top activity and NotifyUtils before posting the view. A delayed handler message from
 * scheduleCheck triggers the pull, and the pending flag records a pull that found the app in the
 * background. The reported codes are "0" shown, "1" expired or wrong type, "2" background and "3"
 * refused.
 */
package com.huawei.lives.notify.innerappnotify;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.req.Query;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.IHbmListener;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.notify.InnerAppNotify;
import com.huawei.lives.notify.NotifyUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 前台应用内类型主动通知栏
 *
 */
public final class InnerAppNotifyManager {
    /**
     * 主动通知 message状态定义
     */
    public interface MessageStatus {
    }

    /**
     * 消息展示时类型定义
     */
    public interface NotifyShowType {
    }

    /**
     * 主动通知是否展示等原因定义
     */
    public interface NotifyShowResult {
    }

    /**
     * 服务类型
     */
    public interface NotifyType {
    }

    /**
     * Keys of the report map built by reportAlertResult; INNER_APP_ALERT_EVENT is written as the
     * eventType value.
     */
    public interface Event {
        String INNER_APP_ALERT_EVENT = "evtAppInerevtNotifyAlertRes";

        String INNER_APP_ALERT_RES = "innerAppAlertRes";

        String INNER_APP_ALERT_ID = "alertId";

        String INNER_APP_SEND_TIME = "sendTime";

        String MSG_ID = "msgId";

        String PUB_ID = "pubId";

        String CLASSIFY = "classify";

        String FRAME_SERVICE_TYPE = "frameServiceType";

        String BATCH_MSG_ID = "batchMsgId";
    }

    private static final int MSG_CHECK_DISPLAY = 1;

    /**
     * Milliseconds between a passed check and the creation of the float view.
     */
    private static final int DELAY_NOTIFY_TIME = 500;

    public static final InnerAppNotifyManager INSTANCE = new InnerAppNotifyManager();

    /**
     * Guards queryHbmNotifyData against overlapping calls; it covers only the synchronous part,
     * because it is cleared when that method returns.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    // 界面不在前台时是否有待处理的通知
    public boolean pending = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this singleton; a
     * MSG_CHECK_DISPLAY message runs a pull that may mark pending.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CHECK_DISPLAY) {
                queryHbmNotifyData(true);
            }
        }
    };

    public static InnerAppNotifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Set to true by showLatestNotify when a deferrable pull finds the app in the background;
     * queryHbmNotifyData and event 44 clear it.
     */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean value) {
        this.pending = value;
    }

    /**
     * 账号有效性
     *
     * @return 有效性
     */
    public boolean isAccountValid() {
        // The checks run in order and the first failure logs and returns false: app login, then
        // account login, then child and oversea accounts are rejected.
        if (!HmsManager.isAppLogin()) {
            Logger.info("InnerAppNotifyManager", "app is not login.");
            return false;
        }
        if (!HmsManager.isHwLoggedIn()) {
            Logger.info("InnerAppNotifyManager", "HwLogin is not login.");
            return false;
        }
        if (UserInfoManager.isChildAccount()) {
            Logger.info("InnerAppNotifyManager", "account is child.");
            return false;
        }
        if (UserInfoManager.isOverseaAccount()) {
            Logger.info("InnerAppNotifyManager", "account is oversea.");
            return false;
        }
        return true;
    }

    /**
     * The callers in this class check the foreground state first. A message older than the
     * configured invalid time is rejected: with a limit of 60000 ms, a message sent 90000 ms ago
     * gives 90000 > 60000 and is reported as "1".
     */
    public final void showInnerAppNotify(SrvMsgData msgData) {
        if (msgData == null) {
            Logger.warn("InnerAppNotifyManager", "showInnerAppNotify, msgData is null.");
            return;
        }
        // 当前时间与消息发送时间之差超过失效时间，不弹出并上报【弹出结果为1】
        if (System.currentTimeMillis() - msgData.getSendTime() > ActiveConfigCache.getInstance()
            .getMsgInvalidTimeMillis()) {
            Logger.info("InnerAppNotifyManager", "showInnerAppNotify, msg over invalid time.");
            reportAlertResult(msgData, "1");
            return;
        }
        // 检测topActivity页面状况
        Activity activity = BaseActivity.getTopActivity();
        // Only a live top activity other than MainActivity blocks the notification, and this case
        // is not reported; when the top activity is not alive, the check passes.
        if (BaseActivity.isActivityAlive(activity) && !(activity instanceof MainActivity)) {
            Logger.info("InnerAppNotifyManager", "showInnerAppNotify, is not MainActivity.");
            return;
        }

        // 弹出前二次判断是否展示【弹出结果为3】
        if (NotifyUtils.canShowNotify(true, msgData, false)) {
            Logger.info("InnerAppNotifyManager", "send inner notify.");
            // 消息通知 延迟弹窗
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    InnerAppNotify.getInstance().createFloatView(msgData);
                }
            }, DELAY_NOTIFY_TIME);
            reportAlertResult(msgData, "0");
            NotifyUtils.setNotifyData(msgData.getMsgId(), msgData.getSendTime());
        } else {
            reportAlertResult(msgData, "3");
            Logger.info("InnerAppNotifyManager", "not canShowNotify.");
        }
    }

    /**
     * 拉取主动通知数据
     *
     * @param deferIfBackground 如果界面不在前台是否需要延期处理
     */
    public void queryHbmNotifyData(boolean deferIfBackground) {
        // A second concurrent caller logs and returns at once, without cancelling the scheduled
        // check or clearing pending.
        if (!running.compareAndSet(false, true)) {
            Logger.error("InnerAppNotifyManager", "running task exists");
            return;
        }

        try {
            // Cancels any scheduled check, because this pull replaces it, and clears pending
            // before querying.
            mHandler.removeMessages(MSG_CHECK_DISPLAY);
            setPending(false);

            List<ActiveConfig.Other.InnerAppNotifyPolicy> types = NotifyUtils.getInnerAppNotifyPolicies();
            // Returning here still passes through finally, so running is released.
            if (ArrayUtils.isNullOrEmpty(types)) {
                Logger.info("InnerAppNotifyManager", "queryHbmNotifyData, types is empty.");
                return;
            }

            Query query = Query.build();
            for (ActiveConfig.Other.InnerAppNotifyPolicy policy : types) {
                // A policy is kept when either classify or frameServiceType is non-negative:
                // classify -1 with frameServiceType 3 is kept, while both at -1 is skipped. Every
                // kept policy adds one filter with the same fixed remaining arguments.
                if (policy != null
                    && (policy.getClassify() >= 0 || policy.getFrameServiceType() >= 0)) {
                    query.and(Query.QueryFilter.createByFilter(policy.getFrameServiceType(),
                        policy.getClassify(), false, 1, 0, 0L));
                }
            }

            HbmSdkUtils.queryMsgList(query, new IHbmListener<SrvMsgCards>() {
                @Override
                public void onResult(HbmResult<SrvMsgCards> hbmResult) {
                    // Each failure (null result, null code, non-zero code, null cards) ends the
                    // pull without a report; only code 0 with cards reaches showLatestNotify.
                    if (hbmResult == null) {
                        Logger.error("InnerAppNotifyManager",
                            "queryHbmNotifyData, hbmResult is empty.");
                        return;
                    }
                    final HbmCode hbmCode = hbmResult.getHbmCode();
                    if (hbmCode == null) {
                        Logger.error("InnerAppNotifyManager", "queryHbmNotifyData, hbmCode is empty.");
                        return;
                    }
                    int code = hbmCode.getCode();
                    Logger.info("InnerAppNotifyManager", "code: " + code);
                    if (code != 0) {
                        return;
                    }
                    final SrvMsgCards result = hbmResult.getResult();
                    if (result == null) {
                        Logger.error("InnerAppNotifyManager", "queryHbmNotifyData, result is null.");
                        return;
                    }
                    // deferIfBackground is the value captured from the outer call.
                    showLatestNotify(result.getSrvMsgDataList(), deferIfBackground);
                }
            });
        } finally {
            // Runs when queryMsgList returns, so a listener that is invoked later runs with
            // running already set back to false.
            Logger.info("InnerAppNotifyManager", "end");
            running.compareAndSet(true, false);
        }
    }

    /**
     * 上报弹窗的结果
     *
     * @param msgData 弹窗数据
     * @param messageStatus 通知弹出结果状态
     */
    public final void reportAlertResult(SrvMsgData msgData, String messageStatus) {
        // A fresh UUID identifies each report; with a null msgData only eventType, result and
        // alert id are sent. The LinkedHashMap keeps the keys in insertion order.
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("eventType", Event.INNER_APP_ALERT_EVENT);
        reportMap.put(Event.INNER_APP_ALERT_RES, messageStatus);
        reportMap.put(Event.INNER_APP_ALERT_ID, UuidUtils.generate());

        if (msgData != null) {
            reportMap.put(Event.MSG_ID, msgData.getMsgId());
            reportMap.put(Event.INNER_APP_SEND_TIME, String.valueOf(msgData.getSendTime()));
            reportMap.put(Event.PUB_ID, msgData.getPubId());
            reportMap.put(Event.CLASSIFY, String.valueOf(msgData.getClassify()));
            reportMap.put(Event.FRAME_SERVICE_TYPE, String.valueOf(msgData.getFrameServiceType()));
            reportMap.put(Event.BATCH_MSG_ID, msgData.getBatchMsgId());
        }
        ReportEventUtil.reportEventDataAsync(reportMap);
    }

    /**
     * Entry point for a pushed service message: non-inner-app types report "1", a background app
     * reports "2" without setting pending, and all other messages go on to showInnerAppNotify.
     */
    public void sendInnerNotify(SrvMsgData data) {
        if (data == null) {
            Logger.error("InnerAppNotifyManager", "sendInnerNotify, data is null.");
            return;
        }
        if (!NotifyUtils.isInnerAppNotify(data)) {
            Logger.info("InnerAppNotifyManager", "sendInnerNotify, data is not confirm InnerApp types.");
            reportAlertResult(data, "1");
            return;
        }

        // 是否在前台
        if (!AppApplication.getInstance().isAppForeground()) {
            Logger.warn("InnerAppNotifyManager", "showInnerAppNotify: lives is not foreground");
            reportAlertResult(data, "2");
            return;
        }

        showInnerAppNotify(data);
    }

    /**
     * 显示最新的主动通知
     *
     * @param msgDataList 消息数据
     * @param deferIfBackground 如果界面不在前台是否需要延期处理
     */
    public final void showLatestNotify(List<SrvMsgData> msgDataList, boolean deferIfBackground) {
        if (ArrayUtils.isNullOrEmpty(msgDataList)) {
            Logger.error("InnerAppNotifyManager", "showInnerAppNotify, data is empty.");
            return;
        }
        // Picks the largest sendTime; on a tie the earlier entry wins because the comparison is
        // strict. For example, send times 100, 300, 300 select the first 300.
        SrvMsgData latestData = null;
        for (SrvMsgData srvMsgData : msgDataList) {
            if (latestData == null || srvMsgData.getSendTime() > latestData.getSendTime()) {
                latestData = srvMsgData;
            }
        }
        // In the background only the newest message is reported, as "2"; when deferIfBackground is
        // true, pending is also set.
        if (!AppApplication.getInstance().isAppForeground()) {
            Logger.info("InnerAppNotifyManager", "showInnerAppNotify: lives is not foreground : " + deferIfBackground);
            if (deferIfBackground) {
                setPending(true);
            }
            reportAlertResult(latestData, "2");
            return;
        }
        Logger.debugObject("InnerAppNotifyManager", "notifyTimeProcessor.");
        showInnerAppNotify(latestData);
    }

    /**
     * 开始应用内定时任务
     */
    public void scheduleCheck() {
        // Removing first keeps at most one scheduled check queued, so repeated calls restart the
        // delay, taken from getDisplayDelayTime, instead of stacking checks.
        mHandler.removeMessages(MSG_CHECK_DISPLAY);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_DISPLAY, ActiveConfigCache.getInstance()
            .getDisplayDelayTime());
    }
}
