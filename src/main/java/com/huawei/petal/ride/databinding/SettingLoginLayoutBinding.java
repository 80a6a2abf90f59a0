/*
 * Holds typed references to the views of a sign-in row in settings, from the avatar images to the
 * exit text. The constructor only stores what a subclass passes in; that subclass picks which
 * inflated view fills each slot and runs the bindings.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public abstract class SettingLoginLayoutBinding extends ViewDataBinding {

  @NonNull
  public final HwImageView avatar;

  @NonNull
  public final HwImageView avatarBadge;

  @NonNull
  public final RelativeLayout avatarFrameParent;

  @NonNull
  public final MapCustomTextView displayName;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MapCustomTextView loginDescription;

  @NonNull
  public final MapCustomTextView loginExit;

  public SettingLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwImageView avatar, HwImageView avatarBadge, RelativeLayout avatarFrameParent,
      MapCustomTextView displayName, RelativeLayout rootLayout,
      MapCustomTextView loginDescription, MapCustomTextView loginExit) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarBadge = avatarBadge;
    this.avatarFrameParent = avatarFrameParent;
    this.displayName = displayName;
    this.rootLayout = rootLayout;
    this.loginDescription = loginDescription;
    this.loginExit = loginExit;
  }
}
