/*
 * Declares the view references for a warning layout: containers for the warning, content and
 * buttons, a title and a sub text, an icon and an image. It also declares three bindable inputs.
 * The constructor passes component, root and local field count to ViewDataBinding and stores each
 * view. The view model, dark-mode flag and click proxy reach the layout only through the abstract
 * setters that a subclass implements.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public abstract class NoSearchRecordsBinding extends ViewDataBinding {
  @Bindable
  public WarnLayoutViewModel mViewModel;

  @NonNull
  public final LinearLayout warnContainer;

  @NonNull
  public final MapCustomTextView warnTitleText;

  @NonNull
  public final MapVectorGraphView warnIcon;

  @NonNull
  public final MapImageView warnImage;

  @NonNull
  public final MapCustomTextView warnSubText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * This is set through setDarkMode.
   */
  @Bindable
  public boolean mDarkMode;

  /**
   * This click handler is set through setClickProxy, which accepts null.
   */
  @Bindable
  public BaseSearchClickProxy mClickProxy;

  public NoSearchRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout warnContainer, MapCustomTextView warnTitleText, MapVectorGraphView warnIcon,
      MapImageView warnImage, MapCustomTextView warnSubText, LinearLayout buttonContainer,
      LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warnContainer = warnContainer;
    this.warnTitleText = warnTitleText;
    this.warnIcon = warnIcon;
    this.warnImage = warnImage;
    this.warnSubText = warnSubText;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
  }

  public abstract void setViewModel(@Nullable WarnLayoutViewModel viewModel);

  public abstract void setDarkMode(boolean darkMode);

  public abstract void setClickProxy(@Nullable BaseSearchClickProxy clickProxy);
}
