// Stand-in for the UI kit's pager adapter (com.huawei.uikit.hwviewpager.widget.HwPagerAdapter): the AndroidX
// PagerAdapter.
package com.huawei.uikit.hwviewpager.widget;

import androidx.viewpager.widget.PagerAdapter;

public abstract class HwPagerAdapter extends PagerAdapter {
}
