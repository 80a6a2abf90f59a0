/*
 * Paints the agreement layout's background from the dark flag: black when dark, and the white
 * picture background colour otherwise. setDark and invalidateAll record dirty bits under a lock
 * and then request a rebind. executeBindings later takes and clears those bits and, when either is
 * set, resolves the colour and sets it as a ColorDrawable background.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the root view is bound, and it is located by its tag, so no id-to-index map is needed.
    sViewsWithIds = null;
  }

  // 0x1: dark flag changed, 0x2: full rebind pending
  public long mDirtyFlags = -1L;

  public ActivityAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ActivityAgreementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    this.agreementLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 0x2, so the first executeBindings always applies
    // the background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.dark == variableId) {
      // The cast unboxes, so a null value throws NullPointerException. Ids other than BR.dark
      // return false and change nothing.
      setDark((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    this.mDark = Dark;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dark);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Bits are read and cleared together under the lock. A setDark arriving during this pass
    // therefore sets a fresh bit and earns another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = this.mDark;
    int agreementLayoutBackgroundColor = 0;
    // Runs on either a dark change (0x1) or a full rebind (0x2). With neither bit set, for example
    // flags 0, the background is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if (dark) {
        agreementLayoutBackgroundColor = getColorFromResource(this.agreementLayout,
            R.color.hos_color_black);
      } else {
        agreementLayoutBackgroundColor = getColorFromResource(this.agreementLayout,
            R.color.mc_color_white_pic_bg);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.agreementLayout,
          Converters.convertColorToDrawable(agreementLayoutBackgroundColor));
    }
  }
}
