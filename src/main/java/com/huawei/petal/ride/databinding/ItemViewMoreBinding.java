/*
 * Abstract base binding for a card row with an icon image, a name text, a vector-graph icon and
 * the card view itself, plus two bindable values: a dark flag and a WebViewData. Subclasses
 * provide the setters; ItemViewMoreBindingImpl stores both values without applying them to the
 * views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.retrievalservice.bean.WebViewData;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class ItemViewMoreBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView iconNameText;

  @NonNull
  public final MapImageView itemIcon;

  @NonNull
  public final MapVectorGraphView moreIcon;

  @NonNull
  public final MapCustomCardView cardView;

  @Bindable
  public boolean mDark;

  @Bindable
  public WebViewData mWebViewData;

  public ItemViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomTextView iconNameText, MapImageView itemIcon, MapVectorGraphView moreIcon,
      MapCustomCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconNameText = iconNameText;
    this.itemIcon = itemIcon;
    this.moreIcon = moreIcon;
    this.cardView = cardView;
  }

  /**
   * ItemViewMoreBindingImpl routes the BR.h0 id here from setVariable.
   */
  public abstract void setDark(boolean dark);

  /**
   * BR.B3 routes here, and null is accepted.
   */
  public abstract void setWebViewData(@Nullable WebViewData webViewData);
}
