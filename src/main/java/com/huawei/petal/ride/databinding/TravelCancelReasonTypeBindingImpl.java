/*
 * Binds a cancel-reason type row, which is a label text and a color chosen by a selected flag.
 * setLabel and setSelected mark bits in mDirtyFlags and request a rebind. executeBindings then
 * writes the text or the color only for the bits that are set. Both views are bound, so the layout
 * needs no extra id mapping, and the constructor reads them from a two-slot array.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCancelReasonTypeBindingImpl extends TravelCancelReasonTypeBinding {

  @Nullable
  public static final IncludedLayouts sIncludes =  null;
  @Nullable
  public static final SparseIntArray sViewsWithIds =  null;
  /**
   * Bits: selected 0x1, label 0x2, full rebind 0x4. It starts at -1 until the constructor's
   * invalidateAll sets it to 0x4.
   */
  public long mDirtyFlags = -1;

  public TravelCancelReasonTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(BR.m);
    super.requestRebind();
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(BR.h0);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    boolean selected = this.selected;
    int titleViewViewColor = 0;
    String label = this.label;

    // Runs on a selected change or a full rebind. Selected true gives white_60_opacity text and
    // false gives black_60_opacity.
    if ((dirtyFlags & 0x5L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        if (selected) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      titleViewViewColor = getColorFromResource(this.titleView, selected ? R.color.white_60_opacity : R.color.black_60_opacity);
    }

    // A null label is passed through, which clears the text.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, label);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleView.setTextColor(titleViewViewColor);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.h0 == variableId) {
      setSelected((Boolean) variable);
    } else if (BR.m == variableId) {
      setLabel((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public TravelCancelReasonTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root, @NonNull Object[] bindings) {
    // Slot 1 holds the title view and slot 0 holds the root layout.
    super(bindingComponent, root, 0
      , (MapCustomTextView) bindings[1]
      , (LinearLayout) bindings[0]
      );
    this.titleView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
