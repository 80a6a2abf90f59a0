package com.huawei.lives.notify.server;

import androidx.annotation.MainThread;

import com.huawei.lives.notify.bean.message.BaseNotifyMessage;
import com.huawei.lives.notify.notification.BaseNotification;

/**
 * INotify server.
 *
 */
public interface INotifyServer<T extends BaseNotifyMessage> {
    /**
     * show
     *
     * @param simpleNotification single notification
     * @param data       notification data
     * @return true: show success; false: show fail;
     */
    @MainThread
    boolean show(BaseNotification<T> simpleNotification, T data);

    /**
     * cancel
     *
     * @param notifyId id of notification to cancel
     * @return true: cancel success; false: cancel fail;
     */
    boolean cancel(int notifyId);

    /**
     * cancel all
     *
     * @return true: cancel success; false: cancel fail;
     */
    boolean cancelAll();
}
