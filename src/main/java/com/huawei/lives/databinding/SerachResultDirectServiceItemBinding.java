/*
 * Declares the views and the three bindable variables of a direct-service search result item. The
 * subclass supplies each view reference from its bindings array, and its setters store values in
 * the public flag, resultModel and viewModel fields before requesting a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSingleCategoryItemLayout;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SerachResultDirectServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final EmuiTextView publisherText;

  @NonNull
  public final EmuiTextView subTitleText;

  @NonNull
  public final EmuiTextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SearchSingleCategoryItemLayout categoryLayout;

  @Bindable
  public Boolean flag;

  @Bindable
  public SearchResultModel resultModel;

  @Bindable
  public SearchResultViewModel viewModel;

  /**
   * In SerachResultDirectServiceItemBindingImpl, categoryLayout is bindings[0], the root view, and
   * contentFrame comes from the id-only slot 8. _localFieldCount there is 1, for the observed
   * query hint.
   */
  public SerachResultDirectServiceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiTextView publisherText, EmuiTextView subTitleText,
      EmuiTextView titleText, FrameLayout contentFrame, SearchSingleCategoryItemLayout categoryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publisherText = publisherText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.categoryLayout = categoryLayout;
  }
}
