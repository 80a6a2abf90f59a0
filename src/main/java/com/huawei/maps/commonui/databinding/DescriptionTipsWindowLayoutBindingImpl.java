/*
 * Binds the tip window layout, whose root is the bubble layout in slot 0 and whose text view,
 * found by id, sits in slot 1. The expanded flag is stored when set, but executeBindings applies
 * nothing to the views. A pass only clears the dirty bits, so hasPendingBindings returns false
 * after it until invalidateAll sets bit 0x2 again.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

public class DescriptionTipsWindowLayoutBindingImpl extends DescriptionTipsWindowLayoutBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // tip_text_view fills slot 1 of the two-slot bindings array.
    sViewsWithIds.put(R.id.tip_text_view, 1);
  }

  public DescriptionTipsWindowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public DescriptionTipsWindowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.huawei.maps.commonui.view.MapCustomBubbleLayout) bindings[0]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
      );
    // The root view is the bubbleLayout field itself, taken from slot 0, so there is no separate
    // root field.
    this.bubbleLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
        // Unboxes the argument, so null throws rather than reporting the variable as not set.
        setExpanded((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setExpanded(boolean Expanded) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mExpanded = Expanded;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
