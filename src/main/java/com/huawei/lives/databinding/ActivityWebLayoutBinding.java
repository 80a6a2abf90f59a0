/*
 * Abstract data-binding holder for the web layout. It stores the root RelativeLayout, the app's
 * LivesWebView and a FrameLayout container passed in by a subclass, plus a bindable WebViewModel
 * set through setWebViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.widget.LivesWebView;

public abstract class ActivityWebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LivesWebView webView;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Not final and not set by the constructor, so it stays null until setWebViewModel is called by
   * code using this binding.
   */
  @Bindable
  public WebViewModel mViewModel;

  public ActivityWebLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RelativeLayout rootLayout, final LivesWebView webView,
      final FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.webContainer = webContainer;
  }

  public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);
}
