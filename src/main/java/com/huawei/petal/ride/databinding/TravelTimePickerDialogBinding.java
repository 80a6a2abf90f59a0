/*
 * Declares a time-picker dialog's binding: day, hour and minute pickers, cancel and confirm texts,
 * and a bindable darkMode flag. The static inflate methods create the layout through
 * DataBindingUtil, which returns the Impl subclass. isDarkMode reads back the last value stored.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

public abstract class TravelTimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final HwAdvancedNumberPicker dayPicker;

  @NonNull
  public final HwAdvancedNumberPicker hourPicker;

  @NonNull
  public final HwAdvancedNumberPicker minutePicker;

  @NonNull
  public final MapTextView cancelText;

  @NonNull
  public final MapTextView confirmText;

  @Bindable
  public boolean mDarkMode;

  public TravelTimePickerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwAdvancedNumberPicker dayPicker, HwAdvancedNumberPicker hourPicker,
      HwAdvancedNumberPicker minutePicker, MapTextView cancelText, MapTextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @NonNull
  public static TravelTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default DataBindingComponent, which is null unless one was set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravelTimePickerDialogBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
    // Inflates travel_time_picker_dialog with no parent and without attaching it, so the caller
    // decides where the root view goes. The cast holds because data binding maps this layout to
    // this binding type.
    return ((TravelTimePickerDialogBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.travel_time_picker_dialog, null, false, dataBindingComponent)));
  }

  public boolean isDarkMode() {
    // Returns the stored field, which is false until setDarkMode stores a value.
    return mDarkMode;
  }

  public abstract void setDarkMode(boolean darkMode);
}
