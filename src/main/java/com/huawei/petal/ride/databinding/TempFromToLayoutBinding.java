/*
 * Abstract binding for a from/to point selection layout. It keeps the two point texts, the card,
 * the start, switch and end buttons, the point icon and the root layout as final fields set once
 * from the subclass's constructor arguments. It also declares the bindable dark flag, which a
 * subclass stores in mDark and uses to pick its colors and drawables.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class TempFromToLayoutBinding extends ViewDataBinding {

  /**
   * Written by setDark in the subclass and read at the start of each bindings pass.
   */
  @Bindable
  public boolean mDark;

  @NonNull
  public final MapTextView fromText;

  @NonNull
  public final MapCustomView fromCard;

  @NonNull
  public final MapTextView toText;

  @NonNull
  public final MapImageButton startButton;

  @NonNull
  public final MapImageButton switchButton;

  @NonNull
  public final MapImageButton endButton;

  @NonNull
  public final MapVectorGraphView pointIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The view arguments are stored in the order given, after the base class records the component,
   * the root and the observed-field count.
   */
  public TempFromToLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapTextView fromText, MapCustomView fromCard, MapTextView toText,
      MapImageButton startButton, MapImageButton switchButton, MapImageButton endButton,
      MapVectorGraphView pointIcon, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromText = fromText;
    this.fromCard = fromCard;
    this.toText = toText;
    this.startButton = startButton;
    this.switchButton = switchButton;
    this.endButton = endButton;
    this.pointIcon = pointIcon;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations store the flag and schedule a rebind that switches the color scheme.
   */
  public abstract void setDark(boolean dark);

}
