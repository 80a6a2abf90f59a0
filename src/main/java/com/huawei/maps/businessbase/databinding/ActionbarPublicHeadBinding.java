/*
 * Abstract data-binding class for an action-bar header layout with a close icon, a title text and
 * a RelativeLayout root, plus a bindable mDarkMode flag. Subclasses decide how setDarkMode
 * restyles the views.
 */
package com.huawei.maps.businessbase.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;

public abstract class ActionbarPublicHeadBinding extends ViewDataBinding {
  @NonNull
  public final MapImageView closeIcon;

  @Bindable
  public boolean mDarkMode;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MapCustomTextView txtTitle;

  /**
   * The views arrive already resolved from the inflated layout and are kept as final references.
   */
  public ActionbarPublicHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapImageView closeIcon, RelativeLayout root,
      MapCustomTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.root = root;
    this.txtTitle = txtTitle;
  }

  public abstract void setDarkMode(boolean darkMode);
}
