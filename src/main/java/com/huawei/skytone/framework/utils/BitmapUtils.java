package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.huawei.skytone.framework.log.Logger;

/**
 * 图片相关工具类
 */
public abstract class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * 将drawable资源绘制为Bitmap
     *
     * @param context 上下文
     * @param resId drawable资源id
     * @return 绘制得到的Bitmap
     */
    public static Bitmap drawableToBitmap(Context context, int resId) {
        // The bitmap takes the drawable's intrinsic size. createBitmap rejects a width or height
        // of zero or less, so drawables with no intrinsic size cannot be used.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas. A drawable's default bounds are empty, so without this
        // nothing is drawn.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The first two parameters are the target size, and options must already hold outWidth and
     * outHeight from a bounds-only decode. Each axis ratio is rounded and the smaller one kept.
     * Example: raw 4000x3000 with target 1000x1000 gives min(4, 3) = 3.
     */
    public static int calculateInSampleSize(int orignWidth, int orignHeight,
            BitmapFactory.Options options) {
        int inSampleSize=1;

        //获得图片原始的宽和高
        int rawWidth = options.outWidth;
        int rawHeight = options.outHeight;

        //计算到的缩放比例
        if (rawWidth>orignWidth || rawHeight>orignHeight) {

            inSampleSize=  Math.min(Math.round(rawWidth/(float)orignWidth), Math.round(rawHeight/(float)orignHeight));

        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId,
            int reqWidth, int reqHeight) {
        Bitmap result = null;
        try{
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            if( 0 != reqWidth && 0 != reqHeight){
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(reqWidth,reqHeight,options);
            }else{
                // Passing the image's own size gives a ratio of 1, so the image decodes at full
                // size.
                options.inSampleSize = calculateInSampleSize(options.outWidth,options.outHeight,options);

            }

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeResource(res, resId, options);
        }catch(Exception e){
            // Any exception or OutOfMemoryError leaves result null, so callers must handle a null
            // bitmap.
            Logger.error(TAG,"error log :Exception!");
        }catch(OutOfMemoryError oom){
            Logger.error(TAG,"error log OutOfMemoryError! ");
        }

        return result;
    }

    /**
     * bitmap不压缩（大尺寸时代码时针对Px,而不是dp）
     * @param res 资源
     * @param resId 资源id
     * @return 解码得到的Bitmap，失败时返回null
     */
    public static Bitmap decodeBitmap(Resources res, int resId) {

        Bitmap result = null;
        result = decodeSampledBitmap(res, resId, 0, 0);

        return result;
    }

    /**
     * The picture of a drawable scaled down to about the given size (null when it has none).
     */
    public static Bitmap decodeBitmap(android.content.Context context, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(context.getResources(), resId, reqWidth, reqHeight);
    }

    /**
     * A copy turned by the given degrees (null for no picture); filter smooths the turned pixels.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees, boolean filter) {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
    }

    /**
     * Frees a picture's pixels unless it is null or already freed.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
