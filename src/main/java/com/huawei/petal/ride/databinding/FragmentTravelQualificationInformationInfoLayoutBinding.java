/*
 * Abstract base for the qualification-information binding. The constructor stores the icon, the
 * title and detail text views, and the included header's binding. It also holds three bindable
 * values: a subtitle, an enabled flag and a name. Subclasses must implement the three setters for
 * these values.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public abstract class FragmentTravelQualificationInformationInfoLayoutBinding extends ViewDataBinding {
  @Bindable
  public String mSubtitle;
  @NonNull
  public final HwImageView icon;
  @NonNull
  public final SettingPublicHeadBinding headBinding;
  @Bindable
  public boolean mEnabled;
  @Bindable
  public String mName;
  /**
   * Both text views are declared in one statement and assigned separately in the constructor.
   */
  @NonNull
  public final MapCustomTextView titleText, detailText;
  public FragmentTravelQualificationInformationInfoLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, HwImageView icon, MapCustomTextView titleText,
      MapCustomTextView detailText, SettingPublicHeadBinding headBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.detailText = detailText;
    this.headBinding = headBinding;
  }
  public abstract void setSubtitle(@Nullable String Subtitle);
  public abstract void setEnabled(boolean Enabled);
  public abstract void setName(@Nullable String Name);
}
