/*
 * Declares the payment channel row's view references, a channel name text and the root layout,
 * plus a bindable dark flag that the subclass applies to the root's background.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class SecretFreePaymentListItemBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView channelNameText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Assigning darkMode directly skips the rebind; the subclass setter must be used.
   */
  @Bindable
  public boolean darkMode;

  public SecretFreePaymentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomTextView channelNameText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelNameText = channelNameText;
    this.rootLayout = rootLayout;
  }
}
