/*
 * Declares the fields a send-message screen's binding exposes: an included header binding, two
 * recycler lists, and two bindable booleans, hidden and darkMode. The Impl subclass turns those
 * booleans into visibility and color changes.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class TravelSendMessageBinding extends ViewDataBinding {
  @NonNull
  public final SettingPublicHeadBinding settingPublicHead;

  @NonNull
  public final MapRecyclerView firstRecycler;

  @NonNull
  public final MapRecyclerView secondRecycler;

  @Bindable
  public boolean mHidden;

  @Bindable
  public boolean mDarkMode;

  public TravelSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingPublicHeadBinding settingPublicHead, MapRecyclerView firstRecycler,
      MapRecyclerView secondRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingPublicHead = settingPublicHead;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
  }

  /**
   * The Impl subclass stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setHidden(boolean hidden);
}
