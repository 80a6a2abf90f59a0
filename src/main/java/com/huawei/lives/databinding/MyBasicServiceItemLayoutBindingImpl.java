/*
 * Binds the basic-service row to an HwPersonCenterViewModel and to that view model's
 * allServiceMode LiveData. Setters and the LiveData observer set bits in mDirtyFlags (0x1 for a
 * LiveData change, 0x4 for the view model, 0x8 for invalidate-all) and request a rebind.
 * executeBindings attaches the basic-service click event to the grid and checks the radio button
 * exactly when all-service mode is off. The LiveData is watched in local field slot 0, so the
 * constructor passes a field count of 1 and onFieldChange routes slot 0 to the change handler.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwRadioButton;
import com.huawei.lives.widget.emui.EmuiTextView;

public class MyBasicServiceItemLayoutBindingImpl extends MyBasicServiceItemLayoutBinding {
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
    // Five views come from ids at slots 3 to 7. Slots 0 to 2 have no id entry, and their tags are
    // cleared below.
    sViewsWithIds.put(R.id.activity_percenter_setting_divider, 3);
    sViewsWithIds.put(R.id.activity_percenter_setting_divider_line, 4);
    sViewsWithIds.put(R.id.basic_service_rl, 5);
    sViewsWithIds.put(R.id.basic_service_model, 6);
    sViewsWithIds.put(R.id.basic_service_detail, 7);
  }

  public MyBasicServiceItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public MyBasicServiceItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A field count of 1 reserves the single observer slot used for allServiceMode.
    super(bindingComponent, root, 1, (HwGridLayout) bindings[1],
        (HwGridLayout) bindings[3],
        (View) bindings[4],
        (EmuiHwRadioButton) bindings[2],
        (EmuiTextView) bindings[7],
        (EmuiTextView) bindings[6],
        (RelativeLayout) bindings[5]);
    this.gridLayout.setTag(null);
    this.radioButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    // Id 200 goes to setItem. An unknown id returns false, and a wrong type throws
    // ClassCastException.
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
   * Stores the item only: no dirty bit is set and executeBindings does not read mItem.
   */
  public void setItem(@Nullable ItemModel Item) {
    this.mItem = Item;
  }

  @Override
  public void setViewModel(@Nullable HwPersonCenterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  // Marks the all-service-mode binding dirty when the observed live data changes.
  public final boolean onChangeViewModelAllServiceMode(SafeMutableLiveData<Boolean> data, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1. Any other field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears flags under the lock, so changes arriving mid-pass set bits for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field LiveEvent mBasicServiceClickEvent;
    LiveEvent mViewModelBasicServiceClickEvent = null;
    // safeUnbox(viewModel.allServiceMode)
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllServiceMode = false;
    // viewModel.allServiceMode
    LiveData<Boolean> viewModelAllServiceMode = null;
    // viewModel
    HwPersonCenterViewModel viewModel = mViewModel;
    // !safeUnbox(viewModel.allServiceMode)
    boolean androidxDatabindingViewDataBindingSafeUnboxNotViewModelAllServiceMode = false;
    // viewModel.allServiceMode.getValue()
    Boolean viewModelAllServiceModeGetValue = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // 0xd is 0x8 | 0x4 | 0x1, so the mode is re-read after invalidate-all, a new view model or a
    // LiveData change.
    if ((dirtyFlags & 0xdL) != 0) {



      // Without a view model the LiveData stays null, and the unboxed mode below then defaults to
      // false.
      if (viewModel != null) {
        // read viewModel.allServiceMode
        viewModelAllServiceMode = viewModel.getAllServiceMode();
      }
      // Runs even when the LiveData is null. This moves slot 0's observer to the current LiveData,
      // so a replaced or removed view model's data stops being watched.
      updateLiveDataRegistration(0, viewModelAllServiceMode);
      // read viewModel.allServiceMode.getValue() if viewModel.allServiceMode != null
      if (viewModelAllServiceMode != null) {
        // read viewModel.allServiceMode.getValue()
        viewModelAllServiceModeGetValue = viewModelAllServiceMode.getValue();
      }
      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allServiceMode.getValue())
      androidxDatabindingViewDataBindingSafeUnboxViewModelAllServiceMode = ViewDataBinding.safeUnbox(viewModelAllServiceModeGetValue);

      // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allServiceMode.getValue())
      androidxDatabindingViewDataBindingSafeUnboxNotViewModelAllServiceMode = !androidxDatabindingViewDataBindingSafeUnboxViewModelAllServiceMode;
    }
    // 0xc skips this block when only the LiveData changed, so a mode change does not reattach the
    // click event.
    if ((dirtyFlags & 0xcL) != 0) {

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        mViewModelBasicServiceClickEvent = viewModel.mBasicServiceClickEvent;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      ViewBindingAdapter.setClickEvent(this.gridLayout, mViewModelBasicServiceClickEvent, null);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Example: allServiceMode holding true gives checked false. Holding false, or a null view
      // model, LiveData or value (which safeUnbox turns into false), gives checked true.
      CompoundButtonBindingAdapter.setChecked(this.radioButton, androidxDatabindingViewDataBindingSafeUnboxNotViewModelAllServiceMode);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so any other slot reports no change.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModelAllServiceMode((SafeMutableLiveData) object, fieldId);
  }

}
