/*
 * Abstract binding for a no-result layout. It holds the container and tip text views passed in by
 * its subclass and declares the bindable flag that the subclass keeps in mHasNoResult.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class SuggestionNoResultBinding extends ViewDataBinding {

  @Bindable
  public boolean mHasNoResult;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MapCustomTextView tipsText;

  public SuggestionNoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MapCustomTextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tipsText = tipsText;
  }

  /**
   * Implementations store the flag and schedule a rebind that updates the container background.
   */
  public abstract void setHasNoResult(boolean hasNoResult);

}
