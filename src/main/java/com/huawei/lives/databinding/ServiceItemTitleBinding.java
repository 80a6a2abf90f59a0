/*
 * Declares the views of a service title row (publisher button, round logo, ring container and
 * title text) together with a bindable product-details view model. The constructor only stores the
 * views a subclass passes in, and that subclass implements setProductDetailsViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 *@Desc: ServiceItemTitleBinding
 */
public abstract class ServiceItemTitleBinding extends ViewDataBinding {

    @NonNull
    public final PubServiceButton pubButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RingLayout ringLayout;

    @NonNull
    public final EmuiTextView titleText;

    /**
     * Read by the implementation when it binds; it is set through setProductDetailsViewModel or
     * setVariable.
     */
    @Bindable
    public ProductDetailsViewModel productDetailsViewModel;

    public ServiceItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, PubServiceButton pubButton, ImageView logoImage, RingLayout ringLayout, EmuiTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pubButton = pubButton;
        this.logoImage = logoImage;
        this.ringLayout = ringLayout;
        this.titleText = titleText;
    }

    public abstract void setProductDetailsViewModel(@Nullable ProductDetailsViewModel productDetailsViewModel);
}
