package com.huawei.lives.widget.horizontalscroll;

/**
 * Page adapter of the horizontal-scroll pager (HwViewPager): the AndroidX PagerAdapter contract.
 */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
