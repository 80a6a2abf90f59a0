package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Shared base for the canceled layout. setDarkMode exists only on the implementation, so code
 * holding this type sets dark mode through setVariable(BR.darkMode, ...).
 */
public abstract class FragmentOrderDetailCanceledBinding extends androidx.databinding.ViewDataBinding {
    public FragmentOrderDetailCanceledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapButton cancelButton
        , android.widget.LinearLayout contentLayout
        , com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBinding addressDateBinding
        , com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout travelDetailLayout
        , com.huawei.maps.commonui.view.MapCustomTextView feeText
        ) {
        // _localFieldCount sizes the observed-field slots, and the implementation passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.addressDateBinding = addressDateBinding;
        this.travelDetailLayout = travelDetailLayout;
        this.feeText = feeText;
    }
    /**
     * These fields are written by the setters in the implementation and read in executeBindings.
     * Assigning them directly marks nothing dirty and schedules no rebind.
     */
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public boolean mCanceled;
    @Bindable
    public float mPrice;
    @Bindable
    public com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment.ClickListener mClickListener;
    @Bindable
    public com.huawei.petal.ride.travel.order.bean.OrderDetailData mOrderDetail;
    @NonNull
    public final com.huawei.maps.commonui.view.MapButton cancelButton;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * Included layout binding. Its changes reach the implementation as observed field 0.
     */
    @NonNull
    public final com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBinding addressDateBinding;
    @NonNull
    public final com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout travelDetailLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView feeText;
    public abstract void setCanceled(boolean Canceled);
    public abstract void setPrice(float Price);
    public abstract void setClickListener(@Nullable com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment.ClickListener ClickListener);
    public abstract void setOrderDetail(@Nullable com.huawei.petal.ride.travel.order.bean.OrderDetailData OrderDetail);
}
