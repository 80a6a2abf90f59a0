/*
 * PagerAdapter whose page widths pass through the attached HwRspViewPager's adjustPageWidth;
 * without a pager they stay PagerAdapter's defaults.
 */
package com.huawei.rspwidget.androidsupx.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 自定义adapter
 */
public abstract class HwRspPagerAdapter extends PagerAdapter {
    private HwRspViewPager viewPager;

    @Override
    public float getPageWidth(int position) {
        float origin = super.getPageWidth(position);
        return viewPager != null ? viewPager.adjustPageWidth(origin) : origin;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Keeps the first HwRspViewPager container seen unless setViewPager already set one; other
        // containers are ignored, and null is returned.
        if (viewPager == null && container instanceof HwRspViewPager) {
            viewPager = (HwRspViewPager) container;
        }
        return null;
    }

    public void setViewPager(HwRspViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
