/*
 * Abstract base binding for a price-detail row exposing a rule-name and a rule-value MapTextView;
 * it has no bindable variables, and ItemPriceDetailBindingImpl supplies the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class ItemPriceDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapTextView ruleNameText;

  @NonNull
  public final MapTextView ruleValueText;

  public ItemPriceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapTextView ruleNameText, MapTextView ruleValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleNameText = ruleNameText;
    this.ruleValueText = ruleValueText;
  }
}
