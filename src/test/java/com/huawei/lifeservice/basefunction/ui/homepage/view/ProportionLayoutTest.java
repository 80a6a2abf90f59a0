package com.huawei.lifeservice.basefunction.ui.homepage.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture cells of the home grid and the sign-in days: the height follows the width by the
 * "width:height" proportion; no or a malformed proportion measures like a plain frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ProportionLayoutTest {
    private static int measuredHeight(String proportion) {
        ProportionLayout layout = new ProportionLayout(ApplicationProvider.getApplicationContext());
        View child = new View(layout.getContext());
        child.setMinimumHeight(30);
        layout.addView(child);
        if (proportion != null) {
            layout.setProportion(proportion);
        }
        layout.measure(MeasureSpec.makeMeasureSpec(450, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(450, layout.getMeasuredWidth());
        return layout.getMeasuredHeight();
    }

    @Test
    public void heightFollowsWidthByProportion() {
        assertEquals(790, measuredHeight("45:79"));
        assertEquals(395, measuredHeight("90:79"));
        // Without a usable proportion the frame wraps its child.
        assertEquals(30, measuredHeight(null));
        assertEquals(30, measuredHeight("45x79"));
        assertEquals(30, measuredHeight("a:b"));
    }
}
