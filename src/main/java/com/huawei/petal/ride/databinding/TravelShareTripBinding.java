/*
 * Declares the share-trip panel's binding: three share-option layouts found by id, and a bindable
 * darkMode flag whose abstract setter the Impl subclass implements to recolor the panel.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TravelShareTripBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shareFriendLayout;

  @NonNull
  public final LinearLayout shareWechatLayout;

  @NonNull
  public final LinearLayout shareMoreLayout;

  @Bindable
  public boolean mDarkMode;

  public TravelShareTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shareFriendLayout, LinearLayout shareWechatLayout,
      LinearLayout shareMoreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareFriendLayout = shareFriendLayout;
    this.shareWechatLayout = shareWechatLayout;
    this.shareMoreLayout = shareMoreLayout;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setDarkMode(boolean darkMode);
}
