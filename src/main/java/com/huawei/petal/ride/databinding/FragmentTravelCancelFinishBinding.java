/*
 * Abstract binding for the cancel-finished screen. It exposes the cancel button and three included
 * layouts (public head, address and date, driver) as typed child bindings. It also declares the
 * bindable variables a concrete subclass pushes into those views and children: dark mode, status
 * code, alpha, order detail, view model, click listener and title.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapButton;
import com.huawei.petal.ride.travel.cancel.ui.fragment.CancelFinishFragment;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel;

public abstract class FragmentTravelCancelFinishBinding extends ViewDataBinding {
    @NonNull
    public final MapButton cancelButton;

    /**
     * Included layouts are held as their own bindings, so callers reach their views and variables
     * directly.
     */
    @NonNull
    public final LayoutOrderDetailAddressDateBinding addressDateLayout;

    @NonNull
    public final SettingPublicHeadBinding publicHeadLayout;

    @NonNull
    public final LayoutOrderDetailDriverBinding driverLayout;

    @Bindable
    public boolean mDarkMode;

    /**
     * Status code that the concrete binding hands to the driver layout as its display mode.
     */
    @Bindable
    public int mStatusCode;

    /**
     * Opacity that the concrete binding applies to the cancel button.
     */
    @Bindable
    public float mAlpha;

    @Bindable
    public OrderDetailData mOrderDetail;

    @Bindable
    public TravelCancelRoutesViewModel mViewModel;

    @Bindable
    public CancelFinishFragment.ClickListener mClickListener;

    @Bindable
    public String mTitle;

    public FragmentTravelCancelFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, MapButton cancelButton, LayoutOrderDetailAddressDateBinding addressDateLayout, SettingPublicHeadBinding publicHeadLayout, LayoutOrderDetailDriverBinding driverLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.addressDateLayout = addressDateLayout;
        this.publicHeadLayout = publicHeadLayout;
        this.driverLayout = driverLayout;
    }
}
