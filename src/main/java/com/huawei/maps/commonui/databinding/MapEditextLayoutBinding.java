/*
 * Holds typed references to an edit field's text input, label and line view, plus two bindable
 * flags: editable and label visible. The subclass fills the views from the inflated layout and
 * defines both setters, since this base declares neither.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.uikit.hwedittext.widget.HwEditText;

public abstract class MapEditextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwEditText editText;

  @NonNull
  public final MapCustomTextView label;

  @NonNull
  public final MapCustomView lineView;

  @Bindable
  public boolean mEditable;

  @Bindable
  public boolean mLabelVisible;

  public MapEditextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwEditText editText, MapCustomTextView label, MapCustomView lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.label = label;
    this.lineView = lineView;
  }
}
