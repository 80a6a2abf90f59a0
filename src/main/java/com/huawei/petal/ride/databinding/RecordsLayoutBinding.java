/*
 * Declares the views and the dark-mode variable of the records list layout, which
 * RecordsLayoutBindingImpl fills and updates through setDark.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class RecordsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FootviewBinding footview;
    @NonNull
    public final FrameLayout recordsFrame;
    @NonNull
    public final MapRecyclerView recordsRecyclerView;
    @NonNull
    public final NestedScrollView recordsScrollView;

    @Bindable
    public boolean mDark;

    /**
     * The FrameLayout argument is stored as recordsFrame, and _localFieldCount is handed to
     * ViewDataBinding as the number of observed fields.
     */
    public RecordsLayoutBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, FootviewBinding footview,
                                   FrameLayout searchFrame, MapRecyclerView recordsRecyclerView,
                                   NestedScrollView recordsScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footview = footview;
        this.recordsFrame = searchFrame;
        this.recordsRecyclerView = recordsRecyclerView;
        this.recordsScrollView = recordsScrollView;
    }

    /**
     * RecordsLayoutBindingImpl stores the flag in mDark, marks it dirty and schedules a rebind.
     */
    public abstract void setDark(boolean dark);

}
