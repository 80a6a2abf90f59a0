/*
 * Declares handles to the app-service screen's column container and two included child bindings,
 * one for all services and one for basic services; the constructor stores the views its subclass
 * passes in.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;

public abstract class ActivityAppserviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyAllServiceItemLayoutBinding allServiceItem;

  @NonNull
  public final MyBasicServiceItemLayoutBinding basicServiceItem;

  @NonNull
  public final ColumnContainerLayout containerLayout;

  /**
   * The parameter order differs from the field order; callers must follow this signature.
   */
  public ActivityAppserviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColumnContainerLayout containerLayout, MyAllServiceItemLayoutBinding allServiceItem,
      MyBasicServiceItemLayoutBinding basicServiceItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.allServiceItem = allServiceItem;
    this.basicServiceItem = basicServiceItem;
  }
}
