/*
 * Declares the views and the two bindable variables of the fare-estimate card, which a concrete
 * subclass keeps up to date. The constructor only stores the six view references after handing the
 * binding component, root and observed-field count to ViewDataBinding. All rebinding work lives in
 * the subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.travel.estimate.EstimateFragment;
import com.huawei.petal.ride.travel.estimate.EstimateViewModel;

public abstract class FragmentEstimateBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView carTypeNameText;

    @NonNull
    public final MapImageView closeIcon;

    @NonNull
    public final MapCustomTextView estimatePayText;

    @NonNull
    public final MapCustomTextView voucherText;

    @NonNull
    public final MapRecyclerView carTypeRecyclerView;

    @NonNull
    public final MapCustomTextView totalPriceText;

    /**
     * The subclass's setViewModel writes this field, marks it dirty and schedules a rebind;
     * assigning it directly does neither. That setter is not declared on this type, so code
     * holding it goes through setVariable(BR.viewModel, ...).
     */
    @Bindable
    public EstimateViewModel viewModel;
    /**
     * Read only when a click arrives, not during rebinding, so a new value takes effect on the
     * next tap.
     */
    @Bindable
    public EstimateFragment.Listener listener;

    public FragmentEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount, MapCustomTextView carTypeNameText, MapImageView closeIcon, MapCustomTextView estimatePayText, MapCustomTextView voucherText, MapRecyclerView carTypeRecyclerView, MapCustomTextView totalPriceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carTypeNameText = carTypeNameText;
        this.closeIcon = closeIcon;
        this.estimatePayText = estimatePayText;
        this.voucherText = voucherText;
        this.carTypeRecyclerView = carTypeRecyclerView;
        this.totalPriceText = totalPriceText;
    }

}
