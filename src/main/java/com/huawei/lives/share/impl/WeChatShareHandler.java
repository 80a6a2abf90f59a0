/*
 * Shares a web page link to WeChat, either into a chat or onto the moments timeline, depending on
 * the channel given at construction. doShare builds a WXMediaMessage from the entity's URL, title
 * and subtitle plus a thumbnail, then hands it to the WeChat API object created in the
 * constructor. The thumbnail is built in two steps: the entity's drawable is drawn onto a white
 * bitmap, and that bitmap is scaled to fit a 150-pixel square.
 */
package com.huawei.lives.share.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.share.ShareConfiguration;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * wechat share executor
 */
public final class WeChatShareHandler extends BaseShareHandler {
    private static final String TAG = "WeChatShareHandler";

    // app id of wechat
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Side length in pixels of the square box that thumbnails are scaled to fit. A bitmap that is
     * exactly this size on both sides is returned untouched.
     */
    private static final int THUMB_WIDTH_HEIGHT = 150;

    /**
     * Created once in the constructor and then shared by isAppNotInstalled, doShare and
     * sendMessage. The null checks in those methods guard this field.
     */
    public final IWXAPI wxApi;

    /**
     * the constructor
     *
     * @param context
     *            activity context
     * @param entity
     *            channel entity
     */
    public WeChatShareHandler(Context context, @NonNull ChannelEntity entity) {
        super(context, entity);

        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
    }

    /**
     * Renders a drawable at its intrinsic size onto a new bitmap. Null input is logged and returns
     * null, which convert2WxShareBitmap passes straight through, so getThumbBitmap then yields
     * null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            Logger.warn(TAG, "drawableToBitamp: drawable is null");
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Only a fully opaque drawable gets the 16-bit RGB_565 format. A translucent or
        // transparent drawable needs ARGB_8888 to keep its alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // fill bitmap with white background
        canvas.drawColor(ResUtils.getColor(R.color.emui_white_always));

        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // had. Here the bounds cover the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Check whether the channel app is missing.
     *
     * @return false if WeChat is installed, otherwise the base check result
     */
    @Override
    public boolean isAppNotInstalled() {
        // Short-circuits: if WeChat is installed, the result is false at once. The base check
        // decides only when the API object is missing or reports WeChat absent.
        return ((wxApi == null || !wxApi.isWXAppInstalled())
                && super.isAppNotInstalled());
    }

    /**
     * Implement sharing operations.
     * If the operation is successful, return 0. Otherwise, throw share exception.
     *
     * @param entity Share object
     * @param config Sharing configuration
     * @return If the operation is successful, return 0.
     * Otherwise, throw share exception.
     * @throws ShareException Share exception.
     */
    @Override
    public int doShare(@NonNull ShareEntity entity, @NonNull ShareConfiguration config)
            throws ShareException {
        WXMediaMessage msg = buildMessage(entity);
        // Without an API object nothing can be sent, so the failure reaches the caller as
        // ShareException rather than as a return code.
        if (wxApi == null) {
            Logger.warn(TAG, "send: api or msg is null");
            throw new ShareException("wx api can not get");
        }

        // The method returns 0 once the request has been handed to the API; it does not wait for
        // any reply from WeChat.
        sendMessage(msg);
        return 0;
    }

    /**
     * Wraps the share URL in a web page object and copies the title and subtitle into the message.
     * The thumbnail comes from getThumbBitmap and is null when the entity has no drawable.
     */
    public final WXMediaMessage buildMessage(ShareEntity shareEntity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getSubTitle();
        msg.setThumbImage(getThumbBitmap(shareEntity));
        Logger.debugObject(TAG, "WXMediaMessage:  " + msg.toString());
        return msg;
    }

    /**
     * Scales uniformly so the bitmap fits inside a 150-by-150 box while keeping its aspect ratio.
     * Example: 300x200 gives scale min(0.5, 0.75) = 0.5, so the result is 150x100. Smaller images
     * are scaled up the same way: 75x75 becomes 150x150.
     */
    public final Bitmap convert2WxShareBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }

        if (source.getWidth() == THUMB_WIDTH_HEIGHT && source.getHeight() == THUMB_WIDTH_HEIGHT) {
            Logger.debugObject(TAG, "convert2WxShareBitmap: no need scaled");
            return source;
        }

        float scale = Math.min((float) THUMB_WIDTH_HEIGHT / (float) source.getWidth(),
                (float) THUMB_WIDTH_HEIGHT / (float) source.getHeight());
        Bitmap target = Bitmap.createScaledBitmap(source, (int) (scale * (float) source.getWidth()),
                (int) (scale * (float) source.getHeight()), true);
        // The source is recycled after scaling, so the bitmap passed in must not be used
        // afterwards by the caller.
        source.recycle();

        return target;
    }

    /**
     * Chains drawable-to-bitmap rendering and thumbnail scaling. The intermediate bitmap is
     * recycled inside convert2WxShareBitmap whenever it is rescaled.
     */
    public final Bitmap getThumbBitmap(ShareEntity shareEntity) {
        return convert2WxShareBitmap(drawableToBitmap(shareEntity.getDrawable()));
    }

    public final void sendMessage(WXMediaMessage msg) {
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding a millisecond timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene follows the inherited channelEntity: a chat for WEIXIN and the moments
        // timeline for WEIXIN_CIRCLE. For any other channel, the scene stays as the new request
        // object has it.
        if (this.channelEntity == ChannelEntity.WEIXIN) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (this.channelEntity == ChannelEntity.WEIXIN_CIRCLE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }
}
