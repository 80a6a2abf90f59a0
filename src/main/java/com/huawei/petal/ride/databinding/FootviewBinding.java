/*
 * Abstract binding base for a footer layout. Final fields hold five located views, including two
 * text views and two RelativeLayout backgrounds, and a bindable dark flag drives the implementing
 * class. setDark is abstract so that the subclass can set its dirty bit and request a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class FootviewBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView clearRecords;
    @NonNull
    public final MapCustomTextView loadMore;
    @NonNull
    public final LinearLayout footerLayout;
    @Bindable
    public boolean mDark;
    @NonNull
    public final RelativeLayout primaryBackground;
    @NonNull
    public final RelativeLayout secondaryBackground;

    public FootviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapCustomTextView clearRecords
        , MapCustomTextView loadMore
        , LinearLayout footerLayout
        , RelativeLayout primaryBackground
        , RelativeLayout secondaryBackground
        ) {
        // The view references are final and assigned only here, so they stay fixed for the
        // binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearRecords = clearRecords;
        this.loadMore = loadMore;
        this.footerLayout = footerLayout;
        this.primaryBackground = primaryBackground;
        this.secondaryBackground = secondaryBackground;
    }
    public abstract void setDark(boolean Dark);
}
