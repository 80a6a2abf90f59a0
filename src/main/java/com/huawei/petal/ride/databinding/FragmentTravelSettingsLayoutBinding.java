/*
 * Declares the handles of the travel settings screen: five item rows, the included header binding,
 * the scroll view, a switch with its label, a detail text view, and the bound dark-mode flag. The
 * constructor receives every handle and stores it in a final field, so the references stay fixed
 * for the binding's life. Being abstract, the class leaves setDarkMode to a subclass, which
 * decides how the flag is pushed into these views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomSwitch;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

public abstract class FragmentTravelSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButtonLayout firstItem;

  @NonNull
  public final ImageButtonLayout secondItem;

  @NonNull
  public final ImageButtonLayout thirdItem;

  @NonNull
  public final ImageButtonLayout fourthItem;

  @NonNull
  public final ImageButtonLayout fifthItem;

  @NonNull
  public final SettingPublicHeadBinding publicHeadBinding;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The switch and its label are plain handles; nothing in this class reads or writes their state.
   */
  @NonNull
  public final MapCustomSwitch watchSwitch;

  @NonNull
  public final MapCustomTextView detailText;

  @NonNull
  public final MapCustomTextView watchSwitchLabel;

  @Bindable
  public boolean mDarkMode;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields with
   * it; each handle is then assigned exactly once.
   */
  public FragmentTravelSettingsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButtonLayout firstItem, ImageButtonLayout secondItem,
      ImageButtonLayout thirdItem, ImageButtonLayout fourthItem,
      ImageButtonLayout fifthItem, SettingPublicHeadBinding publicHeadBinding,
      ScrollView scrollView, MapCustomSwitch watchSwitch, MapCustomTextView detailText,
      MapCustomTextView watchSwitchLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.publicHeadBinding = publicHeadBinding;
    this.scrollView = scrollView;
    this.watchSwitch = watchSwitch;
    this.detailText = detailText;
    this.watchSwitchLabel = watchSwitchLabel;
  }

  /**
   * The single bound input of this layout; callers that go through setVariable reach it under the
   * isDark id.
   */
  public abstract void setDarkMode(boolean value);
}
