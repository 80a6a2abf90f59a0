/*
 * Abstract binding for an empty-state layout with an image and a text view, driven by one bindable
 * CommonExceptionBean that setData replaces. The views arrive already resolved and are kept as
 * final fields.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class LayoutNoDataBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView image;

  @Bindable
  public CommonExceptionBean mData;

  @NonNull
  public final MapCustomTextView text;

  public LayoutNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapImageView image, MapCustomTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  public abstract void setData(@Nullable CommonExceptionBean data);
}
