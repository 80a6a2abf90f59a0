/*
 * Declares the progress bar, loading frame and loading text of the search-result loading layout,
 * plus a SearchResultViewModel variable that concrete subclasses bind through setViewModel.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;

public abstract class ResultLoadingLayoutBinding extends ViewDataBinding {
    @Bindable
    public SearchResultViewModel mViewModel;
    @NonNull
    public final MapCustomProgressBar progressBar;
    @NonNull
    public final RelativeLayout loadingFrameLayout;
    @NonNull
    public final MapCustomTextView loadingTextView;

    /**
     * idKey is passed to ViewDataBinding as its local field count.
     */
    public ResultLoadingLayoutBinding(Object bindingComponent, View view, int
            idKey,MapCustomProgressBar progressBar, RelativeLayout
            loadingFrameLayout, MapCustomTextView loadingTextView) {
        super(bindingComponent, view, idKey);
        this.progressBar = progressBar;
        this.loadingFrameLayout = loadingFrameLayout;
        this.loadingTextView = loadingTextView;
    }
    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

}
