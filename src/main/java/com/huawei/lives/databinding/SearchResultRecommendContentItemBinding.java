/*
 * Declares the search-result recommended-content row binding: the three bindable variables that
 * the setters in SearchResultRecommendContentItemBindingImpl fill, and final references to six
 * views. The constructor receives those views already located and stores them before any binding
 * can run.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchResultRecommendContentItemBinding extends ViewDataBinding {

    @Bindable
    public SearchResultModel searchResult;

    @Bindable
    public SearchResultViewModel viewModel;

    public SearchResultRecommendContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, FrameLayout liveRecommendContentItemLayout, EmuiTextView subTitleText, EmuiTextView titleText, SearchMixCategoryItemLayout singleCategoryItem, LinearLayout tagsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.liveRecommendContentItemLayout = liveRecommendContentItemLayout;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.singleCategoryItem = singleCategoryItem;
        this.tagsLayout = tagsLayout;
    }

    @Bindable
    public Boolean followed;

    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout liveRecommendContentItemLayout;
    @NonNull
    public final EmuiTextView subTitleText;
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final SearchMixCategoryItemLayout singleCategoryItem;
    @NonNull
    public final LinearLayout tagsLayout;
}
