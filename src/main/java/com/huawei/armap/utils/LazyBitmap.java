package com.huawei.armap.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * This class wraps a BitmapSource and turns it into a lazy loading BitmapSource. This is needed
 * because bitmap can be huge
 *
 */

public final class LazyBitmap {

    public Bitmap bitmap;

    public BitmapHelper.BitmapSource source;

    /**
     * The constructor for scheduling lazy load of bitmap that the source refers to
     * @param bitmapSource bitmapSource
     */
    public LazyBitmap(BitmapHelper.BitmapSource bitmapSource) {
        // Nothing is loaded here. The source is first asked for a bitmap by getBitmap.
        this.source = bitmapSource;
    }

    /**
     * This method calls the getBitmap method from the bitmap source the first time it is executed
     * and on every call returns the result
     * @return bitmap
     */
    public Bitmap getBitmap() {
        // The result is cached after the first non-null load. A null result is not cached, so the
        // source is asked again on the next call.
        if (bitmap == null && source != null) {
            bitmap = source.getBitmap();
            // Runs only right after a load, so a cached bitmap is scaled at most once.
            if (bitmap != null) {
                scaleDown();
            }
        }
        return bitmap;
    }

    /**
     * @return height of the loaded bitmap, or 0 if there is none
     */
    public int getHeight() {
        // Loads the bitmap if it is not loaded yet.
        Bitmap current = getBitmap();
        return current == null ? 0 : current.getHeight();
    }

    /**
     * @return width of the loaded bitmap, or 0 if there is none
     */
    public int getWidth() {
        Bitmap current = getBitmap();
        return current == null ? 0 : current.getWidth();
    }

    /**
     * This method is used in case the wrapped bitmap needed to be scaled down
     */
    public final void scaleDown() {
        // Precondition: bitmap is non-null. The longer side is brought down to at most 512 px and
        // the aspect ratio is kept.
        final float MAX_SIZE = 512f;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if (imageWidth <= MAX_SIZE && imageHeight <= MAX_SIZE) {
            return;
        }

        float scaleW = 1;
        if (imageWidth > MAX_SIZE) {
            scaleW = MAX_SIZE / ((float) imageWidth);
        }
        float scaleH = 1;
        if (imageHeight > MAX_SIZE) {
            scaleH = MAX_SIZE / ((float) imageHeight);
        }
        // The smaller factor wins. Example: 2048x1024 gives scaleW 0.25 and scaleH 0.5, so scale
        // is 0.25 and the result is 512x256.
        float scale = Math.min(scaleW, scaleH);
        // create matrix for the manipulation
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // resize the bit map
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);
    }

    /**
     * Two instances are equal when their sources have the same class and the same string form.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LazyBitmap)) {
            return false;
        }
        LazyBitmap lhs = (LazyBitmap) o;
        // A null source is never equal to anything, not even to the same instance.
        if (source == null || lhs.source == null) {
            return false;
        }
        boolean classCheck = source.getClass().equals(lhs.source.getClass());
        if (!classCheck) {
            return false;
        }
        // For sources from BitmapHelper.wrap, the string form is a hash of the pixels, so equality
        // follows image content.
        return source.toString().equals(lhs.source.toString());
    }

    /**
     * Returns the hash code associated with this object.
     */
    @Override
    public int hashCode() {
        /** Get the bitmap */
        Bitmap bitmapHash = getBitmap();
        // This forces the lazy load. Example: for 512x256 the value is 31*(512*31+256) = 499968,
        // plus the hash of the source's string form.
        if (bitmapHash != null) {
            /** Generate the hash code for the bitmap */
            return Double.valueOf((double) 31 * (bitmapHash.getWidth() * 31 + bitmapHash.getHeight())
                    + (source == null ? 0 : source.toString().hashCode())).intValue();
        } else {
            return 0;
        }
    }
}
