/*
 * Declares the view references and bindable state of the search screen layout, which a subclass
 * fills from its mapped view array and keeps in step with that state through its setters. It holds
 * the search field, tab bar, result list and hint flipper, lazy stubs for the error, no-result and
 * per layouts, and the binding of an included loading layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.tabs.TabLayout;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.viewmodel.SearchViewModel;

public abstract class SearchviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSearchview;

  /**
   * Each ViewStubProxy wraps a stub whose view and binding exist only after it is inflated, so
   * callers must check inflation before using its binding.
   */
  @NonNull
  public final ViewStubProxy netUnnormalStub;

  @NonNull
  public final ViewStubProxy noNetworkStub;

  @NonNull
  public final ViewStubProxy noResultStub;

  @NonNull
  public final MapSearchView searchView;

  @NonNull
  public final LinearLayout autocompleteLayout;

  @NonNull
  public final ViewStubProxy perLayoutStub;

  @NonNull
  public final MapRecyclerView recyclerView;

  /**
   * Binding of the included loading layout; it is rebound as a child of this binding.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewFlipper hintFlipper;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * These bindable fields are public, but assigning them directly sets no dirty flag; values reach
   * the views only through the setters.
   */
  @Bindable
  public SearchViewModel viewModel;

  @Bindable
  public boolean showHint;

  @Bindable
  public boolean darkMode;

  @Bindable
  public boolean loadingVisible;

  @Bindable
  public BaseSearchClickProxy clickProxy;

  public SearchviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSearchview,
      ViewStubProxy netUnnormalStub, ViewStubProxy noNetworkStub, ViewStubProxy noResultStub,
      MapSearchView searchView, LinearLayout autocompleteLayout, ViewStubProxy perLayoutStub,
      MapRecyclerView recyclerView, LoadingLayoutBinding loadingLayout, RelativeLayout rootLayout,
      TabLayout tabLayout, ViewFlipper hintFlipper, RelativeLayout contentLayout) {
    // _localFieldCount tells the base class how many observable slots to reserve for LiveData or
    // child bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchview = layoutSearchview;
    this.netUnnormalStub = netUnnormalStub;
    this.noNetworkStub = noNetworkStub;
    this.noResultStub = noResultStub;
    this.searchView = searchView;
    this.autocompleteLayout = autocompleteLayout;
    this.perLayoutStub = perLayoutStub;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.hintFlipper = hintFlipper;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  public abstract void setDarkMode(boolean darkMode);

  public abstract void setLoadingVisible(boolean loadingVisible);
}
