/*
 * Holds the views of the large search main screen and its bindable SearchMainViewModel: a
 * container frame, the root ConstraintLayout and the included huge search bar binding. A subclass
 * sets the view model and forwards it to that search bar.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchMainViewModel;

public abstract class ActivitySearchMainHugeBinding extends ViewDataBinding {

    @Bindable
    public SearchMainViewModel viewModel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SearchBarHugeBinding searchBar;

    /**
     * All three view references are fixed once here and cannot be reassigned.
     */
    public ActivitySearchMainHugeBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout container, ConstraintLayout rootLayout, SearchBarHugeBinding searchBar) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
    }

    public abstract void setViewModel(@Nullable SearchMainViewModel viewModel);
}
