/*
 * Declares the view references of a select-point loading overlay, namely a progress bar, a message
 * text and the root layout, plus a bindable SelectPointViewModel for a subclass to bind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;

public abstract class SelectPoiLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MapCustomTextView messageText;

  /**
   * Assigning this field directly sets no dirty flag and does not rebind the views.
   */
  @Bindable
  public SelectPointViewModel viewModel;

  public SelectPoiLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomProgressBar progressBar, RelativeLayout rootLayout, MapCustomTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }
}
