/*
 * Turns a push message into a system notification whose tap opens an in-app deep link.
 * buildNotification copies the message's title, body and optional image into the base fields, then
 * lets the base class build. That build calls the overridden createActionIntent, which resolves
 * the link through resolveDeepLink and wraps it in an activity PendingIntent, and createStyle,
 * whose non-null big-text style sends every push through the base class's styled branch.
 */
package com.huawei.lives.notify.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.notify.bean.Type;
import com.huawei.lives.notify.bean.message.PushDataMessage;
import com.huawei.lives.notify.bean.message.PushMessageNotification;
import com.huawei.lives.router.utils.IntentUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Notification for push messages, opening a deeplink when tapped.
 *
 */
public class PushNotification extends BaseNotification<PushDataMessage> {
    public PushNotification(@NonNull int notificationId) {
        super(Type.NotificationType.PUSH_MESSAGE, notificationId);
    }

    /**
     * deeplinkConversion
     *
     * @param messageDataMessage push message
     * @return deeplink
     */
    public String resolveDeepLink(PushDataMessage messageDataMessage) {
        // The notification and link info are read without null checks, so callers must ensure both
        // exist; createActionIntent checks them, and the value, before calling.
        String linkValue = messageDataMessage.getNotification().getLinkInfo().getValue();
        int linkType = messageDataMessage.getNotification().getLinkInfo().getLinkType();

        // 如果没有配置则直接跳到首页
        if (StringUtils.isEmpty(linkValue)) {
            return "hilives://8";
        }

        switch (linkType) {
            case 4:
                // H5 link
                if (!linkValue.startsWith("hilives:")) {
                    linkValue = "hilives://8/7" + "?url=" + linkValue;
                }
                break;
            case 3:
                // intent link: keep the part between "intent:" and "#"
                String action = StringUtils.substringBetween(linkValue, "intent:", "#");
                // Unlike the other branches, this prefix test has no colon, so any value starting
                // with "hilives" is kept. For example, "intent:abc#Intent;end" yields action "abc"
                // and the link "hilives:abc", while a null action gives the fallback link.
                if (!linkValue.startsWith("hilives")) {
                    linkValue = (action == null) ? "hilives://8" : "hilives:" + action;
                }
                break;
            case 1:

                if (!linkValue.startsWith("hilives:")) {
                    linkValue = "hilives://8/6" + "?url=" + linkValue;

                }
                break;
            default:
                // Any link type other than 1, 3 or 4 discards the value and opens the fallback
                // link.
                linkValue = "hilives://8";
                break;
        }
        return linkValue;
    }

    /**
     * create.
     *
     * @param url url
     * @return Pending Intent
     */
    public final PendingIntent createDeepLinkPendingIntent(String url) {
        Logger.debugObject("PushNotification", "PendingIntent deeplink " + url);
        // The link becomes an Intent limited to this app's package; when parsing gives null, this
        // method returns null and the notification gets no tap action.
        Intent intent = IntentUtils.parseIntent(url, ContextUtils.getAppContext().getPackageName());

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (intent == null) {
            return null;
        }
        // The request code is the current time cast to int, so intents created at different
        // milliseconds get different codes and do not overwrite each other's extras.
        return PendingIntent.getActivity(ContextUtils.getAppContext(),
                (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Drawable to bitmap
     *
     * @param drawable drawable to be converted
     * @return Bitmap
     */
    public final Bitmap drawableToBitmap(final Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        // Opaque drawables use the smaller RGB_565 format, and anything with transparency uses
        // ARGB_8888 so alpha is kept.
        Bitmap bitmap = Bitmap.createBitmap(
                width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * get ActionPendingIntent
     *
     * @param notifyId notification id
     * @param messageDataMessage push message
     * @param actionType action type
     * @return pending intent opening the deeplink
     */
    @Override
    public PendingIntent createActionIntent(int notifyId, PushDataMessage messageDataMessage, int actionType) {
        PendingIntent pendingIntent;
        Logger.info("PushNotification", "getActionPendingIntent :");
        // A null message or any missing link part falls back to the default link. notifyId and
        // actionType go unused here, unlike the base version, which puts them in a broadcast.
        if (messageDataMessage == null || messageDataMessage.getNotification() == null ||
                messageDataMessage.getNotification().getLinkInfo() == null ||
                messageDataMessage.getNotification().getLinkInfo().getValue() == null) {
            //不带deeplink进入首页
            pendingIntent = createDeepLinkPendingIntent("hilives://8");
        } else {
            String linkValue = resolveDeepLink(messageDataMessage);
            pendingIntent = createDeepLinkPendingIntent(linkValue);
        }
        return pendingIntent;
    }


    @Override
    public Notification buildNotification(Context context, PushDataMessage message) {
        if (message != null) {
            // The fields are set before super.buildNotification, because the base build reads
            // title, contentText and largeIcon from this object; a null message or notification
            // leaves earlier values in place.
            PushMessageNotification pushMessageNotification = message.getNotification();
            if (pushMessageNotification != null) {
                setTitle(pushMessageNotification.getTitle());
                setContentText(pushMessageNotification.getBody());
                if (!StringUtils.isEmpty(pushMessageNotification.getImage())) {
                    setLargeIcon(drawableToBitmap(
                            ImageLoader.getRoundedTabIconDrawable(pushMessageNotification.getImage(),
                                    ResUtils.getDrawable(R.drawable.default_img_bg),
                                    R.dimen.emui_corner_radius_small, context),
                            ResUtils.getDimensionPixelSize(R.dimen.service_notification_pub_img_height),
                            ResUtils.getDimensionPixelSize(R.dimen.service_notification_pub_img_height)));
                }
            }
        }
        return super.buildNotification(context, message);
    }

    @Override
    public Notification.Style createStyle(PushDataMessage pushDataMessage) {
        // The style is never null, so pushes always take the base class's styled branch; with no
        // body, the big text stays unset.
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        if (pushDataMessage != null && pushDataMessage.getNotification() != null) {
            bigTextStyle.bigText(pushDataMessage.getNotification().getBody());
        }
        return bigTextStyle;
    }
}
