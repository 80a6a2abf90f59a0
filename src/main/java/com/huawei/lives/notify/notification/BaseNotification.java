package com.huawei.lives.notify.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.huawei.lives.R;
import com.huawei.lives.notify.bean.Args;
import com.huawei.lives.notify.bean.Constants;
import com.huawei.lives.notify.bean.Type;
import com.huawei.lives.notify.bean.message.BaseNotifyMessage;
import com.huawei.lives.notify.server.INotifyServer;
import com.huawei.lives.notify.server.NotificationServerImpl;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Base class for notifications built from a notify message.
 */
public abstract class BaseNotification<T extends BaseNotifyMessage> {
    /**
     * notify server
     */
    public static final INotifyServer notifyServer = new NotificationServerImpl();

    /**
     * Used both as the NotificationManager id and as the id stored in the action intent. Two
     * instances with the same id replace each other's notification.
     */
    public int notificationId;

    /**
     * Empty or null titles become "" only on the custom-view and styled paths. The plain content
     * path passes the value as it is.
     */
    public CharSequence title;

    public CharSequence contentText;

    public Bitmap largeIcon;

    // show the notification time, that is, the setWhen method.
    public boolean showWhen = true;

    // Set the notification status, whether the notification is ongoing.
    public boolean ongoing = false;

    // show ticker content
    public CharSequence ticker;

    // Set luminaire, sound, and shock.
    public boolean useDefaults = true;

    // small item icon
    public int smallIconRes = R.drawable.app_logo;

    // is showing
    public boolean showing;

    /**
     * Copied into every action intent through Args, so a null type is carried into the intent too.
     */
    public Type.NotificationType type;

    /**
     * Holds the last message given to show(). It is stored even when the server then fails to
     * display it.
     */
    public T message;

    /**
     * notification
     *
     * @param type notification type
     * @param notificationId notification id
     */
    public BaseNotification(Type.NotificationType type, int notificationId) {
        this.notificationId = notificationId;
        this.type = type;
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // Cancels through the shared server and clears the flag whether or not a notification with
        // this id is still posted.
        Logger.info("SimpleNotification", "dismiss, id:" + getNotificationId());
        notifyServer.cancel(getNotificationId());
        setShowing(false);
    }

    /**
     * get createActionIntent
     *
     * @param notifyId notification id
     * @param messageDataMessage message stored in the intent
     * @param actionType action type
     * @return pending intent
     */
    public PendingIntent createActionIntent(int notifyId, T messageDataMessage, int actionType) {
        // Stays null when there is no message, so the intent carries no stored arguments.
        String args = null;

        if (messageDataMessage != null) {
            args = messageDataMessage.store();
        }

        Args intentArgs = new Args(notifyId, args, actionType, type);
        Intent intent = intentArgs.toIntent();
        Logger.debugObject("SimpleNotification", "actionType :" + actionType);

        // The action and package are set on the built intent, so the broadcast is limited to this
        // app's package.
        intent.setAction("com.huawei.lives.action.NOTIFICATION_OPERATE");
        try {
            intent.setPackage(ContextUtils.getAppContext().getPackageName());
        } catch (IllegalArgumentException e) {
            Logger.error("ServiceDataMessage", "toIntent IllegalArgumentException");
        }
        // The request code is the truncated current time, so each call gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT therefore does not overwrite the extras of one already attached to
        // another notification. Two calls in the same millisecond would still share one.
        return PendingIntent.getBroadcast(ContextUtils.getAppContext(),
                (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * on create
     *
     * @param context context
     * @param data message data
     * @return notification
     */
    public Notification buildNotification(Context context, T data) {
        // The server treats a null result as a failed show.
        if (context == null) {
            Logger.warn("SimpleNotification", "onCreate fail (Context is null), id:" + getNotificationId());
            return null;
        }

        Logger.info("SimpleNotification", "onCreate, notify id:" + getNotificationId());

        Notification.Builder mMMBuilder = new Notification.Builder(context);
        mMMBuilder.setShowWhen(showWhen);
        mMMBuilder.setSmallIcon(smallIconRes);
        if (SysUtils.isOreoOrLater()) {
            // The server creates the channel from this id before posting. On Oreo and later a
            // notification without a channel is not shown.
            mMMBuilder.setChannelId(Constants.packageName);
        }
        applyAlertSettings(context, mMMBuilder);
        // Ongoing notifications stay after a tap and are left out of the server's list of
        // dismissible ids.
        if (ongoing) {
            mMMBuilder.setOngoing(true)
                    .setAutoCancel(false).setPriority(Notification.PRIORITY_MAX);
        } else {
            mMMBuilder.setAutoCancel(true);
        }

        applyTicker(mMMBuilder);

        // Action type 0 is used for the tap. Subclasses may override createActionIntent to return
        // an activity intent instead of this broadcast.
        mMMBuilder.setContentIntent(createActionIntent(getNotificationId(), data, 0));
        // A non-null style takes precedence. createContentView and createBigContentView are then
        // never called.
        Notification.Style style = createStyle(data);
        if (style != null) {
            // build styled notification
            return buildStyledNotification(mMMBuilder, style);
        } else {
            // build content notification
            return buildContentNotification(data, mMMBuilder);
        }
    }

    /**
     * Configure notification with alert.
     *
     * @param context Context
     * @param builder Notification builder object
     */
    public final void applyAlertSettings(Context context, Notification.Builder builder) {
        //setOnlyAlertOnce is alert once, no vibrate or light during the update.
        if (useDefaults) {
            // With defaults on, every re-post with the same id alerts again. With them off, only
            // the first post alerts.
            builder.setOnlyAlertOnce(false);
            // Set luminaire, sound, and shock.
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setOnlyAlertOnce(true);
        }
    }

    /**
     * Build content notification.
     *
     * @param data    BaseNotifyMessage
     * @param builder Notification builder
     * @return Notification object
     */
    public final Notification buildContentNotification(T data, Notification.Builder builder) {
        RemoteViews contentView = createContentView(data);
        RemoteViews bigContentView = createBigContentView(data);
        // on supporting environment and bigContentView is not null
        if (SysUtils.isSupported() && bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }

        if (contentView != null) {
            // set notification content view.
            builder.setContent(contentView);
            builder.setContentTitle(TextUtils.isEmpty(title) ? "" : title);
        } else {
            builder.setContentText(contentText).setContentTitle(title);
        }

        Notification notification = builder.build();

        // on not supporting environment and bigContentView is not null, DO
        // This parameter need to be set after Builder.build which returns Notification object.
        if (!SysUtils.isSupported() && bigContentView != null) {
            // set big content view
            notification.bigContentView = bigContentView;
        }

        return notification;
    }

    /**
     * build styled notification
     *
     * @param builder      builder for notification
     * @param notifyStyle  notification style
     * @return styled notification
     */
    public final Notification buildStyledNotification(Notification.Builder builder,
                                                 Notification.Style notifyStyle) {
        Notification.Builder builderNew = builder.setStyle(notifyStyle)
                .setContentText(TextUtils.isEmpty(contentText) ? "" : contentText)
                .setContentTitle(TextUtils.isEmpty(title) ? "" : title);

        // The large icon is set only when present, so a null bitmap leaves the builder's default.
        if (largeIcon == null) {
            return builderNew.build();
        } else {
            return builderNew
                    .setLargeIcon(largeIcon)
                    .build();
        }
    }

    public final void applyTicker(Notification.Builder notificationBuilder) {
        //When the notification pops up, a string is displayed in the status bar.
        //Generally, it is followed by an icon.
        // However, if no icon is added, this string is displayed in the status bar.
        if (!TextUtils.isEmpty(ticker)) {
            notificationBuilder.setTicker(ticker);
        }
    }

    /**
     * show
     *
     * @param data message data
     * @return true: success; false: failed
     */
    public boolean show(T data) {
        if (data == null) {
            Logger.warn("SimpleNotification", "show: message is null");
            return false;
        }
        // The timestamp is taken at show time, before the server builds the notification.
        data.setCreateTime(System.currentTimeMillis());
        this.message = data;

        boolean result = notifyServer.show(this, data);
        if (result) {
            // showing only flips to true on success. A failed show leaves the previous value
            // unchanged.
            setShowing(true);
        }
        return result;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Type.NotificationType getType() {
        return type;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    /**
     * create big notification view.
     *
     * @param data data for notification
     * @return content view
     */
    public RemoteViews createBigContentView(T data) {
        // Returning null means no expanded custom view. Subclasses override this hook,
        // createContentView and createStyle to shape the notification.
        return null;
    }

    /**
     * create notification view.
     *
     * @param data data for notification
     * @return content view
     */
    public RemoteViews createContentView(T data) {
        return null;
    }

    /**
     * create notification style.
     *
     * @param data data for notification
     * @return notification style
     */
    public Notification.Style createStyle(T data) {
        return null;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
