/*
 * Declares the binding for a search-result layout with a search view, a header with a tab layout,
 * two MapRecyclerView lists, a footer, and included sub-bindings for loading, offline, no-network,
 * abnormal-network, no-permission and no-records states. A concrete subclass resolves every view
 * and included binding and hands them to the constructor. Callers then feed state through the
 * abstract setters: a warn-layout view model, dark mode, search-active flag, alpha, a click proxy
 * and a search-result view model.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapSearchView;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.viewmodel.SearchResultViewModel;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public abstract class ResultSearchviewLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a subclass must resolve each
   * view before calling it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Fields typed as ...Binding are nested bindings for included layouts, not plain views; their
   * views are reached through the nested binding's own fields or getRoot().
   */
  @NonNull
  public final ResultNetworkUnnormalLayoutBinding netUnnormalBinding;

  @NonNull
  public final ResultNoNetworkLayoutBinding noNetworkBinding;

  @NonNull
  public final NoSearchRecordsBinding noRecordsBinding;

  @NonNull
  public final ResultOfflineLayoutBinding offlineBinding;

  @NonNull
  public final MapSearchView searchView;

  @NonNull
  public final LinearLayout recordsContainer;

  @NonNull
  public final ResultNoPermissionLayoutBinding noPermissionBinding;

  @NonNull
  public final MapRecyclerView recyclerView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MapRecyclerView autocompleteRecyclerView;

  @NonNull
  public final ResultLoadingLayoutBinding loadingBinding;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @Bindable
  public WarnLayoutViewModel mWarnLayoutViewModel;

  @Bindable
  public boolean mLoadingVisible;

  @Bindable
  public boolean mDarkMode;

  @Bindable
  public boolean mSearchActive;

  public boolean mShowMap;

  @Bindable
  public float mAlpha;

  @Bindable
  public BaseSearchClickProxy mClickProxy;

  @Bindable
  public SearchResultViewModel mSearchResultViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, where it sizes the table of observed
   * fields; the remaining arguments are stored one to one into the fields of the same name.
   */
  public ResultSearchviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ResultNetworkUnnormalLayoutBinding netUnnormalBinding,
      ResultNoNetworkLayoutBinding noNetworkBinding, NoSearchRecordsBinding noRecordsBinding,
      ResultOfflineLayoutBinding offlineBinding, MapSearchView searchView,
      LinearLayout recordsContainer, ResultNoPermissionLayoutBinding noPermissionBinding,
      MapRecyclerView recyclerView, FrameLayout loadingContainer,
      MapRecyclerView autocompleteRecyclerView, ResultLoadingLayoutBinding loadingBinding,
      RelativeLayout headerLayout, TabLayout tabLayout, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.netUnnormalBinding = netUnnormalBinding;
    this.noNetworkBinding = noNetworkBinding;
    this.noRecordsBinding = noRecordsBinding;
    this.offlineBinding = offlineBinding;
    this.searchView = searchView;
    this.recordsContainer = recordsContainer;
    this.noPermissionBinding = noPermissionBinding;
    this.recyclerView = recyclerView;
    this.loadingContainer = loadingContainer;
    this.autocompleteRecyclerView = autocompleteRecyclerView;
    this.loadingBinding = loadingBinding;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setWarnLayoutViewModel(@Nullable WarnLayoutViewModel warnLayoutViewModel);

  public abstract void setDarkMode(boolean darkMode);

  public abstract void setSearchActive(boolean searchActive);

  public abstract void setAlpha(float alpha);

  public abstract void setClickProxy(@Nullable BaseSearchClickProxy clickProxy);

  public abstract void setSearchResultViewModel(
      @Nullable SearchResultViewModel searchResultViewModel);
}
