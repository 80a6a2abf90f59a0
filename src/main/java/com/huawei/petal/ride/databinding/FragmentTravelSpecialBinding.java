/*
 * Abstract binding for a settings-style fragment layout. The constructor stores four view
 * references once, and they stay final and non-null. Two bindable variables, a view model and a
 * boolean flag, are left for the generated subclass to store and turn into view updates. In that
 * subclass the flag picks light or dark text colors, the card background and the header's dark
 * mode.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomSwitch;
import com.huawei.petal.ride.travel.mine.viewmodel.TravelSpecialViewModel;

@SuppressWarnings("all")
public abstract class FragmentTravelSpecialBinding extends ViewDataBinding{
  public FragmentTravelSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RelativeLayout cardLayout, SettingPublicHeadBinding publicHead,
      MapCustomSwitch locationSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cardLayout = cardLayout;
    this.publicHead = publicHead;
    this.locationSwitch = locationSwitch;
  }

  @Bindable
  public TravelSpecialViewModel viewModel;

  /**
   * The subclass sets this through the isDark variable id, not a switchChecked id.
   */
  @Bindable
  public boolean switchChecked;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final SettingPublicHeadBinding publicHead;

  @NonNull
  public final MapCustomSwitch locationSwitch;
}
