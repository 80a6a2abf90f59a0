/*
 * Declares handles for the awards screen. These are the root layout, the recycler list, a refresh
 * layout, and included child bindings for progress, no-data, network-settings and server-error
 * states. An AwardsViewModel slot drives them. The constructor stores the views its subclass
 * supplies, and setViewModel is left for that subclass to implement.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.viewmodel.AwardsViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;

public abstract class ActivityAwardsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView awardsList;

  @NonNull
  public final CommonNoDataBinding noData;

  @NonNull
  public final IncludeSetNetworkLayoutBinding networkLayout;

  @NonNull
  public final IswHwProgressBinding progressBar;

  @NonNull
  public final HwSmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludeServerErrorLayoutBinding serverErrorLayout;

  /**
   * The model the subclass reads when it binds; set through setViewModel, and it may be null.
   */
  @Bindable
  public AwardsViewModel mViewModel;

  /**
   * The constructor's parameter order differs from the field order, so subclasses must pass views
   * in this exact sequence.
   */
  public ActivityAwardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView awardsList, IswHwProgressBinding progressBar,
      CommonNoDataBinding noData, IncludeSetNetworkLayoutBinding networkLayout,
      HwSmartRefreshLayout refreshLayout, IncludeServerErrorLayoutBinding serverErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.awardsList = awardsList;
    this.progressBar = progressBar;
    this.noData = noData;
    this.networkLayout = networkLayout;
    this.refreshLayout = refreshLayout;
    this.serverErrorLayout = serverErrorLayout;
  }

  /**
   * Accepts null; implementations decide how the views react to a missing model.
   */
  public abstract void setViewModel(@Nullable AwardsViewModel viewModel);
}
