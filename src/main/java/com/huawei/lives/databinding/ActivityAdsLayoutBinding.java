/*
 * Declares typed handles to every view the ads settings layout exposes, plus a bindable slot for
 * the AdsViewModel that drives them. A concrete subclass looks the views up and passes them to the
 * constructor, which stores each one in a final field. Callers reach the switches, their row
 * layouts and the text views through these fields. Calling setViewModel hands the binding the
 * state it copies into those views: checked and usable flags for three switches, a title colour,
 * and click and check events.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.AdsViewModel;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityAdsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View activityPercenterOrderDividerLine;

  @NonNull
  public final EmuiTextView advertContent;

  @NonNull
  public final EmuiTextView advertTitle;

  @NonNull
  public final ColumnContainerLayout containerLayout;

  @NonNull
  public final EmuiTextView hwAdvertContent;

  @NonNull
  public final EmuiHwSwitch hwAdvertSwitch;

  @NonNull
  public final LinearLayout hwAdvertSwitchLayout;

  @NonNull
  public final EmuiTextView hwAdvertTitle;

  @NonNull
  public final EmuiHwSwitch personalizedAdvertSwitch;

  @NonNull
  public final LinearLayout personalizedAdvertSwitchLayout;

  @NonNull
  public final EmuiTextView thirdAdvertContent;

  @NonNull
  public final EmuiHwSwitch thirdAdsSwitch;

  @NonNull
  public final LinearLayout thirdAdsSwitchLayout;

  @NonNull
  public final EmuiTextView thirdAdsSwitchText;

  /**
   * Read once at the start of each binding pass, so replacing it takes effect on the next pass;
   * null is allowed, and the bound switches then fall back to unchecked and unusable, with a
   * colour of 0.
   */
  @Bindable
  public AdsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots it must track; the subclass
   * passes 7, one per LiveData it registers. The view parameters come in their own order, which
   * differs from the field order, so callers must match this signature rather than the field list.
   */
  public ActivityAdsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityPercenterOrderDividerLine, EmuiTextView advertContent,
      EmuiTextView advertTitle, ColumnContainerLayout containerLayout,
      EmuiTextView hwAdvertContent, EmuiHwSwitch hwAdvertSwitch,
      LinearLayout hwAdvertSwitchLayout, EmuiTextView hwAdvertTitle,
      EmuiHwSwitch personalizedAdvertSwitch, LinearLayout personalizedAdvertSwitchLayout,
      EmuiTextView thirdAdvertContent, EmuiHwSwitch thirdAdsSwitch,
      LinearLayout thirdAdsSwitchLayout, EmuiTextView thirdAdsSwitchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPercenterOrderDividerLine = activityPercenterOrderDividerLine;
    this.advertContent = advertContent;
    this.advertTitle = advertTitle;
    this.containerLayout = containerLayout;
    this.hwAdvertContent = hwAdvertContent;
    this.hwAdvertSwitch = hwAdvertSwitch;
    this.hwAdvertSwitchLayout = hwAdvertSwitchLayout;
    this.hwAdvertTitle = hwAdvertTitle;
    this.personalizedAdvertSwitch = personalizedAdvertSwitch;
    this.personalizedAdvertSwitchLayout = personalizedAdvertSwitchLayout;
    this.thirdAdvertContent = thirdAdvertContent;
    this.thirdAdsSwitch = thirdAdsSwitch;
    this.thirdAdsSwitchLayout = thirdAdsSwitchLayout;
    this.thirdAdsSwitchText = thirdAdsSwitchText;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AdsViewModel viewModel);
}
