/*
 * Binds the my-cloud-space row to an HwPersonCenterViewModel. setViewModel sets bit 0x2 in
 * mDirtyFlags and requests a rebind, and invalidateAll sets 0x4. On either bit (mask 0x6),
 * executeBindings hands the view model's myCloudClickEvent to the grid layout. Nothing is
 * observed, so a change to that field inside the view model is picked up only when setViewModel or
 * invalidateAll runs again.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class MyCloudSpaceItemLayoutBindingImpl extends MyCloudSpaceItemLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The image and title ids map to slots 3 and 4 of the five-slot array.
    sViewsWithIds.put(R.id.my_mycloudspace_iv, 3);
    sViewsWithIds.put(R.id.my_mycloudspace_title, 4);
  }

  public MyCloudSpaceItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public MyCloudSpaceItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (HwGridLayout) bindings[1],
        (ImageView) bindings[3],
        (RelativeLayout) bindings[2],
        (EmuiTextView) bindings[4]);
    // Slots 0 to 2 have no id entry, and their tags are cleared once mapped.
    this.gridLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Schedules the first bind. With no view model yet, the grid gets a null click event.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 200 goes to setItem. An unknown id returns false so the caller knows it was not taken,
    // and a wrong type throws ClassCastException.
    if (200 == variableId) {
      setItem((ItemModel) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((HwPersonCenterViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets no dirty bit and requests no rebind, and mItem is never read in executeBindings.
   */
  public void setItem(@Nullable ItemModel Item) {
    this.mItem = Item;
  }

  public void setViewModel(@Nullable HwPersonCenterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears flags under the lock, so a setter running mid-pass sets its bit for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field LiveEvent myCloudClickEvent;
    LiveEvent mViewModelMyCloudClickEvent = null;
    // viewModel
    HwPersonCenterViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // Example: invalidateAll leaves 0x4, and since 0x4 & 0x6 is nonzero, the current view model's
    // event is attached, or null when there is no view model.
    if ((dirtyFlags & 0x6L) != 0) {

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        mViewModelMyCloudClickEvent = viewModel.myCloudClickEvent;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ViewBindingAdapter.setClickEvent(this.gridLayout, mViewModelMyCloudClickEvent, null);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
