/*
 * Declares the binding contract for a layout with a LinearLayout root and a MapRecyclerView result
 * list. It keeps both view references and two bindable values, show-result and alpha, whose
 * setters a concrete subclass supplies.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class LayoutMapViewResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MapRecyclerView siteResultList;

  @Bindable
  public boolean mShowResult;

  @Bindable
  public float mAlpha;

  /**
   * Subclasses pass in views already looked up from the inflated hierarchy, and this constructor
   * only stores them.
   */
  public LayoutMapViewResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MapRecyclerView siteResultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.siteResultList = siteResultList;
  }

  public abstract void setShowResult(boolean showResult);

  public abstract void setAlpha(float alpha);
}
