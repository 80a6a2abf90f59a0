/*
 * A plain view whose background is filled with a colour resource that is resolved again for light
 * or dark mode. A DarkModeStrategy built from the attributes decides the mode, and darkMode caches
 * the last value. refreshDarkMode therefore re-tints only when a configuration change or becoming
 * visible reveals a different mode. If the layout gives no background, an empty ColorDrawable is
 * installed so there is always something to colour.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.adapter.DarkModeStrategy;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;

public class MapCustomView extends View {

  public Drawable backgroundDrawable;
  public DarkModeStrategy darkModeStrategy;
  public boolean darkMode;
  /**
   * Used unless the layout sets tintLightColor.
   */
  @ColorRes
  public int tintLightColorRes = R.color.hos_color_divider;

  public MapCustomView(Context context) {
    this(context, null);
  }

  public MapCustomView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttrs(context, attrs);
  }

  /**
   * Forces the strategy's mode, then re-tints only if the resolved mode differs from the cached
   * one.
   */
  private void setSelfDarkMode(boolean selfDarkMode) {
    this.darkModeStrategy.setDarkMode(selfDarkMode);
    this.refreshDarkMode();
  }

  @SuppressLint("CustomViewStyleable")
  public final void initAttrs(Context context, AttributeSet attrs) {
    // The strategy comes first, since initBackground tints with the darkMode it sets.
    initDarkModeStrategy(context, attrs);
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightAndDarkStyleable);
    // hasValue only decides whether to read; the id itself comes from readColorRes on the raw
    // attribute.
    if (typedArray.hasValue(R.styleable.LightAndDarkStyleable_tintLightColor)) {
      tintLightColorRes = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
          "tintLightColor");
    }
    typedArray.recycle();

    initBackground();
  }

  public final void initDarkModeStrategy(Context context, AttributeSet attrs) {
    this.darkModeStrategy = new DarkModeStrategy(context, attrs);
    this.darkMode = this.darkModeStrategy.resolveDarkMode();
  }

  public final void initBackground() {
    this.backgroundDrawable = this.getBackground();
    if (this.backgroundDrawable == null) {
      this.backgroundDrawable = new ColorDrawable();
      // Installing the new drawable gives the tint a visible target.
      this.setBackground(this.backgroundDrawable);
    }
    updateBackgroundTint();
  }

  public final void updateBackgroundTint() {
    // The field is replaced by the wrapped, mutated drawable, and each later call wraps that
    // result again.
    this.backgroundDrawable = DrawableCompat.wrap(this.backgroundDrawable).mutate();
    int dstColor = this.darkMode ? DarkModelColorUtil.getDarkColor(this.tintLightColorRes)
        : DarkModelColorUtil.getColorInt(this.tintLightColorRes);

    // Solid and gradient drawables take the colour directly; anything else is tinted.
    if (this.backgroundDrawable instanceof ColorDrawable) {
      ((ColorDrawable) this.backgroundDrawable).setColor(dstColor);
    } else if (this.backgroundDrawable instanceof GradientDrawable) {
      ((GradientDrawable) this.backgroundDrawable).setColor(dstColor);
    } else {
      DrawableCompat.setTint(this.backgroundDrawable, dstColor);
    }
  }

  public final void refreshDarkMode() {
    if (darkMode != darkModeStrategy.resolveDarkMode()) {
      darkMode = darkModeStrategy.resolveDarkMode();
      updateBackgroundTint();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    this.refreshDarkMode();
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == View.VISIBLE) {
      this.refreshDarkMode();
    }
  }

  public void setTintLightColor(@ColorRes int lightColor) {
    // Applies at once with the current mode and is kept for later mode changes.
    this.tintLightColorRes = lightColor;
    this.updateBackgroundTint();
  }
}
