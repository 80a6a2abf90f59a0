/*
 * Abstract binding for a traceless-mode dialog layout that holds only an image view and a tip
 * text. It has no bindable variables.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class DialogTracelessModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapVectorGraphView image;

  @NonNull
  public final MapCustomTextView tip;

  public DialogTracelessModeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapVectorGraphView image, MapCustomTextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tip = tip;
  }
}
