/*
 * Declares the no-result binding's single bindable SearchResultViewModel; subclasses implement
 * setViewModel to store it and schedule a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchResultViewModel;

public abstract class SearchResultNoResultBinding extends ViewDataBinding {
  // variables
  @Bindable
  public SearchResultViewModel viewModel;

  /**
   * The local field count tells ViewDataBinding how many observable slots the subclass will
   * register.
   */
  public SearchResultNoResultBinding(final Object _bindingComponent, final View _root, final int
      _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);
}
