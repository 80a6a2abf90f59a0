/*
 * Declares the views and bindable values for one mixed public-service search result item: a
 * category layout, a subtitle, a title text view, a FrameLayout container and the root
 * LinearLayout, all fixed at construction. Three bindable values are held here: the view model,
 * the search result and the checked state. The three setters are abstract, so a concrete subclass
 * decides how each value reaches the views.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchResultMixPublicServiceItemBinding extends ViewDataBinding {

    @NonNull
    public final SearchMixCategoryItemLayout categoryLayout;

    @NonNull
    public final AttentionPrizeSubTitleStyle1 subTitle;

    @NonNull
    public final EmuiTextView titleView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    public SearchResultViewModel viewModel;

    @Bindable
    public SearchResultModel searchResult;

    /**
     * A boxed Boolean, so besides true and false it can also be null.
     */
    @Bindable
    public Boolean isChecked;

    /**
     * Stores the view references supplied by the subclass and forwards the local field count to
     * ViewDataBinding unchanged.
     */
    public SearchResultMixPublicServiceItemBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount, SearchMixCategoryItemLayout categoryLayout,
                                                      AttentionPrizeSubTitleStyle1 subTitle, EmuiTextView titleView,
                                                      FrameLayout container, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryLayout = categoryLayout;
        this.subTitle = subTitle;
        this.titleView = titleView;
        this.container = container;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable SearchResultModel model);

    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

    public abstract void setIsLargeLayout(@Nullable Boolean isLargeLayout);
}
