/*
 * Declares the views of the network-error layout: an error button, an error image, an error text
 * and the root RelativeLayout, plus the SelectPointViewModel that the implementation reads. The
 * constructor only stores the views it is given; the view model stays null until it is set through
 * the binding.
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

public abstract class SelectPoiNetUnnormalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomTextView errorButton;

    @NonNull
    public final MapImageView errorImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MapCustomTextView errorText;

    /**
     * Written by the implementation's setViewModel and read on each executeBindings pass.
     */
    @Bindable
    public SelectPointViewModel viewModel;

    public SelectPoiNetUnnormalLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MapCustomTextView errorButton, MapImageView errorImage,
        RelativeLayout rootLayout, MapCustomTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorButton = errorButton;
        this.errorImage = errorImage;
        this.rootLayout = rootLayout;
        this.errorText = errorText;
    }
}
