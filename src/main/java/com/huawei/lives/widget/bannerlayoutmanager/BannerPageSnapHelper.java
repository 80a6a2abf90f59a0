package com.huawei.lives.widget.bannerlayoutmanager;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a banner page view to whole pages after a drag or fling.
 */
public class BannerPageSnapHelper extends PagerSnapHelper {
}
