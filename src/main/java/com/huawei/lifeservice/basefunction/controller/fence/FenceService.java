/*
 * Turns a geofence trigger into a user notification and reports each outcome. Binding with the
 * geofence action starts the flow in onBind, which checks privacy, the action, the fence id and
 * three notify settings, then queries the fence message asynchronously. handleFenceMsgResult
 * passes the response to processResp, which validates it and calls showNotification. That method
 * posts the notification with a content intent from buildContentIntent aimed at InnerReceiver.
 * Every exit reports through FenceReport.reportFenceShow with a reason code and a type code, and
 * an empty reason marks success.
 */
package com.huawei.lifeservice.basefunction.controller.fence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.FenceMsgResp;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

import java.security.SecureRandom;
import java.util.ArrayList;

public class FenceService extends Service {
    /**
     * Always returns a new empty Binder. The real work is side effects started here, and the
     * message query finishes after onBind has returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("NoticeFence-FenceService", "onBind");
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info("NoticeFence-FenceService", "onBind  has not agress privacy.");
            return new Binder();
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        if (!"com.huawei.hms.location.action.common.geofence".equals(action)) {
            Logger.info("NoticeFence-FenceService", "action not fence");
            return new Binder();
        }
        String fenceId = IntentUtils.safeGetStringExtra(safeIntent, "fenceId");
        if (TextUtils.isEmpty(fenceId)) {
            Logger.info("NoticeFence-FenceService", "fenceId empty");
            // A missing fence id still reports, with "0" in every field; the non-empty reason
            // makes it a failure record.
            FenceReport.reportFenceShow("0", "0", "0", "0", "0");
            return new Binder();
        }
        // Records receipt of the trigger as a success record (empty reason) before any settings
        // are checked.
        FenceReport.reportFenceShow(fenceId, "0", "0", "", "0");
        // All three notification settings must be on. If any is off, reason "1" is reported and no
        // query is made.
        if (!LivesSpManager.getInstance().isBusinessNotifyEnable()
                || !LivesSpManager.getInstance().isThirdAdvertNotifyEnable()
                || !LivesSpManager.getInstance().isHwAdvertNotifyEnable()) {
            Logger.info("NoticeFence-FenceService", "isBusinessNotifyEnable false");
            FenceReport.reportFenceShow(fenceId, "0", "0", "1", "1");
            return new Binder();
        }

        // The callback runs later, when the promise completes, so its reports come after this
        // method has returned.
        ServiceInterface.getInstance()
                .queryFenceMsg2(fenceId)
                .onComplete(result -> handleFenceMsgResult(fenceId, result));
        return new Binder();
    }

    private void handleFenceMsgResult(String fenceId, Promise.Result<FenceMsgResp> result) {
        Logger.info("NoticeFence-FenceService", "getFenceMsgAsync result");
        // A null result object reports reason "2"; a non-null result with a null payload is
        // handled by processResp.
        if (result != null) {
            FenceMsgResp resp = result.getResult();
            processResp(resp, fenceId);
        } else {
            FenceReport.reportFenceShow(fenceId, "0", "0", "2", "1");
        }
    }

    /**
     * scene receives the fence id. Checks run in order and each reports reason "2" on failure: a
     * non-null response, code "200", a non-empty list, a non-null first entry, non-empty title and
     * content, and at least one of deeplink, rpk url or web url. Only the first list entry is
     * used.
     */
    public final void processResp(FenceMsgResp resp, String scene) {
        Logger.info("NoticeFence-FenceService", "processResp");
        if (resp == null) {
            Logger.info("NoticeFence-FenceService", "resp null");
            FenceReport.reportFenceShow(scene, "0", "0", "2", "1");
            return;
        }
        if (!"200".equals(resp.getCode())) {
            Logger.info("NoticeFence-FenceService", "resp not CODE_SUCCESS");
            FenceReport.reportFenceShow(scene, "0", "0", "2", "1");
            return;
        }
        ArrayList<FenceMsgResp.FenceMsg> fenceMsgList = resp.getFenceMsg();
        if (fenceMsgList == null || fenceMsgList.isEmpty()) {
            Logger.info("NoticeFence-FenceService", "FenceMsg list empty");
            FenceReport.reportFenceShow(scene, "0", "0", "2", "1");
            return;
        }
        FenceMsgResp.FenceMsg fenceMsg = fenceMsgList.get(0);
        if (fenceMsg == null) {
            Logger.info("NoticeFence-FenceService", "FenceMsg null");
            FenceReport.reportFenceShow(scene, "0", "0", "2", "1");
            return;
        }
        if (TextUtils.isEmpty(fenceMsg.getTitle()) || TextUtils.isEmpty(fenceMsg.getContent())) {
            Logger.info("NoticeFence-FenceService", "FenceMsg invalid");
            // From here on, the reports include the rule and message ids of the entry.
            FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(), "2",
                    "1");
            return;
        }
        if (TextUtils.isEmpty(fenceMsg.getDeeplink())
                && TextUtils.isEmpty(fenceMsg.getRpkUrl())
                && TextUtils.isEmpty(fenceMsg.getWebUrl())) {
            Logger.info("NoticeFence-FenceService", "FenceMsg url empty");
            FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(), "2",
                    "1");
            return;
        }
        showNotification(fenceMsg, scene);
    }

    /**
     * Reasons "3", "4" and "5" mark notifications disabled, an SDK below O, and the channel turned
     * off. A posted notification reports an empty reason and sends a sead "exposure" event.
     */
    public final void showNotification(FenceMsgResp.FenceMsg fenceMsg, String scene) {
        Logger.info("NoticeFence-FenceService", "FenceMsg notify");
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        boolean areEnabled = manager.areNotificationsEnabled();
        if (!areEnabled) {
            FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(), "3",
                    "1");
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(), "4",
                    "1");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.info("NoticeFence-FenceService", "areNotificationsEnabled true");
            // Uses one channel per package, with an id such as "com.example.app.fence", shared by
            // all fence notifications.
            String channelId = getPackageName() + ".fence";

            Notification.Builder notificationBuilder =
                    new Notification.Builder(this, channelId)
                            .setSmallIcon(getAppIcon())
                            .setContentTitle(fenceMsg.getTitle())
                            .setContentText(fenceMsg.getContent())
                            .setContentIntent(buildContentIntent(fenceMsg, scene))
                            .setStyle(new Notification.BigTextStyle())
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setAutoCancel(true);
            // The picture becomes the large icon only when it loads as a BitmapDrawable with a
            // bitmap; otherwise the notification has no large icon.
            Drawable drawable = ImageLoader.getRoundedDrawable(
                fenceMsg.getPicUrl(), null, null, 20, this);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                }
            }

            Notification notification = notificationBuilder.build();
            NotificationChannel channel =
                    new NotificationChannel(
                            channelId, "fence", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            // Creating a channel whose id already exists does not turn it back on if the user
            // switched it off, so the check below reflects the user's choice.
            manager.createNotificationChannel(channel);
            if (!SysUtils.isNotificationChannelEnabled(channel.getId())) {
                FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(),
                        "5", "1");
                return;
            }
            // A fixed id means a newer fence notification replaces the earlier one instead of
            // stacking.
            manager.notify(2147482981, notification);
            FenceReport.reportFenceShow(scene, fenceMsg.getRuleId(), fenceMsg.getMsgId(),
                    "", "1");
            FenceReport.reportSeadEvent(fenceMsg.getReportEvent(), "exposure");
        }
    }

    /**
     * The extras carry the link, the ids and the optional sead event to InnerReceiver, which opens
     * the link on click. A random request code keeps each PendingIntent distinct, so
     * FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier notification that is still
     * shown.
     */
    public final PendingIntent buildContentIntent(FenceMsgResp.FenceMsg fenceMsg, String fenceId) {
        String link = getActionUrl(fenceMsg);
        Intent intent = new Intent(this, InnerReceiver.class);
        intent.putExtra("url", link);
        intent.putExtra("msgId", fenceMsg.getMsgId());
        intent.putExtra("fenceId", fenceId);
        intent.putExtra("ruleId", fenceMsg.getRuleId());
        if (fenceMsg.getReportEvent() != null) {
            intent.putExtra("seadReportEvent", fenceMsg.getReportEvent());
        }
        return PendingIntent.getBroadcast(this,
            new SecureRandom().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Picks the first non-empty of deeplink, rpk url and web url, in that order. It returns null
     * only if all three are empty, which processResp rules out before a notification is built.
     */
    public final String getActionUrl(FenceMsgResp.FenceMsg fenceMsg) {
        String deeplink = fenceMsg.getDeeplink();
        Logger.info("NoticeFence-FenceService", "getDeeplink ");
        if (!TextUtils.isEmpty(deeplink)) {
            return deeplink;
        }
        String rpkUrl = fenceMsg.getRpkUrl();
        Logger.info("NoticeFence-FenceService", "getRpkUrl ");
        if (!TextUtils.isEmpty(rpkUrl)) {
            return rpkUrl;
        }
        String webUrl = fenceMsg.getWebUrl();
        Logger.info("NoticeFence-FenceService", "getWebUrl ");
        if (!TextUtils.isEmpty(webUrl)) {
            return webUrl;
        }
        return null;
    }

    /**
     * Returns the app's icon resource id, or 0 if the package info cannot be read.
     */
    public final int getAppIcon() {
        try {
            return getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .applicationInfo
                    .icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("NoticeFence-FenceService", "NameNotFoundException when getIcon");
        } catch (Exception e) {
            Logger.info("NoticeFence-FenceService", "Exception when getIcon");
        }
        return 0;
    }
}
