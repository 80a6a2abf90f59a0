/*
 * Abstract binding for a location-warning layout. It holds final references to five views of the
 * inflated layout and one bindable LiveEvent, which a concrete subclass applies to those views
 * through setEvent. The constructor passes the binding component, the root and the observed-field
 * count to ViewDataBinding, then stores the views.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ComponetWarnLocationErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final EmuiTextView gosettingText;

  @NonNull
  public final EmuiTextView leftText;

  @NonNull
  public final HwGridLayout goSettingLayout;

  @NonNull
  public final ImageView cancelView;

  @Bindable
  protected LiveEvent event;

  protected ComponetWarnLocationErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgTips, EmuiTextView gosettingText, EmuiTextView leftText,
      HwGridLayout goSettingLayout, ImageView cancelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTips = imgTips;
    this.gosettingText = gosettingText;
    this.leftText = leftText;
    this.goSettingLayout = goSettingLayout;
    this.cancelView = cancelView;
  }

  /**
   * The subclass stores the event, marks it dirty and schedules a rebind; null is accepted and is
   * passed on to the view as it is.
   */
  public abstract void setEvent(@Nullable LiveEvent event);
}
