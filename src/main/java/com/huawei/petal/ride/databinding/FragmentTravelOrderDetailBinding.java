/*
 * Abstract binding for the order-detail screen: it holds the included header, the content frame
 * and a stub for the network error view, plus the bindable darkMode and loading. Only setLoading
 * is declared abstract here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTravelOrderDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final SettingPublicHeadBinding headBinding;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Wraps a ViewStub, so the error layout exists only once the stub has been inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy netErrorStub;

    // variables
    @Bindable
    public boolean darkMode;

    @Bindable
    public boolean loading;

    public FragmentTravelOrderDetailBinding(Object bindingComponent, View root, int localFieldCount
        , SettingPublicHeadBinding headBinding, FrameLayout contentLayout, androidx.databinding.ViewStubProxy netErrorStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headBinding = headBinding;
        this.contentLayout = contentLayout;
        this.netErrorStub = netErrorStub;
    }

    public abstract void setLoading(boolean loading);
}
