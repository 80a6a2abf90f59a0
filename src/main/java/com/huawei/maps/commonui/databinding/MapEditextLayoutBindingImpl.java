/*
 * Binds the edit field layout and shows or hides the label according to the label-visible flag.
 * setVariable routes BR.variableId to setEditable and BR.secondaryVariableId to setLabelVisible.
 * Only setLabelVisible sets a dirty bit, 0x2, and requests a rebind. executeBindings reacts to 0x2
 * or the full-refresh bit 0x4 by setting the label's visibility; the editable flag is stored but
 * not applied to any view here.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

public class MapEditextLayoutBindingImpl extends MapEditextLayoutBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.editTextId, 2);
    // editTextId and lineId fill slots 2 and 3, while the label comes from slot 1 and the root
    // ConstraintLayout from slot 0.
    sViewsWithIds.put(R.id.lineId, 3);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MapEditextLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public MapEditextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.huawei.uikit.hwedittext.widget.HwEditText) bindings[2]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
      , (com.huawei.maps.commonui.view.MapCustomView) bindings[3]
      );
    this.label.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit and lies inside the 0x6 mask, so the first pass hides the
        // label, because mLabelVisible starts false.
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
      if (BR.variableId == variableId) {
        // Unboxing means a null argument throws for either variable.
        setEditable((boolean) variable);
      }
      else if (BR.secondaryVariableId == variableId) {
        setLabelVisible((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setEditable(boolean Editable) {
    // Stores the value only; no bit is set and no rebind is requested.
    this.mEditable = Editable;
  }
  public void setLabelVisible(boolean LabelVisible) {
    this.mLabelVisible = LabelVisible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.secondaryVariableId);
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
    boolean labelVisible = mLabelVisible;
    int labelVisibility = 0;

    if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(labelVisible) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Example: setLabelVisible(true) leaves bits 0x2, and 0x2 & 0x6 is nonzero, so the label
        // becomes VISIBLE; with false it becomes GONE and takes no layout space.
        labelVisibility = (labelVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.label.setVisibility(labelVisibility);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
