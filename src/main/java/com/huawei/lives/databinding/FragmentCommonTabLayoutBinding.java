/*
 * Declares the views and bindable view model of a common tab fragment layout: a custom tab strip,
 * a ViewPager2, container views, and included progress and header bindings. The constructor only
 * stores the views it is given, and a concrete subclass supplies setViewModel and the binding
 * logic.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.viewmodel.CommonTabFragmentViewModel;
import com.huawei.lives.widget.TabLayoutEx;

public abstract class FragmentCommonTabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TabLayoutEx tabLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final View spacerView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final IswHwProgressBinding progressBinding;
    @NonNull
    public final CommonViewHeadLayoutBinding headLayoutBinding;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Exposed as a bindable property, so a change can be announced with notifyPropertyChanged and
     * picked up by the subclass's bindings.
     */
    @Bindable
    public CommonTabFragmentViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding and sets how many observable local fields the
     * subclass can register; the remaining arguments are the views found at inflation.
     */
    public FragmentCommonTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayoutEx tabLayout, LinearLayout linearLayout, View spacerView, FrameLayout frameLayout, RelativeLayout relativeLayout
        , IswHwProgressBinding progressBinding, CommonViewHeadLayoutBinding headLayoutBinding, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.linearLayout = linearLayout;
        this.spacerView = spacerView;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.progressBinding = progressBinding;
        this.headLayoutBinding = headLayoutBinding;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable com.huawei.lives.viewmodel.CommonTabFragmentViewModel viewModel);
}
