/*
 * Holds the four views of a no-network layout: an EmuiButton, an ImageView inside a LinearLayout,
 * and a TextView. No bindable variables are declared, so callers reach these views only through
 * the final fields, which the constructor fills from the views located by the subclass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiButton;

public abstract class StaggeredNoInternetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton btnSetNetwork;

  @NonNull
  public final ImageView refreshNetworkImage;

  @NonNull
  public final LinearLayout refreshNetworkLayout;

  @NonNull
  public final TextView tvNoNetwork;

  public StaggeredNoInternetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmuiButton btnSetNetwork, ImageView refreshNetworkImage,
      LinearLayout refreshNetworkLayout, TextView tvNoNetwork) {
    // The subclass passes 0 local fields here because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetNetwork = btnSetNetwork;
    this.refreshNetworkImage = refreshNetworkImage;
    this.refreshNetworkLayout = refreshNetworkLayout;
    this.tvNoNetwork = tvNoNetwork;
  }
}
