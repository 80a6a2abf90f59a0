/*
 * Holds typed references to a POI selection button's root layout and mirrored map image, plus a
 * bindable selected flag. Subclasses must implement setSelected. The constructor takes the root
 * layout before the image, the reverse of the field order.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MirrorMapImageView;

public abstract class SelectPoiButtonBinding extends ViewDataBinding {
  @NonNull
  public final MirrorMapImageView mirrorMapImage;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public boolean mSelected;

  public SelectPoiButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MirrorMapImageView mirrorMapImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mirrorMapImage = mirrorMapImage;
  }

  public abstract void setSelected(boolean selected);
}
