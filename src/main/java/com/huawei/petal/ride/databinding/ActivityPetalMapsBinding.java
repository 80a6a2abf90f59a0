/*
 * Abstract data binding for the map screen. It exposes a custom map view and a ViewStubProxy for a
 * lazily inflated layout, plus a bindable dark flag whose setter subclasses implement.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.petal.ride.widget.CustomMapView;

public abstract class ActivityPetalMapsBinding extends ViewDataBinding {
  /**
   * Wraps a view stub whose inner binding exists only after inflation.
   */
  @NonNull
  public final ViewStubProxy mapStub;
  @NonNull
  public final CustomMapView mapView;

  @Bindable
  public boolean mDark;

  public ActivityPetalMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy mapStub, CustomMapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapStub = mapStub;
    this.mapView = mapView;
  }

  public abstract void setDark(boolean dark);
}
