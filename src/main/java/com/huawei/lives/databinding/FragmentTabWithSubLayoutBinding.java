/*
 * Abstract binding for a tab layout with a top area, a bottom area, two images, a tab strip and a
 * ViewPager2 pager, plus one bindable view model. A subclass supplies the views to the constructor
 * and implements setViewModel, the entry point for handing the view model to the layout.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.widget.TabLayoutEx;

public abstract class FragmentTabWithSubLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout subLayout;
    @NonNull
    public final TabLayoutEx tabLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters start with topLayout and bottomLayout, unlike the field order, so callers must
     * follow this list and not the declarations. Both are RelativeLayout, so swapping them would
     * still compile.
     */
    public FragmentTabWithSubLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                           RelativeLayout topLayout, RelativeLayout bottomLayout,
                                           ImageView firstImage, ImageView secondImage, LinearLayout subLayout,
                                           TabLayoutEx tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.subLayout = subLayout;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    /**
     * Written by the subclass's setViewModel; it stays null until a view model is set.
     */
    @Bindable
    public AbsParentTabViewModel mViewModel;

    public abstract void setViewModel(@Nullable AbsParentTabViewModel viewModel);

}
