/*
 * Holds the views of the travel scroll-tips layout, an icon, an action button, a text switcher and
 * their container, as final fields, plus a bindable dark flag. A concrete subclass maps the views,
 * implements setDark and applies the flag to the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutTravelScrollTipsBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView actionBtn;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final MapImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * Written by the subclass's setDark, which also queues the rebind that applies it; getDark
   * simply returns it.
   */
  @Bindable
  public boolean mDark;

  public LayoutTravelScrollTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapImageView actionBtn, TextSwitcher textSwitcher, MapImageView icon,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.textSwitcher = textSwitcher;
    this.icon = icon;
    this.container = container;
  }

  public abstract void setDark(boolean dark);

  public boolean getDark() {
    return this.mDark;
  }
}
