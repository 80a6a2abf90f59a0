/*
 * Declares the views of the main layout for the HwPersonCenterViewModel screen. These are an
 * action-bar area with a title and a message button with a red-point image, a login area, a
 * refresh layout and a recycler view. It also holds a bindable view model, whose setter subclasses
 * must implement. In the implementation, only the recycler view is driven by the model; the other
 * views are handed over for code that uses this binding.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class IswPercenterMainBinding extends ViewDataBinding {
  /**
   * In the implementation, this is filled from the view with id actionbar_content.
   */
  @NonNull
  public final RingLayout ringLayout;

  /**
   * In the implementation, this is filled from the view with id base_appbar_right_icon.
   */
  @NonNull
  public final HwGridLayout gridLayout;

  @NonNull
  public final LinearLayout collapsingLoginLayout;

  @NonNull
  public final EmuiTextView actionbarTitle;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final EmuiTextView loginReminder;

  @NonNull
  public final EmuiTextView loginReminderName;

  @NonNull
  public final ImageView msgIcon;

  /**
   * The red-point image inside the message button area; no binding here changes its visibility.
   */
  @NonNull
  public final ImageView msgRedPointIcon;

  @NonNull
  public final RelativeLayout msgButtonLayout;

  @NonNull
  public final FrameLayout msgLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * In the implementation, this is filled from the view with id refresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchArea;

  /**
   * Stored by setViewModel; executeBindings reads the item list and its handlers from it.
   */
  @Bindable
  public HwPersonCenterViewModel mViewModel;

  public IswPercenterMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RingLayout ringLayout, HwGridLayout gridLayout, LinearLayout collapsingLoginLayout,
      EmuiTextView actionbarTitle, ImageView loginIcon, EmuiTextView loginReminder,
      EmuiTextView loginReminderName, ImageView msgIcon, ImageView msgRedPointIcon,
      RelativeLayout msgButtonLayout, FrameLayout msgLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout searchArea) {
    // The field count is passed through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.ringLayout = ringLayout;
    this.gridLayout = gridLayout;
    this.collapsingLoginLayout = collapsingLoginLayout;
    this.actionbarTitle = actionbarTitle;
    this.loginIcon = loginIcon;
    this.loginReminder = loginReminder;
    this.loginReminderName = loginReminderName;
    this.msgIcon = msgIcon;
    this.msgRedPointIcon = msgRedPointIcon;
    this.msgButtonLayout = msgButtonLayout;
    this.msgLayout = msgLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchArea = searchArea;
  }

  /**
   * Implementations store the model and mark the bindings dirty.
   */
  public abstract void setViewModel(@Nullable HwPersonCenterViewModel viewModel);
}
