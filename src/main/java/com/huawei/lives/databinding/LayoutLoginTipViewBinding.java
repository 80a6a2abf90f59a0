/*
 * Holds the views of a login-tip layout, an image, a description, an open button and an ignore
 * button inside a root ConstraintLayout; it declares no bindable variable, so it serves only as a
 * view holder.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class LayoutLoginTipViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView guideDes;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView loginTipImage;

  @NonNull
  public final EmuiTextView openButton;

  @NonNull
  public final EmuiTextView ignoreButton;

  public LayoutLoginTipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guideDes, ConstraintLayout rootLayout, AppCompatImageView loginTipImage,
      EmuiTextView openButton, EmuiTextView ignoreButton) {
    // The field count is passed through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideDes = guideDes;
    this.rootLayout = rootLayout;
    this.loginTipImage = loginTipImage;
    this.openButton = openButton;
    this.ignoreButton = ignoreButton;
  }
}
