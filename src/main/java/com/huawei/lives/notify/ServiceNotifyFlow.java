/*
 * Listens on the event dispatcher and keeps service-message notifications in step with app events.
 * Two event ids dismiss every service notification, one delivers an HBM SrvMsgData to be
 * classified, and one re-checks the HBM agreement and dismisses service notifications when it is
 * not granted. Classified messages that take the inner-app path, or that canShowNotify refuses,
 * are dispatched again as event 45.
 */
package com.huawei.lives.notify;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.notify.bean.Type;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.LinkedHashMap;

public class ServiceNotifyFlow extends Flow implements Dispatcher.Handler {

    /**
     * attach时间回调
     *
     * @param dispatcher Dispatcher 事件分发器
     */
    @Override
    public void attach(Dispatcher dispatcher) {
        // Only these four ids reach handleEvent, so a new case there must also be registered here.
        dispatcher.registerHandler(this, 16,
            22, 27, 20);
    }

    public final void refreshServiceNotify() {
        // 如果已经授权，不停掉服务通知消息
        HbmSdkUtils.queryHbmAgreementState(AppApplication.getInstance().getTopActivity())
            .thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    // A granted agreement keeps the notifications; a false or unavailable result,
                    // with false as the fallback, dismisses every service notification.
                    if (PromiseUtils.getBooleanResult(result, false)) {
                        return;
                    }

                    // 未授权，需要停掉服务通知消息，所以这边要停止掉所有的服务通知消息
                    NotifyManager.getInstance().dismissAllByType(Type.NotificationType.SERVICE_MESSAGE);
                }
            });
    }

    /**
     * 处理优化和分级的HBM通知
     *
     * @param srvMsgData data 数据
     */
    public final void handleHbmMessage(SrvMsgData srvMsgData) {
        if (srvMsgData == null) {
            Logger.warn("ServiceNotifyFlow", "handleHbmMessage: data is null");
            return;
        }
        if (srvMsgData.getBasicMsgData() == null) {
            Logger.warn("ServiceNotifyFlow", "handleHbmMessage: basicMsgData is null");
            return;
        }

        // Inner-app messages are always forwarded as event 45 and reported with hbmMsgNotifyRes 1.
        // Other messages are forwarded only when canShowNotify refuses them, without a report, and
        // otherwise nothing happens here.
        if (NotifyUtils.isInnerAppNotify(srvMsgData)) {
            Dispatcher.getInstance().dispatchEvent(45, srvMsgData);
            reportHbmMsgNotifyRes(srvMsgData);
        } else if (!NotifyUtils.canShowNotify(false, srvMsgData, false)) {
            Dispatcher.getInstance().dispatchEvent(45, srvMsgData);
        }
    }

    public final void reportHbmMsgNotifyRes(SrvMsgData srvMsgData) {
        // Same fields as the NotifyManager send report, plus batchMsgId; srvMsgData must be
        // non-null.
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("eventType", "evtNotificationSendHbmMsg");
        reportMap.put("msgId", srvMsgData.getMsgId());
        reportMap.put("sendTime", String.valueOf(srvMsgData.getSendTime()));
        reportMap.put("pubId", srvMsgData.getPubId());
        reportMap.put("classify", String.valueOf(srvMsgData.getClassify()));
        reportMap.put("frameServiceType", String.valueOf(srvMsgData.getFrameServiceType()));
        reportMap.put("hbmMsgNotifyRes", "1");
        reportMap.put("batchMsgId", srvMsgData.getBatchMsgId()); // 批量ID
        ReportEventUtil.reportEventDataAsync(reportMap);
    }

    /**
     * 事件回调
     *
     * @param id event id
     * @param event event body
     */
    @Override
    public void handleEvent(int id, Object event) {
        Logger.warn("ServiceNotifyFlow", "handleEvent: event -- " + id);
        switch (id) {
            case 16:
            case 27:
                NotifyManager.getInstance().dismissAllByType(Type.NotificationType.SERVICE_MESSAGE);
                break;
            case 22:
                // The cast result is passed on as is; handleHbmMessage itself rejects null data.
                handleHbmMessage(ClassCastUtils.cast(event, SrvMsgData.class));
                break;
            case 20:
                refreshServiceNotify();
                break;
            default:
                break;
        }
    }
}
