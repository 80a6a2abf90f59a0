/*
 * Measures a WrapContentHeightViewPager holding two pages under an AT_MOST and then an EXACTLY
 * height spec, both at an exact width of 300.
 */
package com.huawei.lives.pubportal.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrapContentHeightViewPagerTest {
    /**
     * The page's only height source is its minimum height, which the default View measuring falls
     * back to.
     */
    private static View page(int height) {
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setMinimumHeight(height);
        return view;
    }

    @Test
    public void wrapsTheTallestPageUnlessTheHeightIsFixed() {
        WrapContentHeightViewPager pager = new WrapContentHeightViewPager(ApplicationProvider.getApplicationContext());
        pager.addView(page(40), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager.addView(page(90), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);

        // Under AT_MOST 1000, the expected height is 90: the taller of 40 and 90, not their sum
        // 130 and not the 1000 limit.
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(90, pager.getMeasuredHeight());

        // EXACTLY 500 must win even though both pages are shorter.
        pager.measure(width, View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(500, pager.getMeasuredHeight());
    }
}
