/*
 * Declares the views of a loading-progress layout, the progress bar, its container, the root
 * layout and the loading text, plus a bindable message string whose setter subclasses must
 * implement.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiProgressBar;

public abstract class IswHwProgressBinding extends ViewDataBinding {
  @NonNull
  public final EmuiProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView loadingText;

  /**
   * Written by setMessage; in the implementation, a null value shows the default loading string.
   */
  @Bindable
  public String mMessage;

  public IswHwProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiProgressBar progressBar, RelativeLayout progressContainer, RelativeLayout rootLayout,
      TextView loadingText) {
    // The field count is passed through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.rootLayout = rootLayout;
    this.loadingText = loadingText;
  }

  public abstract void setMessage(@Nullable String message);
}
