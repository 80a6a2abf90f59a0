/*
 * Holds the same five pin views as the light start-point binding, outer and inner containers, pin
 * line, call bubble and calling text, for the dark start-point layout. Fields are final and set in
 * the constructor, and no bindable variables are declared, so the type offers only typed view
 * access.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class LayoutTravelStartpointDarkBinding extends ViewDataBinding {
  @NonNull
  public final View pinInnerContainer;

  @NonNull
  public final View pinLine;

  @NonNull
  public final FrameLayout pinOutContainer;

  @NonNull
  public final LinearLayout travelCallBubble;

  @NonNull
  public final MapTextView tvCalling;

  public LayoutTravelStartpointDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View pinInnerContainer, View pinLine, FrameLayout pinOutContainer,
      LinearLayout travelCallBubble, MapTextView tvCalling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinInnerContainer = pinInnerContainer;
    this.pinLine = pinLine;
    this.pinOutContainer = pinOutContainer;
    this.travelCallBubble = travelCallBubble;
    this.tvCalling = tvCalling;
  }
}
