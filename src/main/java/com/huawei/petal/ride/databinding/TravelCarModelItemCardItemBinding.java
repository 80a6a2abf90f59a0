/*
 * Holds the view references and bindable state for a car-model list item with a check box, a maker
 * logo, price views and price-rule views, and leaves the update logic to a subclass. The subclass
 * constructor passes in the views it located in the inflated layout. Callers then change the item
 * through setChecked and setPriceVisible, and the subclass also offers a dark-mode setter.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomCheckBox;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class TravelCarModelItemCardItemBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomCheckBox checkBox;
    @NonNull
    public final MapImageView ivEstimatedPrice;
    @NonNull
    public final ImageView ivFactoryLogo;
    @NonNull
    public final MapImageView ivPriceRule;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final MapTextView tvPriceRule;
    @NonNull
    public final TextView tvPriceValue;
    @NonNull
    public final TextView tvPriceUnit;
    @NonNull
    public final TextView tvEstimated;
    /**
     * These fields are read by the subclass's executeBindings and written by its setters; changing
     * them directly does not request a rebind.
     */
    @Bindable
    public boolean mChecked;
    @Bindable
    public boolean mPriceVisible;
    @Bindable
    public boolean mDarkMode;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; it is passed
     * unchanged to ViewDataBinding together with the root and component.
     */
    public TravelCarModelItemCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomCheckBox checkBox
        , MapImageView ivEstimatedPrice
        , ImageView ivFactoryLogo
        , MapImageView ivPriceRule
        , LinearLayout llPrice
        , RelativeLayout layoutRoot
        , MapTextView tvPriceRule
        , TextView tvPriceValue
        , TextView tvPriceUnit
        , TextView tvEstimated
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.ivEstimatedPrice = ivEstimatedPrice;
        this.ivFactoryLogo = ivFactoryLogo;
        this.ivPriceRule = ivPriceRule;
        this.llPrice = llPrice;
        this.layoutRoot = layoutRoot;
        this.tvPriceRule = tvPriceRule;
        this.tvPriceValue = tvPriceValue;
        this.tvPriceUnit = tvPriceUnit;
        this.tvEstimated = tvEstimated;
    }

    /**
     * The implementation stores the value, marks its dirty bit and requests a rebind; visibility
     * is applied on the next pass, not during this call.
     */
    public abstract void setPriceVisible(boolean priceVisible);

    public abstract void setChecked(boolean checked);
}
