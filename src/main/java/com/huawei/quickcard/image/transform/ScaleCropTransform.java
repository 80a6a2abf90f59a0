/*
 * Glide bitmap transformation that cuts ClipRect insets off an image and stretches the rest back
 * to the original size. transform hands off to cropBitmap, which measures the crop with
 * computeCropRect and resolveLength, builds a translate-then-scale matrix and draws the source
 * into a pooled bitmap of the same size under Glide's drawing lock. equals, hashCode and
 * updateDiskCacheKey all depend only on clipRect, so transforms with equal clip rects share cache
 * entries.
 */
package com.huawei.quickcard.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.huawei.quickcard.framework.unit.LengthUnit;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.views.image.extension.ClipRect;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

/**
 * 依据clipRect裁剪图片
 *
 */
public class ScaleCropTransform extends BitmapTransformation {
    /**
     * Fixed prefix of the disk cache key, so these entries stay apart from other transformations.
     */
    public static final byte[] cacheKeyBytes =
            "com.bumptech.glide.load.resource.bitmap.ScaleCropTransform".getBytes(Key.CHARSET);

    @NonNull
    public final ClipRect clipRect;

    public final Paint paint;

    public ScaleCropTransform(@NonNull ClipRect clipRect) {
        this.clipRect = clipRect;
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // Adds the clipRect hash as four big-endian bytes (Integer.SIZE / Byte.SIZE = 32 / 8).
        byte[] clipRectHashCodeByte = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE)
                .putInt(clipRect.hashCode()).array();
        messageDigest.update(clipRectHashCodeByte);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result always keeps the source's size.
        return cropBitmap(pool, toTransform);
    }

    public final void drawWithMatrix(@NonNull Bitmap sourceBitmap, @NonNull Bitmap bitmapToPaint,
                                Matrix targetMatrix) {
        // Holds the lock Glide's TransformationUtils exposes for bitmap drawing, so this draw
        // doesn't overlap other draws that take it; the finally block releases it even if drawing
        // throws.
        final Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            final Canvas canvas = new Canvas(bitmapToPaint);
            canvas.drawBitmap(sourceBitmap, targetMatrix, paint);
            releaseCanvas(canvas);
        } finally {
            lock.unlock();
        }
    }

    public final void releaseCanvas(@NonNull Canvas canvas) {
        // Detaches the bitmap from the canvas once drawing is done.
        canvas.setBitmap(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ScaleCropTransform) {
            ScaleCropTransform other = (ScaleCropTransform) o;
            return clipRect.equals(other.clipRect);
        }
        return false;
    }

    /**
     * 依据长度，算像素
     *
     * @param length 长度
     * @param totalLength 总长度
     * @return 像素值
     */
    public final float resolveLength(LengthValue length, float totalLength) {
        if (length == null) {
            return 0.0f;
        }

        // A PERCENT value is a fraction of the total, so 0.1 on a width of 200 gives 20; other
        // units are used as given.
        float resolveLength = length.getValue();
        if (length.getUnit() == LengthUnit.PERCENT) {
            resolveLength = length.getValue() * totalLength;
        }

        resolveLength = Math.max(resolveLength, 0);
        // Negatives become 0, and an inset reaching half the total also becomes 0, so opposite
        // insets never meet: on a width of 200, an inset of 120 yields 0.
        return Float.compare(resolveLength, totalLength / 2.f) < 0 ? resolveLength : 0.0f;
    }

    /**
     * 计算裁剪区域
     *
     * @param rect 输入，输入Bitmap的大小
     * @return 裁剪的内容
     */
    @NonNull
    public final RectF computeCropRect(@NonNull RectF rect) {
        float left = resolveLength(clipRect.getLeft(), rect.width());
        float top = resolveLength(clipRect.getTop(), rect.height());
        float right = resolveLength(clipRect.getRight(), rect.width());
        float bottom = resolveLength(clipRect.getBottom(), rect.height());

        float cropLeft = rect.left + left;
        float cropTop = rect.top + top;
        float cropRight = rect.right - right;

        float cropBottom = rect.bottom - bottom;

        return new RectF(cropLeft, cropTop, cropRight, cropBottom);
    }

    @NonNull
    public final Bitmap.Config getSafeConfig(@NonNull Bitmap bitmap) {
        // The pool needs a config, so a missing one falls back to ARGB_8888.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(577165595, clipRect.hashCode());
    }

    @NonNull
    public final Bitmap cropBitmap(@NonNull BitmapPool pool, @NonNull Bitmap source) {
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        RectF cropRect = computeCropRect(rect);

        // When every inset resolves to 0 there is nothing to crop, so the source comes back
        // undrawn.
        if (rect.equals(cropRect)) {
            return source;
        }

        // Float.compare below 1 means the width or height is zero or negative; the source is then
        // returned uncropped.
        boolean validLength = (Float.compare(cropRect.width(), 0) < 1)
                || (Float.compare(cropRect.height(), 0) < 1);
        if (validLength) {
            return source;
        }

        float scaleX = rect.width() / cropRect.width();

        float scaleY = rect.height() / cropRect.height();

        // Shift the crop's centre onto the bitmap's centre, then scale about that centre so the
        // crop fills the bitmap: for a 200x100 source with a left inset of 20, translateX is (0 -
        // 20) / 2 = -10 and scaleX is 200 / 180, so x = 20 goes to 10, then to 100 + (10 - 100) *
        // 200 / 180 = 0.
        float translateX = ((rect.right - cropRect.right) - (cropRect.left - rect.left)) / 2;

        float translateY = ((rect.bottom - cropRect.bottom) - (cropRect.top - rect.top)) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(translateX, translateY);
        matrix.postScale(scaleX, scaleY, rect.width() / 2, rect.height() / 2);

        Bitmap result = pool.get(source.getWidth(),
                source.getHeight(),
                getSafeConfig(source));
        TransformationUtils.setAlpha(source, result);
        drawWithMatrix(source, result, matrix);
        return result;
    }
}
