/*
 * Declares the binding contract for a driver message item layout. It holds the time text, message
 * text and content container views plus a bindable dark-theme flag, and leaves the flag's setter
 * and its effect on the views to a concrete subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class LayoutMessageDriverItemBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView timeTv;

  @NonNull
  public final MapCustomTextView msgTv;

  @NonNull
  public final LinearLayout contentLayout;

  @Bindable
  public boolean mDarkTheme;

  /**
   * The constructor only stores the three view references it is given.
   */
  public LayoutMessageDriverItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomTextView timeTv, MapCustomTextView msgTv,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeTv = timeTv;
    this.msgTv = msgTv;
    this.contentLayout = contentLayout;
  }

  public abstract void setDarkTheme(boolean darkTheme);
}
