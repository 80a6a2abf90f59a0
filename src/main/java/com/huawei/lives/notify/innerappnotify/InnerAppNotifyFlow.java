/*
 * Subscribes to five dispatcher events and maps each one to an in-app notification action:
 * rescheduling the check, running a pending check, handling a received service message, or
 * removing the floating view. All of the work is delegated to the InnerAppNotifyManager and
 * InnerAppNotify singletons.
 */
package com.huawei.lives.notify.innerappnotify;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.lives.notify.InnerAppNotify;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 应用内主动通知
 */
public class InnerAppNotifyFlow extends Flow implements Dispatcher.Handler {
    @Override
    public void attach(Dispatcher core) {
        // The ids registered here must match the case labels below; an id that is registered but
        // not handled falls through to default.
        core.registerHandler(this, 43, 44, 45, 16, 27);
    }

    @Override
    public void handleEvent(int eventType, Object data) {
        Logger.warn("InnerAppNotifyFlow", "handleEvent: event: " + eventType);
        switch (eventType) {
            // 重新安排应用内通知检查
            case 43:
                InnerAppNotifyManager.getInstance().scheduleCheck();
                break;

            // 处理待处理的应用内通知检查
            case 44:
                // pending is cleared before the account check, so an invalid account still drops
                // the pending state.
                InnerAppNotifyManager.getInstance().setPending(false);
                if (!InnerAppNotifyManager.getInstance().isAccountValid()) {
                    Logger.info("InnerAppNotifyFlow", "account is invalid.");
                    return;
                }
                // Passing false means that if the app is in the background, the result is reported
                // without marking pending again.
                InnerAppNotifyManager.getInstance().queryHbmNotifyData(false);
                break;

            // 收到的服务消息
            case 45:
                // sendInnerNotify logs and returns when it receives a null result.
                SrvMsgData result = ClassCastUtils.cast(data, SrvMsgData.class);
                InnerAppNotifyManager.getInstance().sendInnerNotify(result);
                break;

            // 移除浮窗
            case 16:
            case 27:
                InnerAppNotify.getInstance().removeFloatView();
                break;

            default:
                break;
        }
    }

}
