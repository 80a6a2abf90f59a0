/*
 * Abstract base binding for an agreement-versions row that holds four views (a RelativeLayout
 * root, a MapCustomTextView, a MirrorMapImageView and a line View) plus a bindable dark flag.
 * ItemAgreementVersionsBindingImpl fills the views in and applies the flag.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MirrorMapImageView;

public abstract class ItemAgreementVersionsBinding extends ViewDataBinding {
  @NonNull
  public final MapCustomTextView contentText;

  @NonNull
  public final View lineView;

  @NonNull
  public final MirrorMapImageView mirrorImage;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Read by executeBindings in the subclass to choose the image tint and the line colour.
   */
  @Bindable
  public boolean mDark;

  public ItemAgreementVersionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, MapCustomTextView contentText, MirrorMapImageView mirrorImage,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.mirrorImage = mirrorImage;
    this.lineView = lineView;
  }
}
