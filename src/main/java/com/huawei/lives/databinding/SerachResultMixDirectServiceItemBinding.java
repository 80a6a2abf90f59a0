/*
 * Declares the views and the bindable flag, resultModel and viewModel of a mixed-category
 * direct-service search result item. It holds view references that a subclass hands in, so callers
 * can use the views without lookups.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SerachResultMixDirectServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final EmuiTextView publisherText;

  @NonNull
  public final EmuiTextView subTitleText;

  @NonNull
  public final EmuiTextView titleText;

  @NonNull
  public final SearchMixCategoryItemLayout categoryLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @Bindable
  public Boolean flag;

  @Bindable
  public SearchResultModel resultModel;

  @Bindable
  public SearchResultViewModel viewModel;

  /**
   * Each view is stored as given, and _localFieldCount passes through to ViewDataBinding, which
   * sizes its table of observed fields from it. Unlike SerachResultDirectServiceItemBinding,
   * categoryLayout comes before contentFrame in the parameter list.
   */
  public SerachResultMixDirectServiceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiTextView publisherText, EmuiTextView subTitleText,
      EmuiTextView titleText, SearchMixCategoryItemLayout categoryLayout,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publisherText = publisherText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.categoryLayout = categoryLayout;
    this.contentFrame = contentFrame;
  }
}
