/*
 * Abstract base binding for a price-rule section with a title MapTextView and a MapRecyclerView
 * list; it declares no bindable variables, and ItemPriceRuleBindingImpl supplies both views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class ItemPriceRuleBinding extends ViewDataBinding {
  @NonNull
  public final MapRecyclerView priceDetailList;

  @NonNull
  public final MapTextView ruleTitleText;

  public ItemPriceRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapTextView ruleTitleText, MapRecyclerView priceDetailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleTitleText = ruleTitleText;
    this.priceDetailList = priceDetailList;
  }
}
