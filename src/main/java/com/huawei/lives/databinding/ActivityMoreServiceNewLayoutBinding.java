/*
 * Declares the views and the two bindable variables of the more-services list screen, which a
 * concrete subclass fills in and binds. The constructor only stores the views it is given, and
 * setViewModel is left to the subclass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.MoreServiceGroupViewModel;
import com.huawei.lives.widget.emui.EmuiHwListView;

public abstract class ActivityMoreServiceNewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiHwListView listView;

  @NonNull
  public final IswHwProgressBinding progressLayout;

  @NonNull
  public final View networkDisconnectView;

  @NonNull
  public final IncludeServerErrorLayoutBinding serverErrorLayout;

  @NonNull
  public final RelativeLayout noticeLayout;

  /**
   * Written by setAdapter in the implementation class and read by executeBindings to fill
   * listView.
   */
  @Bindable
  public BaseAdapter adapter;

  /**
   * Written by setViewModel; the implementation observes this view model's LiveData.
   */
  @Bindable
  public MoreServiceGroupViewModel viewModel;

  /**
   * The argument order must match the caller's casts from its bindings array.
   */
  public ActivityMoreServiceNewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiHwListView listView, IswHwProgressBinding progressLayout,
      View networkDisconnectView, IncludeServerErrorLayoutBinding serverErrorLayout,
      RelativeLayout noticeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.progressLayout = progressLayout;
    this.networkDisconnectView = networkDisconnectView;
    this.serverErrorLayout = serverErrorLayout;
    this.noticeLayout = noticeLayout;
  }

  public abstract void setViewModel(@Nullable MoreServiceGroupViewModel viewModel);
}
