/*
 * Checks how ScaleCropTransform turns a ClipRect of four insets into a crop rectangle and a
 * cropped bitmap. computeCropRect is tested on plain RectF sizes, where dp and percent insets
 * become pixel offsets. cropBitmap runs on real ARGB_8888 bitmaps with Glide's BitmapPoolAdapter
 * under Robolectric.
 */
package com.huawei.quickcard.image.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.huawei.quickcard.framework.unit.LengthUnit;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.views.image.extension.ClipRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A card image cropped by its clip insets (clipX / clipY) before it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleCropTransformTest {
    @Test
    public void cropsByInsetsInPixelsAndShares() {
        ClipRect clip = new ClipRect(new LengthValue(10, LengthUnit.DP), new LengthValue(0.25f, LengthUnit.PERCENT),
                new LengthValue(0.1f, LengthUnit.PERCENT), null);
        ScaleCropTransform transform = new ScaleCropTransform(clip);

        // Insets run left, top, right, bottom: 10 dp gives 10 px at this test's density, 25% of
        // 200 is 50 off the top, 10% of 200 is 20 off the right (so 180), and the null bottom
        // leaves 200.
        assertEquals(new RectF(10, 50, 180, 200), transform.computeCropRect(new RectF(0, 0, 200, 200)));
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Bitmap cropped = transform.cropBitmap(new BitmapPoolAdapter(), source);
        assertEquals(200, cropped.getWidth());
        assertNotEquals(source, cropped);
    }

    @Test
    public void insetsOfHalfOrMoreAndNegativeOnesAreDropped() {
        ScaleCropTransform transform = new ScaleCropTransform(new ClipRect(new LengthValue(0.5f, LengthUnit.PERCENT),
                new LengthValue(-5, LengthUnit.DP), new LengthValue(60, LengthUnit.DP), new LengthValue(49, LengthUnit.DP)));
        // Trace on 100x100: left 0.5 is 50, half the width, so dropped to 0; top -5 is negative,
        // so 0; right 60 is over half, so the right stays 100; bottom 49 is under half and kept,
        // so 100 - 49 = 51.
        assertEquals(new RectF(0, 0, 100, 51), transform.computeCropRect(new RectF(0, 0, 100, 100)));

        // nothing to crop: the source itself comes back
        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        assertSame(source, new ScaleCropTransform(new ClipRect()).cropBitmap(new BitmapPoolAdapter(), source));
        // Transforms compare by their clip values, not by identity.
        assertEquals(new ScaleCropTransform(new ClipRect()), new ScaleCropTransform(new ClipRect()));
    }
}
