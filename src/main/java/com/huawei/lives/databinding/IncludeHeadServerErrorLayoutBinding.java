/*
 * Declares the two views of a server error header, an image and an error text, plus the bindable
 * message and click event that IncludeHeadServerErrorLayoutBindingImpl applies to the error text.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class IncludeHeadServerErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final EmuiTextView errorText;

  /**
   * No setter is declared here; setMessage and setLiveEvent exist only on the subclass.
   */
  @Bindable
  protected String message;

  @Bindable
  protected LiveEvent liveEvent;

  protected IncludeHeadServerErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tipsImage, EmuiTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsImage = tipsImage;
    this.errorText = errorText;
  }
}
