package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.pubportal.view.ColumnConstraintLayout;
import com.huawei.lives.viewmodel.SplashADViewModel;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.openalliance.ad.views.PPSSplashView;

public abstract class ActivitySplashLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView adsTagText;

  @NonNull
  public final EmuiTextView skipButton;

  @NonNull
  public final ImageView hwLogoImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout logoLayout;

  @NonNull
  public final RelativeLayout logoPps;

  @NonNull
  public final ColumnConstraintLayout hwLogoLayout;

  @NonNull
  public final RelativeLayout ppsArea;

  /**
   * Typed by the ad package's PPSSplashView, so that view's own API is reachable here without a
   * cast.
   */
  @NonNull
  public final PPSSplashView ppsSplashView;

  @NonNull
  public final EmuiTextView copyrightText;

  @NonNull
  public final EmuiTextView appNameText;

  /**
   * Named mViewModel while the setter is setSplashViewModel. The implementation in this package
   * stores the setter's argument in this field, so both names refer to the same view model.
   */
  @Bindable
  public SplashADViewModel mViewModel;

  /**
   * Forwards the first three arguments to ViewDataBinding and stores each remaining one in the
   * field of the same name. A subclass must pass the views in this parameter order, since nothing
   * matches them by id.
   */
  public ActivitySplashLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView adsTagText, final EmuiTextView skipButton,
      final ImageView hwLogoImage, final ImageView logoImage, final ConstraintLayout logoLayout,
      final RelativeLayout logoPps, final ColumnConstraintLayout hwLogoLayout,
      final RelativeLayout ppsArea, final PPSSplashView ppsSplashView,
      final EmuiTextView copyrightText, final EmuiTextView appNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsTagText = adsTagText;
    this.skipButton = skipButton;
    this.hwLogoImage = hwLogoImage;
    this.logoImage = logoImage;
    this.logoLayout = logoLayout;
    this.logoPps = logoPps;
    this.hwLogoLayout = hwLogoLayout;
    this.ppsArea = ppsArea;
    this.ppsSplashView = ppsSplashView;
    this.copyrightText = copyrightText;
    this.appNameText = appNameText;
  }

  public abstract void setSplashViewModel(@Nullable SplashADViewModel splashViewModel);
}
