package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.emui.EmuiLineTextView;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * Base for the price part of a recommended content item, holding the tip text and the price line.
 */
public abstract class RecomendContentPriceLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView tipView;
    @NonNull
    public final EmuiLineTextView priceView;
    /**
     * Setters for both variables are abstract, so each layout subclass decides which dirty bits
     * they set and when a rebind runs.
     */
    @Bindable
    public SearchResultViewModel mViewModel;
    @Bindable
    public SearchResultModel mModel;

    public RecomendContentPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EmuiTextView tipView,EmuiLineTextView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipView = tipView;
        this.priceView = priceView;
    }

    /**
     * Sets the view model bound to this layout.
     *
     * @param viewModel
     *     value to be assigned to the viewModel
     */
    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

    /**
     * Sets the search result model shown by this layout.
     *
     * @param model
     *     the data to be displayed
     */
    public abstract void setModel(@Nullable SearchResultModel model);

}
