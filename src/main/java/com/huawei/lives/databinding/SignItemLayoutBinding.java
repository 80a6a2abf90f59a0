/*
 * Holds a sign-item layout's two views, a LinearLayout container and a CustomRecyclerView,
 * together with the SignPrizeViewModel bound to them. A concrete subclass implements setViewModel
 * and pushes the model's LiveData values into these views.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.sign.ui.SignPrizeViewModel;
import com.huawei.lives.widget.CustomRecyclerView;

public abstract class SignItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Written by setViewModel in the subclass and read on each binding pass.
   */
  @Bindable
  public SignPrizeViewModel mViewModel;

  public SignItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CustomRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SignPrizeViewModel viewModel);
}
