/*
 * Holds typed references to a back bar's button and title, plus a bindable dark flag that decides
 * the button's pressed background. Subclasses must implement setDark.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class LayoutMapBackBarBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView backButton;

  @NonNull
  public final MapTextView backBarTitle;

  @Bindable
  public boolean mDark;

  public LayoutMapBackBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapImageView backButton, MapTextView backBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backBarTitle = backBarTitle;
  }

  public abstract void setDark(boolean dark);
}
