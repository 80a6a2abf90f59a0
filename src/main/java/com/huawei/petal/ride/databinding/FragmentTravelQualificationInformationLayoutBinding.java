/*
 * Declares the typed view handles of the qualification information screen: three item rows, the
 * included header binding and the scroll view. It also holds the bound dark-mode flag and leaves
 * to a subclass how that flag reaches the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

public abstract class FragmentTravelQualificationInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButtonLayout firstItem;

  @NonNull
  public final ImageButtonLayout secondItem;

  @NonNull
  public final ImageButtonLayout thirdItem;

  @NonNull
  public final SettingPublicHeadBinding publicHeadBinding;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  public boolean mDarkMode;

  /**
   * Each handle is final and assigned once here, so the view references cannot change after
   * construction.
   */
  public FragmentTravelQualificationInformationLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageButtonLayout firstItem,
      ImageButtonLayout secondItem, ImageButtonLayout thirdItem,
      SettingPublicHeadBinding publicHeadBinding, ScrollView scrollView) {
    // _localFieldCount is handed to ViewDataBinding, which uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.publicHeadBinding = publicHeadBinding;
    this.scrollView = scrollView;
  }

  public abstract void setDarkMode(boolean value);
}
