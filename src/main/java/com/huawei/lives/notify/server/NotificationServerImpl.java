/*
 * Posts built notifications to the system NotificationManager and tracks which non-ongoing ids
 * were posted. show asks the notification to build itself with the application context, creates
 * its channel on Oreo and later, stops if the app's channel is disabled, posts it and records the
 * id. cancel and cancelAll remove posted notifications. BaseNotification holds one static
 * instance, so every notification shares notificationIds.
 */
package com.huawei.lives.notify.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.huawei.lives.notify.bean.Constants;
import com.huawei.lives.notify.bean.message.BaseNotifyMessage;
import com.huawei.lives.notify.notification.BaseNotification;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;

/**
 * NotifyServer
 *
 */
public class NotificationServerImpl implements INotifyServer<BaseNotifyMessage> {
    /**
     * Checked for null before each use in this class; createChannelIfNeeded relies on show having
     * checked it.
     */
    public final NotificationManager notificationManager;

    /**
     * Holds the ids of posted non-ongoing notifications in posting order. One id shown twice is
     * kept twice, and cancel leaves the list unchanged, so only cancelAll empties it.
     */
    public ArrayList<Integer> notificationIds = new ArrayList<Integer>();


    public NotificationServerImpl() {
        notificationManager = ClassCastUtils.cast(
                ContextUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE),
                NotificationManager.class);
    }

    @Override
    public boolean cancel(int notifyId) {
        if (null != notificationManager) {
            notificationManager.cancel(notifyId);
        }
        return true;
    }

    @Override
    public boolean cancelAll() {
        if (null != notificationManager) {
            notificationManager.cancelAll();
        }
        clearNotificationIds();
        return true;
    }

    @Override
    public boolean show(BaseNotification<BaseNotifyMessage> simpleNotification, BaseNotifyMessage data) {
        if (simpleNotification == null) {
            Logger.warn("NotificationServerImpl", "show fail, SimpleNotification is null.");
            return false;
        }

        if (data == null) {
            Logger.warn("NotificationServerImpl", "show fail, data is null.");
            return false;
        }

        // onCreate
        Notification messageNotification = ClassCastUtils.cast(
                simpleNotification.buildNotification(ContextUtils.getAppContext(), data),
                Notification.class
        );
        if (messageNotification == null) {
            Logger.warn("NotificationServerImpl", "show fail, onCreate result is null. id:" + simpleNotification.getNotificationId());
            return false;
        }

        if (null != notificationManager) {
            if (SysUtils.isOreoOrLater()) {
                // The channel is created before the enabled check, so it exists even when that
                // check then returns false without posting.
                createChannelIfNeeded(messageNotification.getChannelId());
                // If the notification switch is disabled, no notification is displayed.
                if (!SysUtils.isNotificationChannelEnabled(Constants.packageName)) {
                    return false;
                }
            }
            notificationManager.notify(simpleNotification.getNotificationId(), messageNotification);
            // Ongoing notifications are posted but their ids are not recorded.
            if (!simpleNotification.isOngoing()) {
                // Records the non-resident notification status.
                Logger.info("NotificationServerImpl", "this is a normal notification,add " + simpleNotification.getNotificationId());
                notificationIds.add(simpleNotification.getNotificationId());
            }
        }

        return true;
    }

    /**
     * Creates the notification channel if it does not exist yet.
     */
    public final void createChannelIfNeeded(String channelId) {
        // An empty channel id, such as from a notification built without setChannelId, skips
        // creation. An existing channel is left as it is, so the name and importance set here
        // apply only when the channel is first created.
        if (SysUtils.isOreoOrLater() && !StringUtils.isEmpty(channelId)) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, "HwLivesChannel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public final void clearNotificationIds() {
        notificationIds.clear();
    }
}
