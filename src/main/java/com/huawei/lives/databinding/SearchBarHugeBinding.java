/*
 * Declares the views and the search main view model of the huge search bar binding;
 * SearchBarHugeBindingImpl supplies the dirty tracking and view updates.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiSearchView;

public abstract class SearchBarHugeBinding extends ViewDataBinding {
    @NonNull
    public final EmuiSearchView searchView;
    @NonNull
    public final HwGridLayout gridLayout;
    /**
     * Found by id in SearchBarHugeBindingImpl and left untouched by its bindings.
     */
    @NonNull
    public final ImageView navigationBackView;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Written by setSearchMainViewModel in SearchBarHugeBindingImpl, which also marks bit 0x8 and
     * requests a rebind.
     */
    @Bindable
    public SearchMainViewModel mSearchMainViewModel;

    /**
     * localFieldCount is passed to ViewDataBinding as its count of observed local fields. The implementation
     * passes 3, one for each observed LiveData.
     */
    public SearchBarHugeBinding(Object bindingComponent, View view, int localFieldCount, EmuiSearchView searchView,
            HwGridLayout hwGridLayout, ImageView imageView, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.searchView = searchView;
        this.gridLayout = hwGridLayout;
        this.navigationBackView = imageView;
        this.rootLayout = linearLayout;
    }

    /**
     * Implementations assign the view model and then refresh the views computed from it.
     */
    public abstract void setSearchMainViewModel(@Nullable SearchMainViewModel searchMainViewModel);
}
