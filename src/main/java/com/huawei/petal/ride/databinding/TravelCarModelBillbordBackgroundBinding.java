/*
 * Holds a single bindable dark flag for a billboard background view, with an abstract setter.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TravelCarModelBillbordBackgroundBinding extends ViewDataBinding {
  @Bindable
  public boolean dark;

  public TravelCarModelBillbordBackgroundBinding(Object _bindingComponent, View _root,
  int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDark(boolean dark);
}
