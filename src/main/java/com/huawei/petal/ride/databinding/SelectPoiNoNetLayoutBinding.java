/*
 * Declares the views of the no-network layout: a button, an image, a text and the root
 * RelativeLayout, plus the SelectPointViewModel field that the implementation reads when binding.
 * The constructor stores the supplied views as final fields and passes the observed field count on
 * to ViewDataBinding.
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

public abstract class SelectPoiNoNetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomTextView noNetButton;

    @NonNull
    public final MapImageView noNetImage;

    @NonNull
    public final MapCustomTextView noNetText;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Assigned by setViewModel in the implementation; it is null until then.
     */
    @Bindable
    public SelectPointViewModel viewModel;

    public SelectPoiNoNetLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MapCustomTextView noNetButton, MapImageView noNetImage,
        MapCustomTextView noNetText, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetButton = noNetButton;
        this.noNetImage = noNetImage;
        this.noNetText = noNetText;
        this.rootLayout = rootLayout;
    }
}
