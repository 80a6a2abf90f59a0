/*
 * Binds the comment reply layout by taking its views from the inflated root, then recolours the
 * primary and secondary text whenever the expanded flag changes. Changes are recorded as bits in
 * mDirtyFlags under a lock on this object. requestRebind later leads to executeBindings, which
 * takes and clears those bits and applies the colours. Bit 0x1 marks expanded as changed and bit
 * 0x2 marks a full refresh, and either one triggers the colour update.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

public class CommentReplyExpandableTextViewBindingImpl extends CommentReplyExpandableTextViewBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The view with id text_line4 goes to slot 3 of the four-slot bindings array, and that slot
    // becomes container.
    sViewsWithIds.put(R.id.text_line4, 3);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public CommentReplyExpandableTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public CommentReplyExpandableTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 become primaryText and secondaryText, while slot 0 holds the root
    // LinearLayout.
    super(bindingComponent, root, 0
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them. Because 0x2 lies inside the 0x3 mask of
        // executeBindings, the next pass recolours both texts from the current mExpanded, which is
        // black if it was never set.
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
        // Unboxes the argument, so a null or non-Boolean value throws instead of returning false.
        setExpanded((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setExpanded(boolean Expanded) {
    // The field is written before the dirty bit is set, so the pass that the bit triggers reads
    // the new value.
    this.mExpanded = Expanded;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.variableId);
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
      // Taking and clearing the bits in one locked step means a setter that runs during binding
      // sets fresh bits and schedules another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean expanded = mExpanded;
    int primaryTextColor = 0;
    int secondaryTextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(expanded) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        // Example: after setExpanded(true) the bits are 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts resolve R.color.white; with false, both become R.color.black.
        primaryTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(primaryText, expanded ? R.color.white : R.color.black);
        secondaryTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(secondaryText, expanded ? R.color.white : R.color.black);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.primaryText.setTextColor(primaryTextColor);
        this.secondaryText.setTextColor(secondaryTextColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
