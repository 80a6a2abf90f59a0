/*
 * Holds final references to seven views of an order-detail driver card and three @Bindable
 * variables. A concrete subclass looks the views up, passes them to the constructor, and
 * implements the setters that feed its binding pass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public abstract class LayoutOrderDetailDriverBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView carImage;

    @NonNull
    public final LinearLayout callDriverLayout;

    @NonNull
    public final LinearLayout callForHelpLayout;

    @NonNull
    public final LinearLayout feedbackLayout;

    @NonNull
    public final LinearLayout invoicingLayout;

    @NonNull
    public final MapCustomTextView carBrandText;

    @NonNull
    public final MapCustomTextView carTypeText;

    @Bindable
    public boolean mIsDark;

    @Bindable
    public OrderDetailData mOrderDetail;

    @Bindable
    public int mDisplayMode;

    /**
     * Only stores the view references. localFieldCount goes to ViewDataBinding unchanged, and the
     * subclass passes 0 because it observes no fields.
     */
    public LayoutOrderDetailDriverBinding(Object mDataBindingComponent, View root, int localFieldCount, MapImageView carImage,
        LinearLayout callDriverLayout,
        LinearLayout callForHelpLayout,
        LinearLayout feedbackLayout,
        LinearLayout invoicingLayout,
        MapCustomTextView carBrandText,
        MapCustomTextView carTypeText) {
        super(mDataBindingComponent, root, localFieldCount);
        this.carImage = carImage;
        this.callDriverLayout = callDriverLayout;
        this.callForHelpLayout = callForHelpLayout;
        this.feedbackLayout = feedbackLayout;
        this.invoicingLayout = invoicingLayout;
        this.carBrandText = carBrandText;
        this.carTypeText = carTypeText;
    }

    /**
     * The implementation stores the value in mIsDark, marks it dirty and schedules a rebind. The
     * flag picks the card background drawable and a background color.
     */
    public abstract void setDark(boolean dark);

    public abstract void setOrderDetail(@Nullable OrderDetailData orderDetail);

    public abstract void setDisplayMode(int displayMode);
}
