/*
 * Holds typed references to a POI list row's views (the row layout, icon, text and divider) and a
 * bindable selected flag. Subclasses supply the views from the inflated layout and must implement
 * setSelected. The constructor takes them in the order divider, icon, row layout, text.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapCustomView;

public abstract class PoiItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomView divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout itemListLayout;

  @NonNull
  public final MapCustomTextView text;

  @Bindable
  public boolean mSelected;

  public PoiItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomView divider, ImageView icon, RelativeLayout itemListLayout,
      MapCustomTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.itemListLayout = itemListLayout;
    this.text = text;
  }

  public abstract void setSelected(boolean selected);
}
