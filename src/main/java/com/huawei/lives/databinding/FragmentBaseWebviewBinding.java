/*
 * Declares the views of a web view tab fragment layout together with its
 * BaseWebViewTabFragmentViewModel variable, and leaves setViewModel and value binding to a
 * subclass. The constructor keeps each found view, plus the nested binding of the included
 * load-error layout, in a final public field. Fragments can then work with the web view, refresh
 * layout, status bar and error layout without looking them up.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.BaseWebViewTabFragmentViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.StatusBarView;

public abstract class FragmentBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final HwSmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is a nested binding for the included layout rather than a plain view, so its own views
   * and variables are reached through it.
   */
  @NonNull
  public final IncludeLoadErrorLayoutBinding loadErrorLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final LivesWebView webView;

  @NonNull
  public final View placeholderView;

  @Bindable
  public BaseWebViewTabFragmentViewModel mViewModel;

  public FragmentBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwSmartRefreshLayout refreshLayout, RelativeLayout rootLayout,
      IncludeLoadErrorLayoutBinding loadErrorLayout, FrameLayout contentLayout,
      StatusBarView statusBarView, LivesWebView webView, View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.loadErrorLayout = loadErrorLayout;
    this.contentLayout = contentLayout;
    this.statusBarView = statusBarView;
    this.webView = webView;
    this.placeholderView = placeholderView;
  }

  public abstract void setViewModel(@Nullable BaseWebViewTabFragmentViewModel viewModel);
}
