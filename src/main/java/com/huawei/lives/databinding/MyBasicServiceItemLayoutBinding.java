/*
 * Holds the views and bindable variables for the basic-service row. Two grid layouts, a divider, a
 * radio button, two text views and a container are set once through the constructor as final
 * fields. The item and view model are plain fields, and setViewModel is left abstract so the
 * concrete binding decides how a new view model marks itself for rebinding.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwRadioButton;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class MyBasicServiceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwGridLayout gridLayout;

  @NonNull
  public final HwGridLayout secondaryGrid;

  @NonNull
  public final View divider;

  @NonNull
  public final EmuiHwRadioButton radioButton;

  @NonNull
  public final EmuiTextView detailText;

  @NonNull
  public final EmuiTextView modelText;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  public ItemModel mItem;

  @Bindable
  public HwPersonCenterViewModel mViewModel;

  public MyBasicServiceItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwGridLayout gridLayout, HwGridLayout secondaryGrid, View divider,
      EmuiHwRadioButton radioButton, EmuiTextView detailText, EmuiTextView modelText,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayout = gridLayout;
    this.secondaryGrid = secondaryGrid;
    this.divider = divider;
    this.radioButton = radioButton;
    this.detailText = detailText;
    this.modelText = modelText;
    this.container = container;
  }

  /**
   * Lets callers holding only this base type supply the view model. The implementation records a
   * dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HwPersonCenterViewModel ViewModel);
}
