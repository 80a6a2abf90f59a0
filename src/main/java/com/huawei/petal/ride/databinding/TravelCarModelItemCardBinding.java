/*
 * Exposes the seven views of a car-model card and two bindable flags, expanded and selected. The
 * constructor stores the views in the order the implementing class passes them. Only expanded has
 * an abstract setter and a getter; mSelected has neither here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class TravelCarModelItemCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomCheckBox checkBox;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final MapTextView fareText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tipText;
    @Bindable
    public boolean mExpanded;
    @Bindable
    public boolean mSelected;

    /**
     * Takes views already located by the implementing class; _localFieldCount goes to the base
     * class unchanged.
     */
    public TravelCarModelItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapCustomCheckBox checkBox
        , android.widget.LinearLayout container
        , RecyclerView recyclerView
        , TextView titleText
        , MapTextView fareText
        , TextView durationText
        , TextView tipText
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.fareText = fareText;
        this.durationText = durationText;
        this.tipText = tipText;
    }

    public abstract void setExpanded(boolean expanded);
    /**
     * Returns mExpanded directly, whether or not pending bindings have run yet.
     */
    public boolean getExpanded() {
        return mExpanded;
    }
}
