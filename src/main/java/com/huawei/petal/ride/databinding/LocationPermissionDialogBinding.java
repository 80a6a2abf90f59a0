/*
 * Base binding for a dialog layout with a title, a content text and positive and negative buttons
 * held as final views, plus two fields, a message string and a checked flag, marked Bindable so
 * each gets a property id in BR.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class LocationPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final MapTextView positiveButton;

  @NonNull
  public final MapTextView negativeButton;

  @NonNull
  public final MapCustomTextView titleText;

  @NonNull
  public final MapCustomTextView contentText;

  /**
   * Null until something sets it, since a String field defaults to null.
   */
  @Bindable
  public String mMessage;

  @Bindable
  public boolean mChecked;

  public LocationPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapTextView positiveButton, MapTextView negativeButton,
      MapCustomTextView titleText, MapCustomTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
