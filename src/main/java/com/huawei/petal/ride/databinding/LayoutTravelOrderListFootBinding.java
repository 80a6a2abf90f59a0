/*
 * Declares the order-list footer binding. It keeps a progress bar and two text views given by a
 * subclass, along with four bindable booleans for the loading, failed, empty and no-more states.
 * It also declares abstract setters for loading, failed and empty.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class LayoutTravelOrderListFootBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomProgressBar progressBar;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvFooter;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvEnd;
    /**
     * These public flags can be written directly, but that sets no dirty bit and starts no rebind.
     */
    @Bindable
    public boolean mLoading;
    @Bindable
    public boolean mFailed;
    @Bindable
    public boolean mEmpty;
    @Bindable
    public boolean mNoMore;

    /**
     * The views arrive in the order progress bar, footer text, end text, and are stored in that
     * order.
     */
    public LayoutTravelOrderListFootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapCustomProgressBar progressBar
        , com.huawei.maps.commonui.view.MapCustomTextView tvFooter
        , com.huawei.maps.commonui.view.MapCustomTextView tvEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvFooter = tvFooter;
        this.tvEnd = tvEnd;
    }
    public abstract void setLoading(boolean Loading);
    public abstract void setFailed(boolean Failed);
    public abstract void setEmpty(boolean Empty);

}
