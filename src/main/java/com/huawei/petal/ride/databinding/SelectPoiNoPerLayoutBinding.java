/*
 * Declares the icon, the text and the root RelativeLayout of this layout, plus the
 * SelectPointViewModel read during binding. The constructor stores the views and passes the
 * observed field count to ViewDataBinding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;

public abstract class SelectPoiNoPerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView icon;

    @NonNull
    public final MapCustomTextView text;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Set through setViewModel in the implementation and null before that.
     */
    @Bindable
    public SelectPointViewModel viewModel;

    public SelectPoiNoPerLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MapImageView icon, MapCustomTextView text, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
        this.rootLayout = rootLayout;
    }
}
