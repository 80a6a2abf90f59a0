/*
 * Base binding for a loading footer layout with a progress bar, a root RelativeLayout and a
 * no-more text view, plus two bindable flags, noMore and visible, whose setters a subclass
 * implements and whose values it may turn into view state.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MapCustomTextView noMoreText;

  @Bindable
  public boolean mNoMore;

  /**
   * Drives the progress bar's visibility in the subclass's bind pass.
   */
  @Bindable
  public boolean mVisible;

  public LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomProgressBar progressBar, RelativeLayout rootLayout, MapCustomTextView noMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.noMoreText = noMoreText;
  }

  public abstract void setNoMore(boolean noMore);

  public abstract void setVisible(boolean visible);
}
