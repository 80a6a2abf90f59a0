package com.huawei.lives.widget.bannerlayoutmanager;

import android.content.Context;

/**
 * Layout manager of the banner page views: one full-size page at a time.
 */
public class BannerLayoutManager extends ViewPagerLayoutManager {
    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
