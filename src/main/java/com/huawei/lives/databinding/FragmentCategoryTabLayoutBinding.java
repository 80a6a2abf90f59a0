/*
 * Declares the abstract binding for a category tab layout. It holds the container FrameLayout, the
 * success, load-error and progress included bindings, and a content view, plus the bindable
 * CategoryTabFragmentViewModel that a subclass binds through setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;

public abstract class FragmentCategoryTabLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout containerLayout;
  @NonNull
  public final CategoryTabSuccessLayoutBinding successLayout;
  @NonNull
  public final IncludeLoadErrorLayoutBinding loadErrorLayout;
  @NonNull
  public final IswHwProgressBinding progressLayout;
  @NonNull
  public final View contentView;
  // variables
  @Bindable
  public CategoryTabFragmentViewModel mViewModel;

  /**
   * Only stores the references that a subclass supplies after mapping the views. _localFieldCount
   * is passed up unchanged as the number of observed fields.
   */
  public FragmentCategoryTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, CategoryTabSuccessLayoutBinding successLayout,
      IncludeLoadErrorLayoutBinding loadErrorLayout, IswHwProgressBinding progressLayout, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.successLayout = successLayout;
    this.loadErrorLayout = loadErrorLayout;
    this.progressLayout = progressLayout;
    this.contentView = contentView;
  }

  /**
   * Left to the subclass, which stores the view model and schedules the rebind.
   */
  public abstract void setViewModel(@Nullable CategoryTabFragmentViewModel viewModel);
}
