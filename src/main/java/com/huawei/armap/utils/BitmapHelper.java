/*
 * Wraps bitmaps as LazyBitmap sources whose string form is a pixel hash, so LazyBitmap.equals
 * treats two wrapped bitmaps with identical pixels as equal.
 */
package com.huawei.armap.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * BitmapHelper
 */
public final class BitmapHelper {
    /**
     * warmUp
     *
     * @param context context
     */
    public static void warmUp(Context context) {
    }

    /**
     * BitmapSource
     */
    public interface BitmapSource {
        /**
         * getBitmap
         *
         * @return bitmap
         */
        Bitmap getBitmap();
    }

    /**
     * Copies every pixel row by row into one int array of width*height entries and hashes it with
     * Arrays.hashCode.
     */
    public static int hashPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.hashCode(pixels);
    }

    /**
     * wrap
     *
     * @param image image
     * @return LazyBitmap
     */
    public static LazyBitmap wrap(Bitmap image) {
        // The image is captured once, and getBitmap returns that same object whenever it is
        // non-null.
        BitmapSource source = new BitmapSource() {
            private final Bitmap bitmap = image;

            @Override
            public Bitmap getBitmap() {
                // Fall back to a 1x1 bitmap when no image was given.
                return bitmap == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) : bitmap;
            }

            @NonNull
            @Override
            public String toString() {
                // This string is the content key that LazyBitmap.equals and hashCode compare;
                // equal pixel data yields equal strings.
                return bitmap != null ? Integer.toString(hashPixels(bitmap)) : "";
            }
        };
        return new LazyBitmap(source);
    }
}
