package com.huawei.uikit.widget.effect.engine;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientRoundBlurDrawableTest {
    /**
     * Given its bounds, the drawable paints its gradient circle, less the cut-out shifted up by offset. No
     * context means no blur here (the host's blur draws nothing), so the circle shows unblurred.
     */
    @Test
    public void drawsGradientCircleOnceBoundsAreSet() {
        GradientRoundBlurDrawable drawable = new GradientRoundBlurDrawable(null, new int[] {Color.RED, Color.RED},
                null, 20, 30);
        drawable.setBounds(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 90));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 20));
    }
}
