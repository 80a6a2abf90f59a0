/*
 * Decides whether the search page's no-result block is shown, using two LiveData flags from
 * SearchResultViewModel, and sets the top margin of the block's image. setViewModel and the two
 * LiveData callbacks each set a bit in dirtyFlags and ask for a rebind. The bits are 0x4 for the
 * view model, 0x2 for noSearchResult and 0x1 for isInitialized, and 0x8 marks a full refresh.
 * executeBindings takes and clears the bits under the lock, re-registers the LiveData it reads,
 * and passes true to setGoneUnless only when both flags are true.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;

public class SearchResultNoResultBindingImpl extends SearchResultNoResultBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = null;

  @NonNull
  public final LinearLayout noResultContainer;
  @NonNull
  public final CommonImageView noResultImage;
  // value type used as dirty flags
  public long dirtyFlags = -1L;

  public SearchResultNoResultBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                         @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
  }

  public SearchResultNoResultBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                         final Object[] bindings) {
    // Local field count 2 gives slot 1 to noSearchResult and slot 0 to isInitialized, matching
    // onFieldChange.
    super(bindingComponent, root, 2);
    this.noResultContainer = (LinearLayout) bindings[0];
    this.noResultContainer.setTag(null);
    this.noResultImage = (CommonImageView) bindings[1];
    this.noResultImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting only 0x8 still passes the 0xf mask, so visibility is recomputed, and 0x8 is the
      // only bit that runs the margin step.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Unknown ids return false without touching any state.
    if (BR.viewModel == variableId) {
      setViewModel((SearchResultViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchResultViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings.
        return onIsInitializedChanged((SafeMutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onNoSearchResultChanged((SafeMutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  public final boolean onIsInitializedChanged(SafeMutableLiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      // Field id 0 is a LiveData value change; bit 0x1 alone passes the 0xf mask, so visibility is
      // recomputed.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onNoSearchResultChanged(SafeMutableLiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      // Copying and zeroing under the lock lets changes made during binding mark a fresh pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    SearchResultViewModel viewModel = this.viewModel;
    boolean viewModelNoSearchResultSafeUnboxViewModelIsInitialized = false;
    boolean viewModelNoSearchResultSafeUnbox = false;
    boolean viewModelIsInitializedSafeUnbox = false;
    LiveData<Boolean> viewModelIsInitialized = null;
    LiveData<Boolean> viewModelNoSearchResult = null;

    if ((dirtyFlagsLocal & 0xfL) != 0) {
      if (viewModel != null) {
        // With a null view model the LiveData stays null and the flag unboxes to false.
        viewModelNoSearchResult = viewModel.getNoSearchResult();
      }
      updateLiveDataRegistration(1, viewModelNoSearchResult);
      viewModelNoSearchResultSafeUnbox = ViewDataBinding.safeUnbox(
          viewModelNoSearchResult != null ? viewModelNoSearchResult.getValue() : null);
      if ((dirtyFlagsLocal & 0xfL) != 0) {
        if (viewModelNoSearchResultSafeUnbox) {
          // 0x20 marks the no-result case and enables the isInitialized step; 0x10 marks the
          // result case and skips that step.
          dirtyFlagsLocal |= 0x20L;
        } else {
          dirtyFlagsLocal |= 0x10L;
        }
      }
    }
    // isInitialized is only observed while there is no search result
    if ((dirtyFlagsLocal & 0x20L) != 0) {
      if (viewModel != null) {
        viewModelIsInitialized = viewModel.getIsInitialized();
      }
      updateLiveDataRegistration(0, viewModelIsInitialized);
      viewModelIsInitializedSafeUnbox =
          ViewDataBinding.safeUnbox(viewModelIsInitialized != null ? viewModelIsInitialized.getValue() : null);
    }
    if ((dirtyFlagsLocal & 0xfL) != 0 && viewModelNoSearchResultSafeUnbox) {
      // For example, noSearchResult true with isInitialized false gives false, and both true gives
      // true; noSearchResult false keeps the default false without reading isInitialized.
      viewModelNoSearchResultSafeUnboxViewModelIsInitialized = viewModelIsInitializedSafeUnbox;
    }
    if ((dirtyFlagsLocal & 0xfL) != 0) {
      CommonBindingAdapters.setGoneUnless(this.noResultContainer,
          viewModelNoSearchResultSafeUnboxViewModelIsInitialized);
    }
    if ((dirtyFlagsLocal & 0x8L) != 0) {
        // The margin is computed only on a full refresh (0x8), so view-model or LiveData changes
        // never recompute it.
        CommonBindingAdapters.setLayoutMarginTop(
            this.noResultImage, DeviceScreenUtil.calcContentHeight(0.4, 120));
    }
  }
}
