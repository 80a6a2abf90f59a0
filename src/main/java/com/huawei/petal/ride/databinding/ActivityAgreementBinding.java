/*
 * Abstract data binding for the agreement screen. It exposes the root LinearLayout as a final
 * field and holds a bindable dark flag. A subclass must implement the flag's setter to mark the
 * binding dirty and rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementLayout;

  @Bindable
  public boolean mDark;

  public ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
  }

  public abstract void setDark(boolean dark);
}
