package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

/**
 * Base for a cancel-reason type header. The subclass turns selected into the title color and label
 * into the title text.
 */
public abstract class TravelCancelReasonTypeBinding extends ViewDataBinding {
  @Bindable
  public boolean selected;
  /**
   * The string to bind to the {@code titleView} field text.
   */
  @Bindable
  public String label;

  /**
   * The view to display the label.
   */
  @NonNull
  public final MapCustomTextView titleView;

  /**
   * The root layout of the view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The local field count is passed through unchanged; the implementation below passes 0.
   */
  public TravelCancelReasonTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
  @NonNull MapCustomTextView titleView, @NonNull LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }
}
