/*
 * Abstract base binding for an estimate-detail row holding an amount text view, a tip text view
 * and a bindable dark flag; ItemEstimateDetailBindingImpl supplies the views and adds the root
 * layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class ItemEstimateDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView amountText;

  @NonNull
  public final MapCustomTextView tipText;

  @Bindable
  public boolean mDark;

  public ItemEstimateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomTextView amountText, MapCustomTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.tipText = tipText;
  }
}
