package com.huawei.lifeservice.basefunction.ui.homepage.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home-page cards size their images with ProportionLayout as TwoDragEightAdapter and
 * FollowPubConstant set it: "45:79" makes a 450 wide view 790 high, "w,1:1" makes the width follow
 * the height, and a malformed proportion leaves the plain FrameLayout size.
 */
@RunWith(RobolectricTestRunner.class)
public class ProportionLayoutTest {
    private static int[] measure(String proportion, int width, int height) {
        ProportionLayout layout = new ProportionLayout(ApplicationProvider.getApplicationContext());
        layout.setProportion(proportion);
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        return new int[] {layout.getMeasuredWidth(), layout.getMeasuredHeight()};
    }

    @Test
    public void followsTheProportion() {
        int[] tall = measure("45:79", 450, 2000);
        assertEquals(450, tall[0]);
        assertEquals(790, tall[1]);

        int[] square = measure("w,1:1", 450, 300);
        assertEquals(300, square[0]);
        assertEquals(300, square[1]);

        int[] plain = measure("3:x", 450, 2000);
        assertEquals(450, plain[0]);
        assertEquals(0, plain[1]);
    }
}
