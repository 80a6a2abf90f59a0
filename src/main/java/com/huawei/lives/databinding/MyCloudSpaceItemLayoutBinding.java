/*
 * Holds the views and bindable variables for the my-cloud-space row. The grid layout, image,
 * container and title view come in once through the constructor as final fields. The item and view
 * model are plain fields that a subclass assigns and reads when binding.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class MyCloudSpaceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwGridLayout gridLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EmuiTextView titleView;

  @Bindable
  public ItemModel mItem;

  @Bindable
  public HwPersonCenterViewModel mViewModel;

  /**
   * Passes the binding component, root view and observed-field count up to ViewDataBinding before
   * storing the four views.
   */
  public MyCloudSpaceItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwGridLayout gridLayout, ImageView imageView, RelativeLayout container,
      EmuiTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridLayout = gridLayout;
    this.imageView = imageView;
    this.container = container;
    this.titleView = titleView;
  }
}
