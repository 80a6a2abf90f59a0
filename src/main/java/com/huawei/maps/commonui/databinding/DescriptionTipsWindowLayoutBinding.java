/*
 * Holds typed references to a tip window's views, a bubble layout and its text view, plus an
 * expanded flag marked bindable for layout expressions. It declares no setter for the flag; the
 * subclass defines setExpanded itself.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomBubbleLayout;
import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class DescriptionTipsWindowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomBubbleLayout bubbleLayout;

  @NonNull
  public final MapCustomTextView tipTextView;

  @Bindable
  public boolean mExpanded;

  public DescriptionTipsWindowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomBubbleLayout bubbleLayout, MapCustomTextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.tipTextView = tipTextView;
  }
}
