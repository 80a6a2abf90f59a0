/*
 * Checks BitmapUtil on bitmaps built in each test: a drawable resource drawn at its density-scaled
 * size, a bitmap scaled by factors, a colour picked from a uniform fill, and a view with no parent
 * rendered at the size it measures to.
 */
package com.huawei.maps.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Map icon bitmaps: a placeholder drawable drawn at its own size and scaled to a quarter as the
 * icon caches do, a logo's dominant colour, and an unattached layout rendered into an icon.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void drawableResourceIsDrawnAtItsSizeAndScaledToAQuarter() {
        Bitmap bitmap = BitmapUtil.getBitmap(context, R.drawable.login_avatar);
        // The expected edge is 24 dp multiplied by the display density and rounded; at density 1.0
        // that is 24 pixels.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());

        // 200 x 120 scaled by 0.25 on each axis gives 50 x 30.
        Bitmap quarter = BitmapUtil.scaleBitmap(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888), 0.25F, 0.25F);
        assertEquals(50, quarter.getWidth());
        assertEquals(30, quarter.getHeight());
        assertNull(BitmapUtil.scaleBitmap(null, 0.25F, 0.25F));
    }

    @Test
    public void dominantColourOfALogo() {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(200, 30, 30));
        int dominant = BitmapUtil.getDominantColor(logo);
        // Only channel ranges are checked, so a close pick of the fill colour (200, 30, 30) also
        // passes.
        assertTrue(Color.red(dominant) > 150 && Color.green(dominant) < 80 && Color.blue(dominant) < 80);
        assertEquals(Color.WHITE, BitmapUtil.getDominantColor(null));
    }

    @Test
    public void unattachedViewIsMeasuredAndRendered() {
        TextView view = new TextView(context);
        view.setText("3 bikes");
        view.setPadding(10, 6, 10, 6);
        Bitmap bitmap = BitmapUtil.viewToBitmap(view);
        // The view has no parent, so matching its measured size shows that viewToBitmap measures
        // it before drawing.
        assertEquals(view.getMeasuredWidth(), bitmap.getWidth());
        assertEquals(view.getMeasuredHeight(), bitmap.getHeight());
        // Padding alone gives 20 horizontally and 12 vertically, so the strict bounds require the
        // text to have been laid out too.
        assertTrue(bitmap.getWidth() > 20 && bitmap.getHeight() > 12);
    }
}
