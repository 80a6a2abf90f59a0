/*
 * Binds the loading footer's visible flag to the progress bar's visibility. setVisible ORs bit 0x2
 * and invalidateAll sets 0x4, each requesting a rebind; executeBindings snapshots and clears the
 * bits and, when either is present, shows the bar or sets it GONE. The noMore flag is stored but
 * no view reads it here.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LoadingLayoutBindingImpl extends LoadingLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the no-more text found by id; slot 0 is the root layout and slot 1 the progress
    // bar, both located by tag.
    sViewsWithIds.put(R.id.no_more, 2);
  }

  public long mDirtyFlags = -1L;

  public LoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public LoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (MapCustomProgressBar) bindings[1], (RelativeLayout) bindings[0], (MapCustomTextView) bindings[2]
        );
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.dark == variableId) {
      // The dark id is routed to setNoMore and the visible id to setVisible; any other id returns
      // false.
      setNoMore((boolean) variable);
    }
    else if (BR.visible == variableId) {
      setVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNoMore(boolean NoMore) {
    // Stores the value only: no dirty bit is set and no rebind is requested.
    this.mNoMore = NoMore;
  }

  @Override
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean visible = mVisible;
    int progressBarVisibility = 0;

    // Mask 0x6 covers both bits; for example right after construction dirtyFlags is 0x4 and
    // mVisible is false, so the bar is set to GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      if ((dirtyFlags & 0x6L) != 0) {
          if(visible) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
      }
      // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
      progressBarVisibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
    }
  }
}
