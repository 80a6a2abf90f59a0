/*
 * Abstract data-binding holder for the upgrade-guide layout. It stores the root LinearLayout
 * passed by a subclass and keeps a bindable UpgradeGuideViewModel, which the subclass assigns
 * through setUpgradeGuideViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.UpgradeGuideViewModel;

public abstract class ActivityUpgradeGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until the setter runs, since the constructor does not set it.
   */
  @Bindable
  public UpgradeGuideViewModel mViewModel;

  public ActivityUpgradeGuideLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setUpgradeGuideViewModel(@Nullable UpgradeGuideViewModel upgradeGuideViewModel);
}
