/*
 * Declares the views of a layout built from a root container, a recycler view and an included
 * header binding, together with the bindable enabled flag. FragmentSecretFreePaymentBindingImpl
 * implements setEnabled and passes the flag to the header as its dark setting.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class FragmentSecretFreePaymentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @Bindable
    public boolean mEnabled;

    @NonNull
    public final SettingPublicHeadBinding publicHead;

    @NonNull
    public final MapRecyclerView recyclerView;

    public FragmentSecretFreePaymentBinding(Object bindingComponent, View root, int localFieldCount,
        SettingPublicHeadBinding PublicHead, LinearLayout Container, MapRecyclerView RecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.publicHead = PublicHead;
        this.container = Container;
        this.recyclerView = RecyclerView;
    }

    public abstract void setEnabled(boolean Enabled);
}
