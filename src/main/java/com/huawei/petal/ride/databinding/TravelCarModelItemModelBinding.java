/*
 * Holds the view references and bindable state for a car-model row with a title, a price range and
 * a price value, and leaves the update logic to a subclass. The subclass's constructor passes in
 * the located views, and callers drive the row through setCount and setPriceText together with a
 * dark-mode flag.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class TravelCarModelItemModelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final MapTextView tvTitle;
    @NonNull
    public final TextView tvPriceRange;
    @NonNull
    public final MapTextView tvPriceValue;
    /**
     * These fields are read by the subclass's executeBindings; writing them directly skips the
     * dirty bit and so does not update the views.
     */
    @Bindable
    public int mCount;
    @Bindable
    public String mPriceText;
    @Bindable
    public boolean mDarkMode;
    public TravelCarModelItemModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutRoot
        , MapTextView tvTitle
        , TextView tvPriceRange
        , MapTextView tvPriceValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
        this.tvPriceRange = tvPriceRange;
        this.tvPriceValue = tvPriceValue;
    }

    public abstract void setCount(int count);

    /**
     * null is accepted and is passed straight through to the price text view on the next pass.
     */
    public abstract void setPriceText(@Nullable String priceText);
}
