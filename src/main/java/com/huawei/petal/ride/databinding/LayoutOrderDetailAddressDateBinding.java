/*
 * Declares the binding contract for the order-detail address and date layout. It keeps references
 * to the start and end address texts, the order date and id texts, a copy text view, an arrow
 * graphic and four LinearLayout containers. It also holds two bindable values, an expanded flag
 * and an OrderDetailData object, and a concrete subclass supplies the setters that copy the order
 * data into the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class LayoutOrderDetailAddressDateBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView endAddressTv;

  @NonNull
  public final MapVectorGraphView arrowImage;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final MapCustomTextView orderDateTv;

  @NonNull
  public final MapCustomTextView startAddressTv;

  @NonNull
  public final HwTextView copyTv;

  @NonNull
  public final MapCustomTextView orderIdTv;

  @Bindable
  public boolean mExpanded;

  /**
   * This may be null. The shown subclass then leaves every bound text and the copy listener as
   * null.
   */
  @Bindable
  public OrderDetailData mOrderDetail;

  /**
   * The constructor only stores the ten view references it is given.
   */
  public LayoutOrderDetailAddressDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomTextView endAddressTv, MapVectorGraphView arrowImage,
      LinearLayout layoutEnd, LinearLayout layoutOrder, LinearLayout layoutStart,
      LinearLayout layoutTime, MapCustomTextView orderDateTv, MapCustomTextView startAddressTv,
      HwTextView copyTv, MapCustomTextView orderIdTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endAddressTv = endAddressTv;
    this.arrowImage = arrowImage;
    this.layoutEnd = layoutEnd;
    this.layoutOrder = layoutOrder;
    this.layoutStart = layoutStart;
    this.layoutTime = layoutTime;
    this.orderDateTv = orderDateTv;
    this.startAddressTv = startAddressTv;
    this.copyTv = copyTv;
    this.orderIdTv = orderIdTv;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setOrderDetail(@Nullable OrderDetailData orderDetail);
}
