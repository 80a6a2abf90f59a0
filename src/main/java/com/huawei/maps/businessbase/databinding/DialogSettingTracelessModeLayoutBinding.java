/*
 * Abstract binding for a traceless-mode settings dialog layout: four icon views, four numbered tip
 * texts and a heading tip. It declares no bindable variables, so it only gives typed access to
 * these views.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class DialogSettingTracelessModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapVectorGraphView icon1;

  @NonNull
  public final MapVectorGraphView icon2;

  @NonNull
  public final MapVectorGraphView icon3;

  @NonNull
  public final MapVectorGraphView icon4;

  @NonNull
  public final MapCustomTextView tip;

  @NonNull
  public final MapCustomTextView tip1;

  @NonNull
  public final MapCustomTextView tip2;

  @NonNull
  public final MapCustomTextView tip3;

  @NonNull
  public final MapCustomTextView tip4;

  /**
   * The parameter order differs from the field order: tip, the heading view, comes last after tip1
   * to tip4. Subclasses must pass views in exactly this order, or views land in the wrong fields.
   */
  public DialogSettingTracelessModeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapVectorGraphView icon1, MapVectorGraphView icon2,
      MapVectorGraphView icon3, MapVectorGraphView icon4, MapCustomTextView tip1,
      MapCustomTextView tip2, MapCustomTextView tip3, MapCustomTextView tip4, MapCustomTextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip = tip;
  }
}
