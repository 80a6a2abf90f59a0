/*
 * Holds references to the car-model screen's views: an app bar with a header image, title and
 * subtitle, a coordinator and a relative layout, and two recycler views. It also declares two
 * bindable flags, expanded and loading. Nothing here reads these flags; the class only stores them
 * along with the view references.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class TravelCarModelBinding extends ViewDataBinding {
  @Bindable
  public boolean expanded;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MapImageView headerImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MapRecyclerView recyclerView;

  @NonNull
  public final MapRecyclerView secondRecyclerView;

  @NonNull
  public final MapTextView headerTitle;

  @NonNull
  public final MapTextView headerSubtitle;

  @Bindable
  public boolean loading;

  /**
   * Each view arrives already resolved and is stored in a final field, so the references cannot be
   * replaced after construction.
   */
  public TravelCarModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
  @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
  @NonNull MapImageView headerImage, @NonNull RelativeLayout relativeLayout,
  @NonNull MapRecyclerView recyclerView, @NonNull MapRecyclerView secondRecyclerView,
  @NonNull MapTextView headerTitle, @NonNull MapTextView headerSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerImage = headerImage;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }
}
