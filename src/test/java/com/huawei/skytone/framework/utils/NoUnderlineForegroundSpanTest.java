/*
 * Applies a NoUnderlineForegroundSpan to a TextPaint that starts underlined, and checks that the
 * paint ends up blue and not underlined.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NoUnderlineForegroundSpan: the text takes the given color and loses its underline.
 */
@RunWith(RobolectricTestRunner.class)
public class NoUnderlineForegroundSpanTest {
    @Test
    public void drawsTextInGivenColorWithoutUnderline() {
        TextPaint paint = new TextPaint();
        // Underline is turned on first so the last assertion shows the span clears it, not just a
        // default.
        paint.setUnderlineText(true);
        new NoUnderlineForegroundSpan(Color.BLUE).updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertFalse(paint.isUnderlineText());
    }
}
