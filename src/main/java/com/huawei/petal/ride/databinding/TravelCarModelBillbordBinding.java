/*
 * Declares two bindable values, a BillbordBean and a highlighted flag, and the abstract setters
 * that a concrete binding implements to push them into the billboard layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.carmodel.bean.BillbordBean;

public abstract class TravelCarModelBillbordBinding extends ViewDataBinding {
  @Bindable
  public BillbordBean billboard;

  @Bindable
  public boolean highlighted;

  public TravelCarModelBillbordBinding(Object _bindingComponent, View _root,
  int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBillboard(@Nullable BillbordBean billboard);

  public abstract void setHighlighted(boolean highlighted);
}
