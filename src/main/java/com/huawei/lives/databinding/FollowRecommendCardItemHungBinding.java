/*
 * Declares the views and bindable variables of the follow-recommend card item layout, and leaves
 * dirty tracking and applying values to a subclass. The constructor takes the six views already
 * found in the inflated layout and keeps them in final public fields, so callers reach them
 * directly. mMaterial and mAction are plain public fields that the subclass setters assign.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubItemLayout;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle3;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action1;

public abstract class FollowRecommendCardItemHungBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoView;

  @NonNull
  public final PubServiceButton pubServiceButton;

  @NonNull
  public final TopPicksPubItemLayout pubItemLayout;

  @NonNull
  public final LinearLayout recommendFollowView;

  @NonNull
  public final AttentionPrizeSubTitleStyle3 followSubTitle;

  @NonNull
  public final EmuiTextView pubName;

  /**
   * The subclass reads this field each time it binds. Assigning it directly sets no dirty bit, so
   * the views refresh only when the value goes through setMaterial.
   */
  @Bindable
  public Material mMaterial;

  /**
   * Only stored: the shown subclass never reads it while binding views.
   */
  @Bindable
  public Action1 mAction;

  public FollowRecommendCardItemHungBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView logoView, PubServiceButton pubServiceButton,
      TopPicksPubItemLayout pubItemLayout, LinearLayout recommendFollowView,
      AttentionPrizeSubTitleStyle3 followSubTitle, EmuiTextView pubName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoView = logoView;
    this.pubServiceButton = pubServiceButton;
    this.pubItemLayout = pubItemLayout;
    this.recommendFollowView = recommendFollowView;
    this.followSubTitle = followSubTitle;
    this.pubName = pubName;
  }
}
