/*
 * Builds a big-text system notification from a service message. buildNotification copies the
 * publisher name, content and optional image into the base fields, then the base build combines
 * them with the style from createStyle and the base broadcast tap intent.
 */
package com.huawei.lives.notify.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.huawei.lives.R;
import com.huawei.lives.notify.bean.message.ServiceDataMessage;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Notification for service messages, shown with big text style.
 *
 */
public class ServiceNotification extends BaseNotification<ServiceDataMessage> {
    protected ServiceNotification() {
        // The type is null and the id is 0, so the notification manager and the tap intent receive
        // id 0 unless notificationId is assigned later.
        super(null, 0);
    }

    /**
     * Drawable to bitmap
     *
     * @param drawable drawable to be converted
     * @return Bitmap
     */
    public final Bitmap drawableToBitmap(final Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(
                width, height,
                (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public Notification buildNotification(Context context, ServiceDataMessage message) {
        if (message != null) {
            // The fields are set before the base build, which reads them; with a null message they
            // keep earlier values and the base build still runs.
            setTitle(message.getPubName());
            setContentText(message.getNotifyContent());
            if (!StringUtils.isEmpty(message.getMsgImgUrl())) {
                setLargeIcon(drawableToBitmap(
                        ImageLoader.getRoundedTabIconDrawable(message.getMsgImgUrl(),
                                ResUtils.getDrawable(R.drawable.default_img_bg),
                                R.dimen.emui_corner_radius_small, context),
                        ResUtils.getDimensionPixelSize(R.dimen.service_notification_pub_img_height),
                        ResUtils.getDimensionPixelSize(R.dimen.service_notification_pub_img_height)));
            }
        }
        return super.buildNotification(context, message);
    }

    @Override
    public Notification.Style createStyle(ServiceDataMessage messageDataMessage) {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        // The message is read without a check, so it must not be null; base show and the server's
        // show both reject null data before this runs.
        bigTextStyle.bigText(messageDataMessage.getNotifyContent());

        return bigTextStyle;
    }
}
