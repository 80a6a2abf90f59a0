package com.huawei.rspwidget.viewpager.service;

/**
 * Stand-in for the responsive ViewPager library's policy interface (not served by any registry): the
 * three steps ViewPagerHelper runs on the policy that PolicyFactory chooses.
 */
public interface AdjustPolicy {
    void prepare();

    void adjust();

    float getPageWidth(float def);
}
