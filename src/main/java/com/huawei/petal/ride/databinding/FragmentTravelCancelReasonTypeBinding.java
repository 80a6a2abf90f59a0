/*
 * Declares the view references and the stored variable values for a row that has a title text, a
 * radio button and a dark-mode flag. A subclass maps the views and pushes the three values into
 * them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomRadioButton;
import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class FragmentTravelCancelReasonTypeBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView titleView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MapCustomRadioButton radioButton;

  /**
   * Holds the text bound under the reasonText id, not under a separate text id.
   */
  @Bindable
  public String mText;

  @Bindable
  public boolean mChecked;

  @Bindable
  public boolean mDark;

  /**
   * Takes the local field count and the three views already located in the inflated tree, and
   * keeps them as final references.
   */
  public FragmentTravelCancelReasonTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomTextView titleView, LinearLayout rootLayout,
      MapCustomRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
  }
}
