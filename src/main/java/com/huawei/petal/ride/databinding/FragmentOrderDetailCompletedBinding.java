/*
 * Base binding for the completed-order detail layout. It holds the views the layout exposes and
 * the bindable inputs, and leaves the setters that record dirty bits and request rebinds to the
 * generated implementation, whose executeBindings reads these fields.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentOrderDetailCompletedBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Receives views already taken from the implementation's slot array. _localFieldCount is the
     * number of observed fields, which is 0 for the implementation.
     */
    public FragmentOrderDetailCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapButton cancelButton
        , android.widget.LinearLayout contentLayout
        , com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout travelDetailLayout
        , com.huawei.maps.commonui.view.MapCustomTextView feeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.travelDetailLayout = travelDetailLayout;
        this.feeText = feeText;
    }
    /**
     * The implementation's setters write these public fields, and its executeBindings reads them.
     */
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public boolean mVisibility;
    /**
     * setAlpha stores this value, but the implementation does not read it when binding views.
     */
    @Bindable
    public float mAlpha;
    @Bindable
    public com.huawei.petal.ride.travel.order.fragment.OrderDetailCompletedFragment.ClickListener mClickListener;
    @Bindable
    public com.huawei.petal.ride.travel.order.bean.OrderDetailData mOrderDetail;
    @NonNull
    public final com.huawei.maps.commonui.view.MapButton cancelButton;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout travelDetailLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView feeText;
    /**
     * In the implementation, this flag sets the contentLayout visibility and, together with the
     * order's showDriver, the driver section visibility.
     */
    public abstract void setVisibility(boolean Visibility);
    public abstract void setAlpha(float Alpha);
    /**
     * May be null; a click with no listener does nothing.
     */
    public abstract void setClickListener(@Nullable com.huawei.petal.ride.travel.order.fragment.OrderDetailCompletedFragment.ClickListener ClickListener);
    /**
     * May be null; a null order detail leaves showDriver false, which hides the driver section.
     */
    public abstract void setOrderDetail(@Nullable com.huawei.petal.ride.travel.order.bean.OrderDetailData OrderDetail);
}
