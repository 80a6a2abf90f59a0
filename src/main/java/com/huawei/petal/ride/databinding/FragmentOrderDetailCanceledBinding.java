package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.fragment.OrderDetailCanceledFragment;
import com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout;

/**
 * Holds the canceled order screen's views and bindable state. A subclass must implement the
 * setters and keep the views in step.
 */
public abstract class FragmentOrderDetailCanceledBinding extends ViewDataBinding {

    @NonNull
    public final MapButton cancelButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A nested binding for an included layout. Its views are reached through it, not through
     * fields here.
     */
    @NonNull
    public final LayoutOrderDetailAddressDateBinding addressDateBinding;

    /**
     * The view with id travelDetailLayout.
     */
    @NonNull
    public final TravelPayDetailLayout payDetailLayout;

    /**
     * The view with id travelInfo.
     */
    @NonNull
    public final MapCustomTextView statusText;

    /**
     * These fields are written by the setters in the implementation and read in executeBindings.
     * Assigning them directly marks nothing dirty and schedules no rebind. setDarkMode exists only
     * on the implementation, so code holding this type sets dark mode through
     * setVariable(BR.darkMode, ...).
     */
    @Bindable
    public boolean mDarkMode;
    @Bindable
    public boolean mCanceled;
    /**
     * mPrice is a primitive, so it cannot be null. Until it is set it reads 0.0f.
     */
    @Bindable
    public float mPrice;
    @Bindable
    public OrderDetailCanceledFragment.ClickListener mClickListener;
    @Bindable
    public OrderDetailData mOrderDetail;

    public FragmentOrderDetailCanceledBinding(Object _bindingComponent, View _root, int _localFieldCount, MapButton cancelButton, LinearLayout contentLayout, LayoutOrderDetailAddressDateBinding addressDateBinding, TravelPayDetailLayout payDetailLayout, MapCustomTextView statusText) {
        // _localFieldCount sizes the observed-field slots, and the implementation passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.addressDateBinding = addressDateBinding;
        this.payDetailLayout = payDetailLayout;
        this.statusText = statusText;
    }

    /**
     * A null orderDetail is allowed by the annotation. Implementations must handle it when
     * binding.
     */
    public abstract void setOrderDetail(@Nullable OrderDetailData orderDetail);

    public abstract void setClickListener(@Nullable OrderDetailCanceledFragment.ClickListener clickListener);

    /**
     * Takes a float, so the caller does any rounding or currency formatting before this call.
     */
    public abstract void setPrice(float price);

    public abstract void setCanceled(boolean canceled);

}
