/*
 * Declares the abstract binding for an order header layout, holding its root RelativeLayout, logo
 * ImageView and title TextView plus a bindable LiveEvent that the generated subclass applies.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;

public abstract class ViewOrderHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected LiveEvent event;

    /**
     * Stores the three views the subclass takes from its mapped bindings array; the local field
     * count passes straight to ViewDataBinding.
     */
    protected ViewOrderHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout RootLayout, ImageView LogoView, TextView TitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = RootLayout;
        this.logoView = LogoView;
        this.titleView = TitleView;
    }
}
