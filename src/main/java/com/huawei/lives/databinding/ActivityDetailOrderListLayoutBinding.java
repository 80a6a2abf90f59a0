/*
 * Declares the binding surface for a detail order list screen: nine references assigned once in
 * the constructor, one of them the binding of an included progress layout. A bindable
 * DetailOrderListViewModel is stored by subclasses through setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lives.viewmodel.DetailOrderListViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.refreshview.TwinklingRefreshLayout;

public abstract class ActivityDetailOrderListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwGridLayout gridLayout;

  /**
   * This holds the included layout's child binding, not a view; its root view is reached through
   * that binding.
   */
  @NonNull
  public final IswHwProgressBinding progressBinding;

  @NonNull
  public final View contentView;

  @NonNull
  public final CommonImageView imageView;

  @NonNull
  public final PinnedSectionListView listView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * This field only holds the reference; the abstract setViewModel below is the declared way to
   * change it.
   */
  @Bindable
  public DetailOrderListViewModel viewModel;

  public ActivityDetailOrderListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwGridLayout gridLayout, IswHwProgressBinding progressBinding, View contentView, CommonImageView imageView,
      PinnedSectionListView listView, LinearLayout loadingLayout, LinearLayout errorLayout,
      RelativeLayout noDataLayout, TwinklingRefreshLayout refreshLayout) {
    // The local field count is passed through unchanged and bounds how many observable fields a
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayout = gridLayout;
    this.progressBinding = progressBinding;
    this.contentView = contentView;
    this.imageView = imageView;
    this.listView = listView;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DetailOrderListViewModel viewModel);
}
