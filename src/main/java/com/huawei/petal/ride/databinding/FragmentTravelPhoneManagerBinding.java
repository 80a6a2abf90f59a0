/*
 * Abstract base for the phone-manager binding: it stores the order frame and a proxy for a
 * network-error stub that is not inflated yet, and exposes two bindable flags for subclasses to
 * set and bind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class FragmentTravelPhoneManagerBinding extends ViewDataBinding {
  @Bindable
  public boolean mHasError;
  @Bindable
  public boolean mProcessing;
  @NonNull
  public final android.widget.FrameLayout orderParent;
  @NonNull
  public final ViewStubProxy netErrorStub;
  public FragmentTravelPhoneManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout orderParent, ViewStubProxy netErrorStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderParent = orderParent;
    this.netErrorStub = netErrorStub;
  }
}
