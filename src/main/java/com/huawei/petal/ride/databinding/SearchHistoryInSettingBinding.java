/*
 * Declares a binding with the same search-view, from/to, navi-location and records includes,
 * history container and scroll view as the route binding, but without its recycler list or
 * traceless-mode view. It has four @Bindable booleans: dark mode, history visibility, navi mode
 * and recycler visibility. A subclass passes the resolved views and included bindings to the
 * constructor, which stores each of them once.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchHistoryInSettingBinding extends ViewDataBinding {
  @NonNull
  public final NaviLocationViewLayoutBinding naviLocation;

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

  @Bindable
  public boolean mDarkMode;

  @Bindable
  public boolean mHistoryVisible;

  @Bindable
  public boolean mNaviMode;

  @Bindable
  public boolean mRecyclerVisible;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the stored fields are final, so every view
   * and include must be resolved before this constructor is called.
   */
  public SearchHistoryInSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NaviLocationViewLayoutBinding naviLocation,
      LinearLayout historyContainer, RecordsLayoutBinding recordsBinding,
      SearchviewLayoutBinding searchviewBinding, NestedScrollView scrollView,
      TempFromToLayoutBinding tempFromToBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.naviLocation = naviLocation;
    this.historyContainer = historyContainer;
    this.recordsBinding = recordsBinding;
    this.searchviewBinding = searchviewBinding;
    this.scrollView = scrollView;
    this.tempFromToBinding = tempFromToBinding;
  }
}
