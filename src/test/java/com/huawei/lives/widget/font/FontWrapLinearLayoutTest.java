/*
 * Tests FontWrapLinearLayout in two cases: a child added without params, and a right-to-left
 * layout built from attributes that is measured.
 */
package com.huawei.lives.widget.font;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A child added in code gets the layout's default params; the wrap check keeps start and end padding. */
@RunWith(RobolectricTestRunner.class)
public class FontWrapLinearLayoutTest {
    @Test
    public void childAddedInCodeGetsDefaultParams() {
        Context context = ApplicationProvider.getApplicationContext();
        FontWrapLinearLayout layout = new FontWrapLinearLayout(context);
        View child = new View(context);
        // addView without params falls back to the layout's generated default params, which the
        // assertion expects to have a WRAP_CONTENT height.
        layout.addView(child);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, child.getLayoutParams().height);
    }

    @Test
    public void rightToLeftKeepsStartAndEndPadding() {
        Context context = ApplicationProvider.getApplicationContext();
        // Without FLAG_SUPPORTS_RTL, Android resolves every view left to right and the "rtl"
        // attribute would have no effect.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fontFromScale, "huge3")
                .addAttribute(android.R.attr.layoutDirection, "rtl")
                .addAttribute(android.R.attr.paddingStart, "10px").addAttribute(android.R.attr.paddingEnd, "30px").build();
        FontWrapLinearLayout layout = new FontWrapLinearLayout(context, attrs);
        // The layout is not inflated from XML, so onFinishInflate is called by hand before
        // measuring.
        layout.onFinishInflate();
        // A spec of 0 is UNSPECIFIED with size 0.
        layout.measure(0, 0);
        // In RTL, start is the right edge, so the 10 and 30 values show start and end were not
        // swapped.
        assertEquals(10, layout.getPaddingStart());
        assertEquals(30, layout.getPaddingEnd());
    }
}
