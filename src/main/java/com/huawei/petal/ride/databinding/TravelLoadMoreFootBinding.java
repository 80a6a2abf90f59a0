/*
 * Declares the view handles and bindable state for a load-more footer. The constructor stores six
 * non-null views passed in by a subclass, and the abstract setters update five public fields.
 * TravelLoadMoreFootBindingImpl in this package implements the setters: each stores its value,
 * marks a dirty bit and requests a rebind. Its executeBindings then reads these fields to set
 * visibility, text colors and click listeners.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;

public abstract class TravelLoadMoreFootBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MapVectorGraphView vectorGraph;

    @NonNull
    public final MapTextView textView;

    @NonNull
    public final MapCustomProgressBar progressBar;

    @NonNull
    public final MapCustomTextView createPoiText;

    @NonNull
    public final MapTextView actionText;

    /**
     * Read together with loadFailed by the implementation to decide whether the progress bar and
     * action text are shown.
     */
    @Bindable
    public boolean noMoreData;

    @Bindable
    public boolean darkMode;

    @Bindable
    public int position;

    @Bindable
    public boolean loadFailed;

    /**
     * May be null; in the implementation a null item hides rootLayout and makes clicks do nothing.
     */
    @Bindable
    public LoadMoreItem loadMoreItem;

    public TravelLoadMoreFootBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            MapVectorGraphView vectorGraph, MapTextView textView, MapCustomProgressBar progressBar,
            MapCustomTextView createPoiText, MapTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.vectorGraph = vectorGraph;
        this.textView = textView;
        this.progressBar = progressBar;
        this.createPoiText = createPoiText;
        this.actionText = actionText;
    }

    public abstract void setDarkMode(boolean darkMode);

    public abstract void setLoadFailed(boolean loadFailed);

    public abstract void setLoadMoreItem(@Nullable LoadMoreItem loadMoreItem);

    public abstract void setNoMoreData(boolean noMoreData);

    public abstract void setPosition(int position);
}
