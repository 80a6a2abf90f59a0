// Stand-in for the UI kit's pager (com.huawei.uikit.hwviewpager.widget.HwViewPager): the AndroidX ViewPager,
// holding a HwPagerAdapter.
package com.huawei.uikit.hwviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HwViewPager extends ViewPager {
    public HwViewPager(Context context) {
        super(context);
    }

    public HwViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    public HwPagerAdapter getAdapter() {
        return (HwPagerAdapter) super.getAdapter();
    }
}
