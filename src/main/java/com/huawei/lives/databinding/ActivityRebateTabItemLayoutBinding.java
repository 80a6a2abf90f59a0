/*
 * Declares the tab strip and the ViewPager2 of a rebate tab item as final view fields, with no
 * variables or setters.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.widget.TabLayoutEx;

public abstract class ActivityRebateTabItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TabLayoutEx layoutTab;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the two views as given; the local field count is passed on to ViewDataBinding.
     */
    public ActivityRebateTabItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayoutEx layoutTab
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTab = layoutTab;
        this.viewPager = viewPager;
    }
}
