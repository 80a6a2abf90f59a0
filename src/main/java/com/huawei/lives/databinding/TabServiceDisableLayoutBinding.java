/*
 * Declares the view handles of a tab-disabled layout (root, title, subtitle and action text) and
 * four bindable variables. These are a title, a Boolean visibility, and click and long-click
 * events, each with an abstract setter that a subclass must implement.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;

public abstract class TabServiceDisableLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected String title;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected LiveEvent longClickEvent;

  @Bindable
  protected LiveEvent clickEvent;

  /**
   * Views arrive already resolved, in the order root, title, subtitle, action; the base
   * constructor receives the local field count.
   */
  protected TabServiceDisableLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText, TextView subtitleText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setLongClickEvent(@Nullable LiveEvent longClickEvent);

  public abstract void setClickEvent(@Nullable LiveEvent clickEvent);
}
