/*
 * Declares the product details screen's binding type as an abstract base that holds final
 * references to its views and to three nested bindings: a service item title, a sub-header and a
 * progress bar. A subclass passes every reference to the constructor, which stores each one
 * unchanged. The subclass also has to implement setViewModel, the only abstract method here. The
 * view model sits in a public, non-final, bindable field that nothing here assigns, so it stays
 * null until it is set from elsewhere.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * Extends ViewDataBinding, so it inherits the rebind and observer machinery. Instances come from a
 * subclass, because the type is abstract.
 */
public abstract class ActivityProductDetailsLayoutBinding extends ViewDataBinding {

    @Bindable
    public ProductDetailsViewModel mViewModel;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RingLayout ringLayout;
    @NonNull
    public final ConstraintLayout constraintLayoutFooter;
    @NonNull
    public final RingLayout ringLayoutTwo;
    @NonNull
    public final RelativeLayout topRelativeLayout;
    @NonNull
    public final EmuiTextView textTitle;
    @NonNull
    public final RelativeLayout topRelativeLayout1;
    @NonNull
    public final View headerView;
    @NonNull
    public final FrameLayout contentFrameLayout;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final ConstraintLayout topConstraintLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Nested bindings such as this one are held as binding objects rather than views. Their own
     * views are reached through them.
     */
    @NonNull
    public final ServiceItemTitleBinding serviceItemTitle;
    @NonNull
    public final SubHeaderLayoutBinding subHeaderLayout;
    @NonNull
    public final RelativeLayout topRelativeLayout2;
    @NonNull
    public final RelativeLayout topRelativeLayout3;
    @NonNull
    public final RelativeLayout topRelativeLayout4;
    @NonNull
    public final EmuiTextView textView1;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final EmuiTextView textView2;
    @NonNull
    public final EmuiTextView textView3;
    @NonNull
    public final EmuiTextView textView4;
    @NonNull
    public final EmuiTextView textView5;
    /**
     * Despite its name, this holds a nested binding, not a progress widget. The widget is reached
     * through that binding.
     */
    @NonNull
    public final IswHwProgressBinding progressBar;

    /**
     * Parameter order must match the order in which a subclass passes its mapped views. Swapping
     * two arguments of the same type would compile but bind the wrong view.
     */
    public ActivityProductDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, RingLayout ringLayout, ConstraintLayout constraintLayoutFooter
        , RingLayout ringLayoutTwo, RelativeLayout topRelativeLayout, EmuiTextView textTitle
        , RelativeLayout topRelativeLayout1, View headerView, FrameLayout contentFrameLayout
        , ImageView image1, ImageView image2, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout
        , ConstraintLayout topConstraintLayout, NestedScrollView scrollView, FrameLayout frameLayout
        , ConstraintLayout constraintLayout, ServiceItemTitleBinding serviceItemTitle
        , SubHeaderLayoutBinding subHeaderLayout, RelativeLayout topRelativeLayout2
        , RelativeLayout topRelativeLayout3, RelativeLayout topRelativeLayout4, EmuiTextView textView1
        , RelativeLayout relativeLayout, EmuiTextView textView2, EmuiTextView textView3
        , EmuiTextView textView4, EmuiTextView textView5, IswHwProgressBinding progressBar)
    {
        // _localFieldCount sets how many observed data slots the base class reserves for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.ringLayout = ringLayout;
        this.constraintLayoutFooter = constraintLayoutFooter;
        this.ringLayoutTwo = ringLayoutTwo;
        this.topRelativeLayout = topRelativeLayout;
        this.textTitle = textTitle;
        this.topRelativeLayout1 = topRelativeLayout1;
        this.headerView = headerView;
        this.contentFrameLayout = contentFrameLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.topConstraintLayout = topConstraintLayout;
        this.scrollView = scrollView;
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
        this.serviceItemTitle = serviceItemTitle;
        this.subHeaderLayout = subHeaderLayout;
        this.topRelativeLayout2 = topRelativeLayout2;
        this.topRelativeLayout3 = topRelativeLayout3;
        this.topRelativeLayout4 = topRelativeLayout4;
        this.textView1 = textView1;
        this.relativeLayout = relativeLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.progressBar = progressBar;
    }

    /**
     * The only abstract member. Each subclass decides how a new view model is stored and what it
     * marks for rebinding.
     */
    public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);
}
