/*
 * Declares the views of a main sub-tab fragment layout: a nested staggered scrolling layout inside
 * a refresh layout, a content container, a component view and a placeholder view. It also holds
 * the bindings of two included layouts, a server-error layout and an IswHwProgressBinding. Its
 * bindable MainSubTabViewModel has no setter declared here.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.MainSubTabViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout;

public abstract class MainSubTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedStaggeredScrollingLayout scrollingLayout;

  @NonNull
  public final HwSmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * The included server-error layout is reached through its own binding object, not as a plain
   * view.
   */
  @NonNull
  public final IncludeServerErrorLayoutBinding serverErrorLayout;

  @NonNull
  public final NestedStaggeredComponentView componentView;

  /**
   * Through this included binding, setMessage changes the loading text shown by the progress
   * layout.
   */
  @NonNull
  public final IswHwProgressBinding progressBinding;

  @NonNull
  public final View placeholderView;

  /**
   * Marked bindable, but no setter is declared in this class.
   */
  @Bindable
  public MainSubTabViewModel mViewModel;

  public MainSubTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedStaggeredScrollingLayout scrollingLayout, HwSmartRefreshLayout refreshLayout,
      RelativeLayout contentLayout, IncludeServerErrorLayoutBinding serverErrorLayout,
      NestedStaggeredComponentView componentView, IswHwProgressBinding progressBinding,
      View placeholderView) {
    // The field count is passed through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollingLayout = scrollingLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.serverErrorLayout = serverErrorLayout;
    this.componentView = componentView;
    this.progressBinding = progressBinding;
    this.placeholderView = placeholderView;
  }
}
