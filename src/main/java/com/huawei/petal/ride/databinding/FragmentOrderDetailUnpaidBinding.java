/*
 * Base binding for the unpaid-order detail layout. It holds a container, an included driver
 * binding, a footer, a pay-detail view and a fee text, plus bindable inputs for dark mode, shown
 * state, driver display and the order detail. The setters that record dirty bits and request
 * rebinds are left to the generated implementation.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentOrderDetailUnpaidBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Receives views and the included driver binding already mapped by the implementation and
     * stores them in the final fields.
     */
    public FragmentOrderDetailUnpaidBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , LayoutOrderDetailDriverBinding driverBinding
        , android.widget.LinearLayout footerLayout
        , com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout payDetailLayout
        , com.huawei.maps.commonui.view.MapCustomTextView feeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.driverBinding = driverBinding;
        this.footerLayout = footerLayout;
        this.payDetailLayout = payDetailLayout;
        this.feeText = feeText;
    }
    /**
     * Bindable inputs written by the implementation's setters; the boolean fields start false
     * until set.
     */
    @Bindable
    public boolean mIsDark;
    @Bindable
    public boolean mIsShown;
    @Bindable
    public boolean mShowDriver;
    @Bindable
    public com.huawei.petal.ride.travel.order.bean.OrderDetailData mOrderDetail;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Non-null binding of the included driver layout, passed in by the implementation's
     * constructor.
     */
    @NonNull
    public final com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBinding driverBinding;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout payDetailLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView feeText;
    public abstract void setIsDark(boolean IsDark);
    public abstract void setIsShown(boolean IsShown);
    public abstract void setShowDriver(boolean ShowDriver);
    /**
     * Returns the stored value.
     */
    public boolean getShowDriver() {
        // Reads the field directly, so the result is the value last stored by the implementation,
        // or false if no value was stored.
        return mShowDriver;
    }
    /**
     * May be null.
     */
    public abstract void setOrderDetail(@Nullable com.huawei.petal.ride.travel.order.bean.OrderDetailData OrderDetail);
}
