/*
 * Abstract base for a travel fragment binding that holds final references to its views and
 * declares the bindable variables that a subclass applies. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view argument in
 * its field. The views themselves are never read or modified here. The dark-mode and show-head
 * setters are left to the implementing subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.viewmodel.TravelViewModel;

/**
 * Subclasses pass in already-located views; this class keeps them only as public final fields for
 * callers.
 */
public abstract class FragmentTravelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout copyrightLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final LinearLayout navInfoLogo;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout headBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MapCustomTextView licenseLayout;

  @NonNull
  public final MapCustomTextView contactLayout;

  @NonNull
  public final MapRecyclerView tomLogo;

  @NonNull
  public final MapRecyclerView drawingRecycler;

  @NonNull
  public final MapTextView appVersionText;

  @NonNull
  public final TextView uuidText;

  @Bindable
  public boolean mDarkMode;

  /**
   * Bindable flag written by a subclass through setShowHead.
   */
  @Bindable
  public boolean mShowHead;

  /**
   * Bindable view model reference; no setter for it is declared in this class.
   */
  @Bindable
  public TravelViewModel mViewModel;

  /**
   * Bindable UI listener reference; no setter for it is declared in this class.
   */
  @Bindable
  public TravelFragment.UIListener mUiListener;

  /**
   * Each view argument is stored in the field of the same name, in the same order.
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  public FragmentTravelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout copyrightLayout, LinearLayout privacyLayout, LinearLayout termsLayout,
      LinearLayout navInfoLogo, LinearLayout helpLayout, LinearLayout feedbackLayout,
      LinearLayout versionLayout, LinearLayout serviceLayout, LinearLayout headBinding,
      LinearLayout footerLayout, MapCustomTextView licenseLayout,
      MapCustomTextView contactLayout, MapRecyclerView tomLogo, MapRecyclerView drawingRecycler,
      MapTextView appVersionText, TextView uuidText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyrightLayout = copyrightLayout;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
    this.navInfoLogo = navInfoLogo;
    this.helpLayout = helpLayout;
    this.feedbackLayout = feedbackLayout;
    this.versionLayout = versionLayout;
    this.serviceLayout = serviceLayout;
    this.headBinding = headBinding;
    this.footerLayout = footerLayout;
    this.licenseLayout = licenseLayout;
    this.contactLayout = contactLayout;
    this.tomLogo = tomLogo;
    this.drawingRecycler = drawingRecycler;
    this.appVersionText = appVersionText;
    this.uuidText = uuidText;
  }

  /**
   * An implementation is expected to update mDarkMode and schedule the dependent bindings.
   */
  public abstract void setDarkMode(boolean darkMode);

  /**
   * An implementation is expected to update mShowHead and schedule the dependent bindings.
   */
  public abstract void setShowHead(boolean showHead);
}
