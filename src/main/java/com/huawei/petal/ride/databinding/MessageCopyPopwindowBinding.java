/*
 * Declares the binding for a layout with a single MapCustomBubbleLayout view and a bindable
 * visible flag that a subclass stores, passing component, root and local field count to
 * ViewDataBinding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomBubbleLayout;

public abstract class MessageCopyPopwindowBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomBubbleLayout bubbleLayout;

  @Bindable
  public boolean mVisible;

  public MessageCopyPopwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomBubbleLayout bubbleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
  }
}
