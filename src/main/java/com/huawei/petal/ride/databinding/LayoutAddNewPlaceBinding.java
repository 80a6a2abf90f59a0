/*
 * Abstract base binding for an add-new-place layout with a ConstraintLayout root, an HwImageView
 * icon and a MapTextView label, plus a bindable dark flag whose setter each subclass supplies.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public abstract class LayoutAddNewPlaceBinding extends ViewDataBinding {
  @NonNull
  public final MapTextView addPlaceText;

  @NonNull
  public final HwImageView placeIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This class only holds the flag and never reads it; applying it to the views is left to
   * subclass code.
   */
  @Bindable
  public boolean mDark;

  public LayoutAddNewPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, HwImageView placeIcon, MapTextView addPlaceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.placeIcon = placeIcon;
    this.addPlaceText = addPlaceText;
  }

  public abstract void setDark(boolean dark);
}
