/*
 * Adapter base whose page widths are rescaled by the hosting HwRspViewPager once that pager is
 * known. The pager is either set through setViewPager or captured from the container on the first
 * instantiateItem call, and getPageWidth passes the superclass width through scalePageWidth.
 */
package com.huawei.rspwidget.hwuikit.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

/**
 * HwRspPagerAdapter
 */
public abstract class HwRspPagerAdapter extends HwPagerAdapter {
    private HwRspViewPager viewPager;

    @Override
    public float getPageWidth(int position) {
        float pageWidth = super.getPageWidth(position);
        // Until a pager is known, widths are returned unscaled.
        return viewPager != null ? viewPager.scalePageWidth(pageWidth) : pageWidth;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // retrieve viewPager instance
        if (viewPager == null && container instanceof HwRspViewPager) {
            viewPager = (HwRspViewPager) container;
        }
        return null;
    }

    /**
     * set view pager
     *
     * @param viewPager viewPager
     */
    public void setViewPager(HwRspViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
