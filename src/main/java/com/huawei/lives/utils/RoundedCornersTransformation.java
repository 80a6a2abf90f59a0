/*
 * The source keeps its own size and pixel positions: it is painted through a clamped bitmap shader
 * into a pooled bitmap of the same size, and only the shapes drawn decide what shows. equals,
 * hashCode and updateDiskCacheKey all use the same three fields so Glide's memory and disk caches
 * tell settings apart.
 */
package com.huawei.lives.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners named by the corner type with the given radius and
 * leaves the other corners square; margin insets the drawn image on every side (the inset stays
 * transparent).
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of both the hash and the disk key; changing it makes Glide miss every entry cached
     * under the old text.
     */
    private static final String ID = "com.huawei.lives.utils.RoundedCornersTransformation.1";

    private final int radius;

    private final int margin;

    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // outWidth and outHeight are not used, so the result always matches the source size;
        // Glide's pool hands back a bitmap cleared to transparent, which keeps the margin and cut
        // corners empty.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels to the same canvas coordinates, so the margin crops the
        // image edge rather than shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        float diameter = radius * 2f;
        // Each one-sided case draws a round rect only 2*radius deep and a plain rect over its
        // inner half; e.g. TOP with 100x80, radius 10, margin 0 draws a round rect 0..20 high and
        // a rect 10..80, squaring the two lower corners.
        switch (cornerType) {
            case TOP:
                canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
                break;
            case LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                break;
            default:
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                break;
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // E.g. radius 10, margin 0, TOP (ordinal 1) gives ID.hashCode() + 100000 + 10.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "radius=" + radius + ",margin=" + margin + ",cornerType=" + cornerType)
            .getBytes(StandardCharsets.UTF_8));
    }

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }
}
