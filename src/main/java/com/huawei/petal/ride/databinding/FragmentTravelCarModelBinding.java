/*
 * Declares typed references to the car-model fragment's views and its bindable variables, and
 * leaves the rebinding logic to a concrete subclass. The constructor passes the root and binding
 * component to ViewDataBinding and stores each view, already located, in a final field, so callers
 * reach views without lookups. The six variables are public @Bindable fields. A subclass
 * implements their abstract setters to record the change and schedule a rebind, while the getters
 * only read the fields back.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.maps.travel.init.response.bean.ActivityInfo;
import com.huawei.petal.ride.travel.carmodel.TravelCarModelViewModel;
import com.huawei.petal.ride.travel.carmodel.bean.BillbordBean;
import com.huawei.petal.ride.widget.TravelCartsView;

public abstract class FragmentTravelCarModelBinding extends ViewDataBinding {
    /**
     * View references are fixed at construction and never reassigned; reduceMinusBinding is itself
     * a binding for an included layout, not a plain view.
     */
    @NonNull
    public final MapImageView mapImage;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final MapCustomProgressBar progressBar;
    @NonNull
    public final TravelCarModelReduceMinusBinding reduceMinusBinding;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final SlideView slideView;
    @NonNull
    public final TravelCartsView cartsView;
    @NonNull
    public final MapTextView priceText;
    /**
     * State read by the subclass when it rebinds; assigning these fields directly skips the
     * dirty-bit marking the setters perform, so views stay as they are until some other change
     * triggers a rebind.
     */
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public BillbordBean mBillbordBean;
    @Bindable
    public ActivityInfo mActivityInfo;
    @Bindable
    public TravelCarModelViewModel mViewModel;
    @Bindable
    public boolean mExpanded;
    @Bindable
    public boolean mSelected;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the view
     * arguments arrive already resolved from the inflated hierarchy and are stored as they are.
     */
    public FragmentTravelCarModelBinding(Object _bindingComponent, View _root, int _localFieldCount, MapImageView mapImage, LinearLayout backgroundLayout, LinearLayout contentLayout, FrameLayout containerFrame, MapCustomProgressBar progressBar, TravelCarModelReduceMinusBinding reduceMinusBinding, RelativeLayout headerLayout, RelativeLayout bottomLayout, View divider, SlideView slideView, TravelCartsView cartsView, MapTextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapImage = mapImage;
        this.backgroundLayout = backgroundLayout;
        this.contentLayout = contentLayout;
        this.containerFrame = containerFrame;
        this.progressBar = progressBar;
        this.reduceMinusBinding = reduceMinusBinding;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.slideView = slideView;
        this.cartsView = cartsView;
        this.priceText = priceText;
    }

    /**
     * Abstract so the subclass can pair each assignment with its dirty-flag bookkeeping and a
     * rebind request.
     */
    public abstract void setDarkMode(boolean darkMode);

    public abstract void setBillbordBean(@Nullable BillbordBean billbordBean);

    public abstract void setActivityInfo(@Nullable ActivityInfo activityInfo);

    public abstract void setViewModel(@Nullable TravelCarModelViewModel viewModel);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);

    // getters, so Kotlin callers can use the variables as properties
    public boolean getDarkMode() {
        return mDarkMode;
    }

    @Nullable
    public BillbordBean getBillbordBean() {
        return mBillbordBean;
    }

    @Nullable
    public ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isSelected() {
        return mSelected;
    }

}
