/*
 * Declares the binding for a layout with a search-view include, a from/to include, a navi-location
 * include, a records include, a recycler list, a history container, a scroll view and a
 * traceless-mode view. Five boolean @Bindable properties (dark mode, history visibility, navi
 * mode, recycler visibility, traceless mode) drive it through abstract setters.
 * SearchHistoryInRouteBindingImpl implements those setters and turns the values into view
 * visibility, a card background and flags on the includes.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.traceless.MapTracelessModeView;
import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class SearchHistoryInRouteBinding extends ViewDataBinding {
  @NonNull
  public final NaviLocationViewLayoutBinding naviLocation;

  @NonNull
  public final MapRecyclerView recyclerView;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecordsLayoutBinding recordsBinding;

  @NonNull
  public final SearchviewLayoutBinding searchviewBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TempFromToLayoutBinding tempFromToBinding;

  @NonNull
  public final MapTracelessModeView tracelessModeView;

  @Bindable
  public boolean mDarkMode;

  @Bindable
  public boolean mHistoryVisible;

  @Bindable
  public boolean mNaviMode;

  @Bindable
  public boolean mRecyclerVisible;

  @Bindable
  public boolean mTracelessMode;

  /**
   * Views arrive already resolved from the subclass's binding slots; the four include arguments
   * are child bindings that the subclass then registers with setContainedBinding.
   */
  public SearchHistoryInRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NaviLocationViewLayoutBinding naviLocation, MapRecyclerView recyclerView,
      LinearLayout historyContainer, RecordsLayoutBinding recordsBinding,
      SearchviewLayoutBinding searchviewBinding, NestedScrollView scrollView,
      TempFromToLayoutBinding tempFromToBinding, MapTracelessModeView tracelessModeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.naviLocation = naviLocation;
    this.recyclerView = recyclerView;
    this.historyContainer = historyContainer;
    this.recordsBinding = recordsBinding;
    this.searchviewBinding = searchviewBinding;
    this.scrollView = scrollView;
    this.tempFromToBinding = tempFromToBinding;
    this.tracelessModeView = tracelessModeView;
  }

  /**
   * Each setter is implemented in SearchHistoryInRouteBindingImpl, where it stores the value, sets
   * one dirty bit and requests a rebind.
   */
  public abstract void setDarkMode(boolean darkMode);

  public abstract void setHistoryVisible(boolean historyVisible);

  public abstract void setNaviMode(boolean naviMode);

  public abstract void setRecyclerVisible(boolean recyclerVisible);

  public abstract void setTracelessMode(boolean tracelessMode);
}
