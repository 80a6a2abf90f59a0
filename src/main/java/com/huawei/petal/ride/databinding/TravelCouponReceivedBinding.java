/*
 * Abstract binding for a received-coupon row. It exposes a bindable received flag and coupon bean,
 * the coupon and status texts, and the left and right images. Subclasses implement both setters,
 * and the views are passed in through the constructor.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class TravelCouponReceivedBinding extends ViewDataBinding {

    @Bindable
    public boolean received;

    @Bindable
    public ReceivedCoupeBean couponBean;

    @NonNull
    public final HwTextView couponText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final MapCustomTextView statusText;

    /**
     * Stores the four view references already cast by the caller; they are final, so a binding
     * always refers to the views it was built with.
     */
    public TravelCouponReceivedBinding(Object bindingComponent, View root, int localFieldCount, HwTextView couponText, ImageView leftImage, ImageView rightImage, MapCustomTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.couponText = couponText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.statusText = statusText;
    }

    public abstract void setReceived(boolean received);

    public abstract void setCouponBean(@Nullable ReceivedCoupeBean receivedCoupeBean);

}
