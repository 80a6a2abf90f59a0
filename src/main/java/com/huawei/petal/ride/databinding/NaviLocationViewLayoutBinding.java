/*
 * Holds references to the ten views of a location row layout and three bindable booleans: navi
 * mode, map-search visibility and current-location visibility. The constructor passes component,
 * root and local field count to ViewDataBinding, then stores each view it is given. A subclass
 * supplies those views from its bindings array and decides how each flag reaches them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class NaviLocationViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MapVectorGraphView locationIcon;

  @NonNull
  public final MapCustomTextView curLocationText;

  @NonNull
  public final MapImageView curLocationImg;

  @NonNull
  public final MapImageView locationImg;

  @NonNull
  public final MapCustomView mapSearchDivider;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout mapSearchMyLocation;

  @NonNull
  public final LinearLayout mapSearchSelectOnMap;

  @NonNull
  public final MapCustomTextView selectOnMap;

  @NonNull
  public final MapCustomView mapSearchView;

  @Bindable
  public boolean mNaviMode;

  /**
   * In the subclass, true shows mapSearchView and false hides it with GONE.
   */
  @Bindable
  public boolean mMapSearchVisible;

  /**
   * In the subclass, this flag shows or hides locationIcon in the same way.
   */
  @Bindable
  public boolean mCurLocationVisible;

  public NaviLocationViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapVectorGraphView locationIcon, MapCustomTextView curLocationText,
      MapImageView curLocationImg, MapImageView locationImg, MapCustomView mapSearchDivider,
      LinearLayout rootLayout, LinearLayout mapSearchMyLocation, LinearLayout mapSearchSelectOnMap,
      MapCustomTextView selectOnMap, MapCustomView mapSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationIcon = locationIcon;
    this.curLocationText = curLocationText;
    this.curLocationImg = curLocationImg;
    this.locationImg = locationImg;
    this.mapSearchDivider = mapSearchDivider;
    this.rootLayout = rootLayout;
    this.mapSearchMyLocation = mapSearchMyLocation;
    this.mapSearchSelectOnMap = mapSearchSelectOnMap;
    this.selectOnMap = selectOnMap;
    this.mapSearchView = mapSearchView;
  }

  /**
   * This is the only setter declared here, so code holding the base type can change map-search
   * visibility without the concrete class.
   */
  public abstract void setMapSearchVisible(boolean mMapSearchVisible);
}
