/*
 * Base binding for the loading dialog layout, holding its card, progress bar and text views plus a
 * bindable dark flag that the subclass turns into colours. The static inflate methods create the
 * layout with no parent and without attaching it, returning the concrete binding the data binding
 * runtime picks for the layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public abstract class LoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MapCustomProgressBar progressBar;

  @NonNull
  public final MapTextView textView;

  @Bindable
  public boolean mDark;

  public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, MapCustomProgressBar progressBar, MapTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  public abstract void setDark(boolean dark);

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the caller must add the returned root to a window or
    // view itself.
    return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, null, false, component);
  }
}
