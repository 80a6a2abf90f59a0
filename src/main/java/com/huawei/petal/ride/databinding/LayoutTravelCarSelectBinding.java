/*
 * Declares the car-selection layout's binding. It holds nine views handed in by a subclass
 * constructor and three bindable booleans (dark, appended, list visible) with getters. The
 * subclass supplies the setters, which also schedule view updates.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class LayoutTravelCarSelectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clData;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView closeIcon;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapRecyclerView carList;
    @NonNull
    public final com.huawei.maps.commonui.view.MapRecyclerView modelList;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView hintText;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView titleText;
    @Bindable
    public boolean mDark;
    @Bindable
    public boolean mAppended;
    @Bindable
    public boolean mListVisible;

    /**
     * The nine views must come in this parameter order, because the subclass casts each one from a
     * fixed slot of its bindings array in the same order.
     */
    public LayoutTravelCarSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout clData
        , com.huawei.maps.commonui.view.MapImageView closeIcon
        , android.widget.RelativeLayout container
        , android.widget.RelativeLayout titleLayout
        , com.huawei.maps.commonui.view.MapRecyclerView carList
        , com.huawei.maps.commonui.view.MapRecyclerView modelList
        , com.huawei.maps.commonui.view.MapTextView hintText
        , com.huawei.maps.commonui.view.MapTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.clData = clData;
        this.closeIcon = closeIcon;
        this.container = container;
        this.titleLayout = titleLayout;
        this.carList = carList;
        this.modelList = modelList;
        this.hintText = hintText;
        this.titleText = titleText;
    }
    /**
     * In the shown implementation, each setter also sets a dirty bit, notifies and requests a
     * rebind besides storing the value.
     */
    public abstract void setDark(boolean Dark);
    public abstract void setAppended(boolean Appended);
    public abstract void setListVisible(boolean ListVisible);

    /**
     * The getters only return the stored field; the subclass's executeBindings reads appended
     * through getAppended.
     */
    public boolean getAppended() {
        return mAppended;
    }

    public boolean getListVisible() {
        return mListVisible;
    }

    public boolean isDark() {
        return mDark;
    }

}
