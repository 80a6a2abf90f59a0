/*
 * Abstract binding for a network-error layout with an image, a description text and an action
 * text, driven by one bindable CommonExceptionBean. setData accepts a new bean or null.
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

public abstract class LayoutNetErrorBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView abnormalImage;

  @NonNull
  public final MapCustomTextView actionView;

  @Bindable
  public CommonExceptionBean mData;

  @NonNull
  public final MapCustomTextView descText;

  /**
   * The parameter order is image, description, action, which differs from the field declaration
   * order. Subclasses must follow the parameter order.
   */
  public LayoutNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapImageView abnormalImage, MapCustomTextView descText, MapCustomTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abnormalImage = abnormalImage;
    this.descText = descText;
    this.actionView = actionView;
  }

  public abstract void setData(@Nullable CommonExceptionBean data);
}
