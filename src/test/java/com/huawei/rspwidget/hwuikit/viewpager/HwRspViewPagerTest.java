/*
 * Builds an HwRspViewPager from XML attributes that turn rsp adjustment on with an item count of 2
 * and checks the config it read. It also checks that off an unfolded fold device a measure pass
 * gives the plain result: the requested size and full-width pages.
 */
package com.huawei.rspwidget.hwuikit.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.rspwidget.viewpager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HwRspViewPagerTest {
    private static final class Pages extends HwRspPagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            super.instantiateItem(container, position);
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }
    }

    @Test
    public void pagerReadsItsRspAttributesAndMeasuresPlainOffAFoldDevice() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rsp_need_adjust, "true")
            .addAttribute(R.attr.rsp_item_cnt, "2")
            .build();
        HwRspViewPager pager = new HwRspViewPager(RuntimeEnvironment.getApplication(), attrs);
        // The string attributes are read back as a boolean and an integer.
        assertTrue(pager.getConfig().getEnabled());
        assertEquals(Integer.valueOf(2), pager.getConfig().getItemCount());
        // only an unfolded fold device in full screen adjusts its pages
        assertFalse(pager.needAdjust());

        Pages pages = new Pages();
        pager.setAdapter(pages);
        pager.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(600, pager.getMeasuredWidth());
        assertEquals(300, pager.getMeasuredHeight());
        // A page width of 1.0 means one page fills the pager, so the item count of 2 is not
        // applied here.
        assertEquals(1.0f, pages.getPageWidth(0), 0f);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
