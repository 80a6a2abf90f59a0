/*
 * Abstract binding for a car selection list item. It holds the icon, container, title text and
 * divider views passed in by its subclass, plus two bindable values, a HomeMenu and a selected
 * flag. This class declares no setters for them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu;

public abstract class TravelAppendSelectCarItemBinding extends ViewDataBinding {

  @Bindable
  public HomeMenu mHomeMenu;

  @Bindable
  public boolean mSelected;

  @NonNull
  public final MapImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MapTextView titleText;

  @NonNull
  public final View divider;

  /**
   * The view arguments are stored in the order given, after the base class records the component,
   * the root and the observed-field count.
   */
  public TravelAppendSelectCarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapImageView icon, LinearLayout container, MapTextView titleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.divider = divider;
  }

}
