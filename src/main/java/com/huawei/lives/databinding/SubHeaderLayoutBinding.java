/*
 * Holds a product-details sub-header's RingLayout root and recommendation CustomRecyclerView,
 * together with the ProductDetailsViewModel bound to them. The subclass implements setViewModel
 * and maps the model's visibility flags and click actions onto these views.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.RingLayout;

public abstract class SubHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RingLayout ringLayout;

  @NonNull
  public final CustomRecyclerView recommendRecyclerView;

  /**
   * Set through setViewModel and read on each binding pass.
   */
  @Bindable
  public ProductDetailsViewModel mViewModel;

  public SubHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RingLayout ringLayout, CustomRecyclerView recommendRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ringLayout = ringLayout;
    this.recommendRecyclerView = recommendRecyclerView;
  }

  public abstract void setViewModel(@Nullable ProductDetailsViewModel viewModel);
}
