/*
 * Declares the views and stored variables for a screen made of a shared header sub-layout, a
 * framed area and an arrow icon. It also carries flags for dark mode and visibility, a view model,
 * a click listener and a text. Of the setters, only setVisible is declared here, so callers
 * holding this type can set it directly.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.travel.cancel.ui.fragment.CancelOrderFragment;
import com.huawei.petal.ride.travel.viewmodel.TravelCancelRoutesViewModel;

public abstract class FragmentTravelCancelRouteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cancelFrame;

  @NonNull
  public final MapImageView arrowIcon;

  /**
   * Binding of an included layout. It has its own flags and pending work, and the owning binding
   * drives it.
   */
  @NonNull
  public final SettingPublicHeadBinding headBinding;

  @Bindable
  public boolean mDark;

  @Bindable
  public boolean mVisible;

  @Bindable
  public TravelCancelRoutesViewModel mViewModel;

  @Bindable
  public CancelOrderFragment.CancelUIListener mUiListener;

  @Bindable
  public String mText;

  public FragmentTravelCancelRouteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cancelFrame, MapImageView arrowIcon,
      SettingPublicHeadBinding headBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelFrame = cancelFrame;
    this.arrowIcon = arrowIcon;
    this.headBinding = headBinding;
  }

  /**
   * The only setter callers can reach through this abstract type. The other variables are set
   * through setVariable or the concrete class.
   */
  public abstract void setVisible(boolean Visible);
}
