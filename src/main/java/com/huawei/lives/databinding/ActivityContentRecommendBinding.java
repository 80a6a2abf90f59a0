/*
 * Declares the binding surface for a content-recommendation screen: seven view references fixed at
 * construction, and a bindable ContentRecommendModel that subclasses store and apply through
 * setRecommendModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.ContentRecommendModel;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityContentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final EmuiHwSwitch personalizedSwitch;

  @NonNull
  public final LinearLayout openServiceLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout personalizedLayout;

  @NonNull
  public final EmuiTextView personalRecommendText;

  @NonNull
  public final EmuiTextView algorithmTipView;

  @NonNull
  public final EmuiTextView recommendTextView;

  /**
   * Writing this field directly skips the dirty bit and rebind request that the subclass's
   * setRecommendModel adds.
   */
  @Bindable
  public ContentRecommendModel recommendModel;

  public ActivityContentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmuiHwSwitch personalizedSwitch, LinearLayout openServiceLayout, LinearLayout contentLayout,
      LinearLayout personalizedLayout, EmuiTextView personalRecommendText, EmuiTextView algorithmTipView,
      EmuiTextView recommendTextView) {
    // The local field count is passed through unchanged and fixes how many observable fields the
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalizedSwitch = personalizedSwitch;
    this.openServiceLayout = openServiceLayout;
    this.contentLayout = contentLayout;
    this.personalizedLayout = personalizedLayout;
    this.personalRecommendText = personalRecommendText;
    this.algorithmTipView = algorithmTipView;
    this.recommendTextView = recommendTextView;
  }

  /**
   * Implementations store the model, possibly null, and schedule a rebind.
   */
  public abstract void setRecommendModel(@Nullable ContentRecommendModel recommendModel);
}
