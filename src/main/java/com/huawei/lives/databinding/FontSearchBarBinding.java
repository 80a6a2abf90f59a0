/*
 * Declares the search bar layout's views and its SearchMainViewModel variable, and leaves
 * setViewModel and all value binding to a subclass. The constructor stores the found views in
 * final public fields, so screens reach the search view, grid, back icon and container without
 * looking them up.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiSearchView;

public abstract class FontSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final EmuiSearchView searchView;

  @NonNull
  public final HwGridLayout searchGridLayout;

  @NonNull
  public final ImageView navigationBack;

  @NonNull
  public final LinearLayout containerLayout;

  @Bindable
  public SearchMainViewModel mViewModel;

  public FontSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiSearchView searchView, HwGridLayout searchGridLayout, ImageView navigationBack,
      LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.searchGridLayout = searchGridLayout;
    this.navigationBack = navigationBack;
    this.containerLayout = containerLayout;
  }

  /**
   * In the shown subclass this also marks the model dirty and requests a rebind, which is how a
   * new model reaches the views.
   */
  public abstract void setViewModel(@Nullable SearchMainViewModel viewModel);
}
