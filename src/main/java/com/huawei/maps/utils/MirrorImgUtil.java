/*
 * Produces a horizontally flipped copy of a drawable by rasterising it to a bitmap and redrawing
 * that bitmap through a mirror matrix, and reports whether the default locale lays text out right
 * to left.
 */
package com.huawei.maps.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.util.Locale;

/**
 * Mirror img util
 *
 */
public class MirrorImgUtil {
    /**
     * Create mirrored drawable
     *
     * @param context the context
     * @param drawable the drawable
     * @return BitmapDrawable
     */
    public static BitmapDrawable createMirroredDrawable(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable needs a positive intrinsic size, since createBitmap rejects zero or
        // negative dimensions; translucent drawables get ARGB_8888 to keep alpha, opaque ones the
        // smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into its current bounds,
        // which may be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        Matrix mirroredMatrix = new Matrix();
        mirroredMatrix.setScale(-1.0f, 1.0f);
        // Scaling x by -1 moves content into negative space and the translation shifts it back:
        // with width 100, x 10 becomes -10 then 90.
        mirroredMatrix.postTranslate(bitmap.getWidth(), 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap mirroredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        canvas = new Canvas(mirroredBitmap);
        canvas.drawBitmap(bitmap, mirroredMatrix, paint);
        BitmapDrawable mirroredDrawable;
        if (context == null) {
            mirroredDrawable = new BitmapDrawable(CommonUtil.getContext().getResources(), mirroredBitmap);
        } else {
            mirroredDrawable = new BitmapDrawable(context.getResources(), mirroredBitmap);
        }
        // The intermediate bitmap is no longer needed once copied, so its pixel memory is
        // released; the mirrored bitmap stays owned by the returned drawable.
        bitmap.recycle();
        return mirroredDrawable;
    }

    /**
     * Is need rtl boolean.
     *
     * @return the boolean
     */
    public static boolean isNeedRtl() {
        Locale locale = Locale.getDefault();
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        LogM.logDebug("MirrorImgUtil", "isNeedRtl result: " + isRtl);
        return isRtl;
    }
}
