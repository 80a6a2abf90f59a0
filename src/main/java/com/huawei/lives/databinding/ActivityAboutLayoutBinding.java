/*
 * Base binding for the About screen layout, holding its text views, logo, option rows, container
 * and card, plus the AboutViewModel that drives them. The views are passed in once through the
 * constructor and never change. Only mViewModel changes, through the subclass's setViewModel,
 * which must also schedule a rebind. Because mViewModel is @Bindable, a change to it can be
 * announced to property listeners.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.AboutViewModel;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;

public abstract class ActivityAboutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout collectUserMsgLayout;

  @NonNull
  public final LinearLayout hotLineLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout thirdSdkLayout;

  @NonNull
  public final LinearLayout thirdShareLayout;

  @NonNull
  public final ColumnContainerLayout containerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final EmuiHwAdvancedCardView cardView;

  @NonNull
  public final TextView openSourceText;

  /**
   * Null until setViewModel is called; the subclass treats a null model as having no values.
   */
  @Bindable
  public AboutViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the subclass may register.
   */
  public ActivityAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyrightText, ImageView aboutLogo, TextView protocolText, TextView versionText,
      LinearLayout collectUserMsgLayout, LinearLayout hotLineLayout, LinearLayout otherLayout,
      LinearLayout thirdSdkLayout, LinearLayout thirdShareLayout,
      ColumnContainerLayout containerLayout, LinearLayout infoLayout,
      EmuiHwAdvancedCardView cardView, TextView openSourceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyrightText = copyrightText;
    this.aboutLogo = aboutLogo;
    this.protocolText = protocolText;
    this.versionText = versionText;
    this.collectUserMsgLayout = collectUserMsgLayout;
    this.hotLineLayout = hotLineLayout;
    this.otherLayout = otherLayout;
    this.thirdSdkLayout = thirdSdkLayout;
    this.thirdShareLayout = thirdShareLayout;
    this.containerLayout = containerLayout;
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.openSourceText = openSourceText;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
