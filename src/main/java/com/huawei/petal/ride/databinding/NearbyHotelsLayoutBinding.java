/*
 * Holds the views of a row made of an arrow icon, two HwTextView labels and a RelativeLayout root,
 * plus a bindable dark-mode flag. Its abstract setter lets callers switch the text colours through
 * this base type.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class NearbyHotelsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapVectorGraphView arrowRight;

  @NonNull
  public final HwTextView moreTextView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final HwTextView secondaryTextView;

  /**
   * The subclass's setDarkMode writes this flag and also schedules the colour update.
   */
  @Bindable
  public boolean mDarkMode;

  public NearbyHotelsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapVectorGraphView arrowRight, HwTextView moreTextView, RelativeLayout rootLayout,
      HwTextView secondaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.moreTextView = moreTextView;
    this.rootLayout = rootLayout;
    this.secondaryTextView = secondaryTextView;
  }

  /**
   * A subclass implements this to store the flag and mark the colours for rebinding.
   */
  public abstract void setDarkMode(boolean mDarkMode);
}
