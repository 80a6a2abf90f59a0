/*
 * Holds the views of a notice layout (an icon, a text view and a RelativeLayout root) plus a
 * bindable dark-mode flag. No abstract setter is declared, so code holding this type changes the
 * flag through setVariable.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class NoPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView icon;

  @NonNull
  public final MapCustomTextView noNetworkText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The subclass writes this flag and uses it to choose the icon's background.
   */
  @Bindable
  public boolean mDarkMode;

  public NoPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapImageView icon, MapCustomTextView noNetworkText, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.noNetworkText = noNetworkText;
    this.rootLayout = rootLayout;
  }
}
