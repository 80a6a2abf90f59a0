/*
 * Receives HMS push messages and new push tokens. A message is dropped without privacy consent.
 * Otherwise its data payload is parsed as JSON into a MessageBean and shown as a notification only
 * when its show type is 2 and both the channel and app notifications are enabled. After parsing,
 * every outcome is reported through NotificationBarReport with its own status values. Tapping the
 * notification opens FakePushActivity with the message's fn, id and title. A new token is passed
 * to PushTokenService and marked as changed, unless isChildOrOversea holds.
 */
package com.huawei.lifeservice.basefunction.controller.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.lifeservice.basefunction.controller.push.bean.MessageBean;
import com.huawei.lifeservice.basefunction.controller.report.NotificationBarReport;
import com.huawei.lifeservice.basefunction.ui.usercenter.FakePushActivity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 华为离线推送消息接收器
 */
public class HuaWeiPushReceiver extends HmsMessageService {
    private static final String TAG = "HuaWeiPushReceiver";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.info(TAG, "onMessageReceived is called");

        if (remoteMessage == null) {
            Logger.error(TAG, "Received message entity is null!");
            return;
        }

        // Without privacy consent the payload is never parsed or reported.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info(TAG, "notify, agree is false.");
            return;
        }

        Context context = ContextUtils.getAppContext();

        Logger.info(TAG, "receive push message");

        String remoteMsg = remoteMessage.getData();

        // A null parse result is reported with "0" as the message id and an empty title, since
        // there is no message to take them from.
        MessageBean pushMessage = JSON.parseObject(remoteMsg, MessageBean.class);
        if (pushMessage == null) {
            NotificationBarReport.reportNotificationBar("0", "0", "",
                    "0", "0");
            Logger.error(TAG, "pushMessage is null!");
            return;
        }
        // Every parsed message is reported once on arrival, before any filtering. Each later exit
        // adds a second report with its outcome.
        NotificationBarReport.reportNotificationBar(pushMessage.getMsgId(), "0", pushMessage.getNtitle(),
                "", "0");

        // 2: show as notification
        if (2 != pushMessage.getShowType()) {
            Logger.error(TAG, "msg show type error:" + pushMessage.getShowType());
            NotificationBarReport.reportNotificationBar(pushMessage.getMsgId(), "0", pushMessage.getNtitle(),
                    "1", "1");
            return;
        }
        Logger.info(TAG, "Message----pushMessage.getShow_type() = HuaWeiPushManager.SHOW_TYPE_NOTIFICATION");

        Notification.Builder builder;
        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app's package name, and the builder below uses the same id.
        String channel = context.getPackageName();

        // Notification channels exist only on API 26 and above. Older versions skip both the
        // channel creation and the per-channel check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channel, "HwLivesChannle",
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            // 获取频道是否禁止
            boolean channelEnabled = SysUtils.isNotificationChannelEnabled(context, notificationChannel.getId());
            if (!channelEnabled) {
                NotificationBarReport.reportNotificationBar(pushMessage.getMsgId(), "0",
                        pushMessage.getNtitle(), "3", "1");
                Logger.error(TAG, "msg show type error:" + pushMessage.getShowType());
                return;
            }
        }

        // This app-wide check runs on every API level.
        if (!SysUtils.areNotificationsEnabled(ContextUtils.getAppContext())) {
            NotificationBarReport.reportNotificationBar(pushMessage.getMsgId(), "0",
                    pushMessage.getNtitle(), "2", "1");
            Logger.error(TAG, "msg show type error:" + pushMessage.getShowType());
            return;
        }

        Intent intentActivity = new Intent(context, FakePushActivity.class);
        intentActivity.putExtra("extra_push_notification", pushMessage.getFn());
        intentActivity.putExtra("msgId", pushMessage.getMsgId());
        intentActivity.putExtra("msgTitle", pushMessage.getNtitle());
        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an activity.
        intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Current milliseconds are cut to an int, which may be negative; only their differences
        // matter. Distinct request codes keep FLAG_UPDATE_CURRENT from overwriting the extras of
        // an earlier notification's PendingIntent.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intentActivity,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setWhen(0)
                .setTicker(pushMessage.getNmessage())
                .setContentTitle(pushMessage.getNtitle())
                .setContentText(pushMessage.getNmessage())
                .setSmallIcon(R.drawable.hilives_small_icon)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A time-based id keeps a new message from replacing an earlier notification.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
        NotificationBarReport.reportNotificationBar(pushMessage.getMsgId(), "0", pushMessage.getNtitle(),
                "", "1");
    }

    /**
     * The super call runs first; PushTokenService and the change flag are updated only afterwards.
     */
    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);

        Logger.info(TAG, "onNewToken  receiver!");

        // When isChildOrOversea holds, the token is neither reported nor marked as changed.
        if (PushTokenService.getInstance().isChildOrOversea()) {
            return;
        }

        // 本地保存+上报
        PushTokenService.getInstance().reportPushToken(token);
        // 标志token变化状态
        HuaWeiPushManager.setPushTokenUploaded(true);
    }
}
