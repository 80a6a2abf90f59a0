/*
 * Abstract base for the privacy-management binding: the constructor stores the arrow row, the
 * container frame and the included header's binding, and subclasses implement setEnabled to store
 * and bind the one bindable flag.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.customview.ItemViewLayout;

public abstract class FragmentTravelPrivacyManagementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ItemViewLayout arrowItem;
  @NonNull
  public final SettingPublicHeadBinding headBinding;
  @Bindable
  public boolean mEnabled;
  @NonNull
  public final FrameLayout container;
  public FragmentTravelPrivacyManagementLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemViewLayout arrowItem, FrameLayout container,
      SettingPublicHeadBinding headBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowItem = arrowItem;
    this.container = container;
    this.headBinding = headBinding;
  }
  public abstract void setEnabled(boolean Enabled);
}
