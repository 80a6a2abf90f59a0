/*
 * Sends a TravelShareEntity to WeChat as a webpage message. share() checks the api and that WeChat
 * is installed, then records the scene. buildWebpageMessage copies url, title and description and
 * attaches a thumbnail made by drawableToBitmap then scaleThumbnail. sendMessage chooses the
 * WeChat scene from the recorded sceneType, so share must set sceneType before sendMessage runs.
 */
package com.huawei.petal.ride.travel.tripshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.petal.ride.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * wechat share
 *
 */
public final class TravelWeChatShareHandler {
    public final IWXAPI api;

    public String sceneType;

    public TravelWeChatShareHandler(FragmentActivity activity) {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * Paints the drawable at its intrinsic size over a white background. Non-opaque drawables get
     * ARGB_8888 and opaque ones the smaller RGB_565. A null drawable returns null, which
     * scaleThumbnail passes on.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            LogM.logInfo("TravelWeChatShareHandler", "drawableToBitamp: drawable is null");
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE)
            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(CommonUtil.getColor(R.color.white));
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public final WXMediaMessage buildWebpageMessage(TravelShareEntity shareEntity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getDescription();
        msg.setThumbImage(createThumbnail(shareEntity));
        return msg;
    }

    /**
     * Fits the bitmap inside 150x150 while keeping its aspect ratio. A 300x200 bitmap gives
     * min(0.5, 0.75) = 0.5 and becomes 150x100. An exact 150x150 bitmap is returned unchanged.
     */
    public final Bitmap scaleThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == 150 && bitmap.getHeight() == 150) {
            LogM.logDebug("TravelWeChatShareHandler", "convert2WxShareBitmap: no need scaled");
            return bitmap;
        }
        float scaleX = (float) 150 / bitmap.getWidth();
        float scaleY = (float) 150 / bitmap.getHeight();
        float scale = Math.min(scaleX, scaleY);
        int thumbnailWidth = (int) (bitmap.getWidth() * scale);
        int thumbnailHeight = (int) (bitmap.getHeight() * scale);
        Bitmap result = Bitmap.createScaledBitmap(bitmap, thumbnailWidth, thumbnailHeight, true);
        // The input bitmap is recycled, so callers must not use it after scaling.
        bitmap.recycle();
        return result;
    }

    public final Bitmap createThumbnail(TravelShareEntity shareEntity) {
        Bitmap bitmap = drawableToBitmap(shareEntity.getThumbnail());
        return scaleThumbnail(bitmap);
    }

    /**
     * Shares the entity to WeChat.
     *
     * @return 0 on success, -1 if the WeChat api is missing, 2 if WeChat is not installed
     */
    public int share(@NonNull TravelShareEntity shareEntity) {
        if (api == null) {
            return -1;
        } else if (!api.isWXAppInstalled()) {
            return 2;
        } else {
            // Stored in the field because sendMessage reads the scene from sceneType rather than
            // from the entity.
            sceneType = shareEntity.getScene();
            WXMediaMessage msg = buildWebpageMessage(shareEntity);
            sendMessage(msg);
            return 0;
        }
    }

    public final void sendMessage(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current time gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 目前支持会话和朋友圈
        if (ShareConstant.SCENE.WX_SESSION.equals(sceneType)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (ShareConstant.SCENE.WX_MOMENTS.equals(sceneType)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }
}
