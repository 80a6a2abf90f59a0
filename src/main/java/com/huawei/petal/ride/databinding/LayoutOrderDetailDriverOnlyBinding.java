/*
 * Holds final references to five views of a driver-only order card, plus the dark flag and order
 * detail variables. A subclass supplies the views and does all the binding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public abstract class LayoutOrderDetailDriverOnlyBinding extends ViewDataBinding {

    @NonNull
    public final MapImageView carImage;

    /**
     * Receives no bound data; the implementation finds it by resource id rather than by tag.
     */
    @NonNull
    public final MapImageView secondaryImage;

    @NonNull
    public final MapCustomTextView carBrandText;

    @NonNull
    public final MapCustomTextView carTypeText;

    @NonNull
    public final MapCustomTextView driverNameText;

    @Bindable
    public boolean mIsDark;

    @Bindable
    public OrderDetailData mOrderDetail;

    /**
     * Only assigns the fields; the subclass passes 0 for localFieldCount.
     */
    public LayoutOrderDetailDriverOnlyBinding(Object mDataBindingComponent, View root, int localFieldCount,
        MapImageView carImage,
        MapImageView secondaryImage,
        MapCustomTextView carBrandText,
        MapCustomTextView carTypeText,
        MapCustomTextView driverNameText) {
        super(mDataBindingComponent, root, localFieldCount);
        this.carImage = carImage;
        this.secondaryImage = secondaryImage;
        this.carBrandText = carBrandText;
        this.carTypeText = carTypeText;
        this.driverNameText = driverNameText;
    }
}
