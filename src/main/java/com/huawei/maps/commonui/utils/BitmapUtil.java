package com.huawei.maps.commonui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

/**
 * Bitmaps for map icons: resources decoded or drawn (vector drawables too), scaled, views
 * rendered into a bitmap (for POI and marker icons made from layouts), and a bitmap's dominant
 * colour (to tint a logo's background).
 */
public class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Decodes a bitmap resource; null when the resource is not a bitmap.
     */
    public static Bitmap decodeBitmapFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Draws any drawable resource (bitmap, vector or shape) at its own size; a drawable without one
     * is drawn 1 by 1. Null when the resource cannot be loaded.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales by the given factors (0.25F makes a 200 px icon 50 px); null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The most common colour of the bitmap (palette swatch with the most pixels); white when there
     * is no bitmap or no swatch.
     */
    public static int getDominantColor(Bitmap bitmap) {
        if (bitmap == null) {
            return Color.WHITE;
        }
        return Palette.from(bitmap).generate().getDominantColor(Color.WHITE);
    }

    /**
     * Renders a view that need not be attached: it is measured at its wanted size and laid out
     * first when it has no size yet.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the view laid out at exactly the given size (pixels) into a bitmap of that size.
     */
    public static Bitmap viewToBitmapWithSize(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap turned clockwise by the given degrees; null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Same as viewToBitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        return viewToBitmap(view);
    }

    /**
     * Decodes an image file; null when the path is empty or the file is not an image.
     */
    public static Bitmap decodeBitmapFromPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Draws the foreground over the background with its top left corner at (left, top), on a copy
     * of the background's size. A null background gives null; a null foreground gives the copy.
     */
    public static Bitmap composeBitmap(Bitmap background, Bitmap foreground, int left, int top) {
        if (background == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (foreground != null) {
            canvas.drawBitmap(foreground, left, top, null);
        }
        return result;
    }

    /**
     * composeBitmap, and when withDensity is set the result takes the screen's density, so it is
     * drawn at its pixel size on this screen.
     */
    public static Bitmap composeBitmapWithDensity(Bitmap background, Bitmap foreground, int left, int top,
        boolean withDensity) {
        Bitmap result = composeBitmap(background, foreground, left, top);
        if (result != null && withDensity) {
            result.setDensity(Resources.getSystem().getDisplayMetrics().densityDpi);
        }
        return result;
    }
}
