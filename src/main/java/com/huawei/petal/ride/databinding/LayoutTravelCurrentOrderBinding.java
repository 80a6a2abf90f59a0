/*
 * Declares the current-order card binding. It keeps eleven views handed in by a subclass and two
 * bindable booleans, dark and expanded. Only setExpanded is declared abstract here, so a holder of
 * this type changes dark through setVariable or the subclass's setDark.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class LayoutTravelCurrentOrderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView ivStartArrow;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView ivPreTag;
    @NonNull
    public final android.widget.LinearLayout llCard;
    @NonNull
    public final android.widget.LinearLayout llCurrentOut;
    @NonNull
    public final android.widget.LinearLayout llPreOrderStatus;
    @NonNull
    public final android.widget.RelativeLayout rlOrderCard;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvCurrentOrderContent;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvPreOrderDriver;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvPreOrderStatus;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView tvTitle;
    @NonNull
    public final android.view.View vDivider;
    /**
     * Writing these public fields directly sets no dirty bit; views change only through the
     * subclass setters.
     */
    @Bindable
    public boolean mDark;
    @Bindable
    public boolean mExpanded;

    /**
     * The parameter order fixes which slot of the subclass's bindings array lands in which field.
     */
    public LayoutTravelCurrentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapImageView ivStartArrow
        , com.huawei.maps.commonui.view.MapImageView ivPreTag
        , android.widget.LinearLayout llCard
        , android.widget.LinearLayout llCurrentOut
        , android.widget.LinearLayout llPreOrderStatus
        , android.widget.RelativeLayout rlOrderCard
        , com.huawei.maps.commonui.view.MapCustomTextView tvCurrentOrderContent
        , com.huawei.maps.commonui.view.MapCustomTextView tvPreOrderDriver
        , com.huawei.maps.commonui.view.MapCustomTextView tvPreOrderStatus
        , com.huawei.maps.commonui.view.MapTextView tvTitle
        , android.view.View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStartArrow = ivStartArrow;
        this.ivPreTag = ivPreTag;
        this.llCard = llCard;
        this.llCurrentOut = llCurrentOut;
        this.llPreOrderStatus = llPreOrderStatus;
        this.rlOrderCard = rlOrderCard;
        this.tvCurrentOrderContent = tvCurrentOrderContent;
        this.tvPreOrderDriver = tvPreOrderDriver;
        this.tvPreOrderStatus = tvPreOrderStatus;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }
    /**
     * The implementation stores the value, sets a dirty bit and requests a rebind.
     */
    public abstract void setExpanded(boolean Expanded);
}
