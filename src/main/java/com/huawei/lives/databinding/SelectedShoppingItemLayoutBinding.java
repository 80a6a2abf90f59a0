/*
 * Declares the views and the two bindable variables of a shopping item card. It holds view
 * references that the subclass supplies from its bindings array, so callers can reach each view
 * directly.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action1;

public abstract class SelectedShoppingItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiTextView priceText;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final EmuiTextView subPriceText;

  @Bindable
  public Action1 action;

  @Bindable
  public WidgetData widgetData;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. SelectedShoppingItemLayoutBindingImpl
   * passes 0, and it supplies itemLayout as the root view.
   */
  public SelectedShoppingItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiTextView priceText, ImageView itemImage, LinearLayout itemLayout,
      TextView tabText, EmuiTextView subPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.tabText = tabText;
    this.subPriceText = subPriceText;
  }
}
