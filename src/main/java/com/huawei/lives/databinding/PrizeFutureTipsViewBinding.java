/*
 * Holds the single tips text view of the prize future-tips layout, passed once through the
 * constructor, and declares no bindable variables.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class PrizeFutureTipsViewBinding extends ViewDataBinding {
  @NonNull
  public final EmuiTextView tipsView;

  public PrizeFutureTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiTextView tipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsView = tipsView;
  }
}
