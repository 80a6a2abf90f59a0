/*
 * Declares the views of an order group item row and its bindable view model, for a concrete
 * subclass to bind. The constructor only stores the views passed in, and setViewModel is left to
 * the subclass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.OrderGroupItemViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityOrderGroupItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final EmuiTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final HwGridLayout gridLayout;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final RingLayout ringLayout;

  @Bindable
  public OrderGroupItemViewModel viewModel;

  /**
   * The argument order must match the caller's casts from its bindings array, because each view is
   * stored exactly as received.
   */
  public ActivityOrderGroupItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View spaceView, LinearLayout itemLayout, EmuiTextView titleView,
      ImageView iconView, HwGridLayout gridLayout, ImageView arrowView, RingLayout ringLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceView = spaceView;
    this.itemLayout = itemLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.gridLayout = gridLayout;
    this.arrowView = arrowView;
    this.ringLayout = ringLayout;
  }

  public abstract void setViewModel(@Nullable OrderGroupItemViewModel viewModel);
}
