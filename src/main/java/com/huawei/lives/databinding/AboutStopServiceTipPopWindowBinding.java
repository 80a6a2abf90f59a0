/*
 * Binding base for the stop-service tip pop window layout, exposing its one MapCustomBubbleLayout
 * view; it declares no variables.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.MapCustomBubbleLayout;

public abstract class AboutStopServiceTipPopWindowBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomBubbleLayout bubbleLayout;

  public AboutStopServiceTipPopWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomBubbleLayout bubbleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
  }
}
