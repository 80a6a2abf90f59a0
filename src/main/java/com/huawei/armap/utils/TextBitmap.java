/*
 * Renders text into a 1024x512 ARGB bitmap and hands bitmap pixels to the map controller.
 * drawTextBitmap sizes the font with measureTextSize, draws each newline-separated line centred,
 * optionally mirrored, and wraps it with BitmapHelper.wrap; loadWithController copies pixels
 * through extractPixels and reads the controller's reply.
 */
package com.huawei.armap.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.huawei.armap.MapController;

import java.math.BigDecimal;
import java.util.Locale;

public class TextBitmap {
    public static final String TAG = "d";

    /**
     * Scales the paint's default size so the text before the first newline would measure about
     * 1000 px wide; the two int parameters do not affect the result. Null text or a zero-width
     * line gives 150.
     */
    public static float measureTextSize(String string, int bitmapWidth, int maxFontSize) {
        if (string == null) {
            return 150.0f;
        }
        Paint paint = new Paint();
        Rect bounds = new Rect();
        int idx = string.indexOf("\n");
        if (idx == -1) {
            idx = string.length();
        }
        paint.getTextBounds(string, 0, idx, bounds);
        float textSize = paint.getTextSize();
        if (bounds.width() <= 0) {
            return 150.0f;
        }
        float calculatedTextSize = (float) (textSize * 1000.0d / ((double) bounds.width()));
        paint.setTextSize(calculatedTextSize);
        paint.getTextBounds(string, 0, idx, bounds);
        Log.d(TAG, String.format(Locale.ENGLISH, "cbts after %d, %d, %f", Integer.valueOf(bounds.width()), Integer.valueOf(bounds.height()), Float.valueOf(paint.getTextSize())));
        return calculatedTextSize;
    }

    public static LazyBitmap drawTextBitmap(String string, boolean flipHorizontal, boolean isSkin) {
        int drawableWidth = 1024;
        int drawableHeight = 512;
        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // In Android's #AARRGGBB form the leading 00 is alpha, so the canvas is filled fully
        // transparent before drawing.
        canvas.drawColor(Color.parseColor("#00357BF5"));

        float maxFontSize = measureTextSize(string, drawableWidth, drawableHeight);
        Paint paint = new Paint();
        Typeface tf = Typeface.DEFAULT;
        paint.setColor(android.graphics.Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setTypeface(tf);
        // Capped at 150, so long lines shrink while short ones stay at 150.
        float fontSize = Math.min(maxFontSize, 150.0f);
        paint.setTextSize(fontSize);
        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        float descent = fontMetrics.descent;
        // The offset ((descent - ascent) / 2 - descent) puts the first line's vertical middle at y
        // = 256; for skins it is scaled by -0.5, so the baseline sits above the centre instead.
        float baseLineY = drawableHeight / 2.0f + (float) (((descent - fontMetrics.ascent) / 2.0f - descent) * (isSkin ? -0.5d : 1.0d));
        if (flipHorizontal) {
            BigDecimal Two = new BigDecimal("2.0");
            BigDecimal BitmapWidth = new BigDecimal(bitmap.getWidth());
            BigDecimal BitmapHeight = new BigDecimal(bitmap.getHeight());
            BigDecimal BitmapPX = (BitmapWidth.divide(Two));
            BigDecimal BitmapPY = (BitmapHeight.divide(Two));
            // Mirrors about the centre (512, 256); it must come before the drawText calls to
            // affect them.
            canvas.scale(-1.0f, 1.0f, BitmapPX.floatValue(), BitmapPY.floatValue());
        }

        String[] lineStrArr = string.split("\n");
        int lineCount = lineStrArr.length;
        float startCenterX = drawableWidth / 2.0f;

        for (int i = 0; i < lineCount; i++) {
            String lineStr = lineStrArr[i];
            canvas.drawText(lineStr, startCenterX, baseLineY, paint);
            // Each next line is drawn one font height (descent - ascent) lower.
            baseLineY += paint.descent() - paint.ascent();
        }
        return BitmapHelper.wrap(bitmap);
    }

    public static class BitmapInfo {
        public int width;
        public int height;
        public int[] data;
        public String name;
        public boolean valid = false;
        public float centerY; //center
        public float centerX; //center
    }

    public static void loadWithController(String name, LazyBitmap bitmap, MapController mapController, int maxSize2D) {
        BitmapInfo info = extractPixels(bitmap);
        if (info.valid) {
            float[] retArray = mapController.loadBitmap(name, info.data, info.width, info.height, maxSize2D);
            // The reply counts as success only with three entries and a first entry of 1; entries
            // 1 and 2 are taken as the centre x and y.
            if (retArray.length == 3 && retArray[0] == 1) {
                info.centerX = retArray[1];
                info.centerY = retArray[2];
                info.name = name;
                info.valid = true;

                Log.d("BitmapUtil-", info.centerX + " " + info.centerY + " " + info.name);
            } else {
                info.valid = false;
            }
        }
        if (!info.valid) {
            Log.e("BitmapUtil-", "loadBitmapExt failed!");
        }
    }

    /**
     * Keeps width*height within int range: for height 65536, Integer.MAX_VALUE / 65536 = 32767, so
     * widths up to 32767 pass; zero or negative sizes fail.
     */
    public static boolean isValidSize(int width, int height) {
        return height > 0 && width > 0 && Integer.MAX_VALUE / height >= width;
    }

    public static BitmapInfo extractPixels(LazyBitmap bitmap) {
        boolean invalidBitmap = false;
        // getBitmap triggers the lazy load and scale-down, and the checks short-circuit so a null
        // wrapper is never dereferenced.
        if (bitmap == null || (bitmap != null && bitmap.getBitmap() == null) || bitmap.getBitmap().isRecycled()) {
            invalidBitmap = true;
        }
        BitmapInfo bitmapInfo = new BitmapInfo();
        if (invalidBitmap) {
            bitmapInfo.valid = false;
            return bitmapInfo;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (!isValidSize(width, height)) {
            bitmapInfo.valid = false;
            return bitmapInfo;
        }
        bitmapInfo.valid = true;
        bitmapInfo.height = height;
        bitmapInfo.width = width;

        bitmapInfo.data = new int[width * height];
        bitmap.getBitmap().getPixels(bitmapInfo.data, 0, width, 0, 0, width, height);
        return bitmapInfo;
    }
}
