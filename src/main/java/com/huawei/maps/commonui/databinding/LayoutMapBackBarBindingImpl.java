/*
 * Binds the back bar layout and swaps the back button's background between a dark and a normal
 * drawable as the dark flag changes. setDark and invalidateAll mark bits in mDirtyFlags under a
 * lock on this object and request a rebind. executeBindings then takes those bits and, if any lies
 * in 0x3, loads the matching drawable and sets it as the background.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

public class LayoutMapBackBarBindingImpl extends LayoutMapBackBarBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the title is listed by id, for slot 2 of the three-slot array; slots 1 and 0 become the
    // button and the root.
    sViewsWithIds.put(R.id.back_bar_title, 2);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public LayoutMapBackBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LayoutMapBackBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.huawei.maps.commonui.view.MapImageView) bindings[1]
      , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
      );
    this.backButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit and falls inside the 0x3 mask, so the first pass after
        // construction sets the normal drawable, because mDark starts false.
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
        // Unboxes the argument, so a null value throws.
        setDark((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    // The field is set first, then the 0x1 bit, so the scheduled pass sees the new value.
    this.mDark = Dark;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = mDark;
    android.graphics.drawable.Drawable backButtonAndroidDrawableDarkMapBackBarPressedDrawableMapBackBarPressed = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(dark) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Example: setDark(true) leaves bits 0x1, the mask test passes, and
        // map_back_bar_pressed_dark is resolved through AppCompatResources with the button's
        // context; false picks map_back_bar_pressed.
        backButtonAndroidDrawableDarkMapBackBarPressedDrawableMapBackBarPressed = androidx.appcompat.content.res.AppCompatResources.getDrawable(backButton.getContext(), dark ? R.drawable.map_back_bar_pressed_dark : R.drawable.map_back_bar_pressed);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backButton, backButtonAndroidDrawableDarkMapBackBarPressedDrawableMapBackBarPressed);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
