/*
 * Binds the billboard background: setDark records the flag and bit 0x1, then requests a rebind.
 * executeBindings picks the dark or light banner drawable and sets it on the only view. That view
 * is the root itself, at slot 0 of a one-slot binding array.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelBillbordBackgroundBindingImpl extends TravelCarModelBillbordBackgroundBinding {

  @Nullable
  public static final IncludedLayouts sIncludes =  null;
  @Nullable
  public static final SparseIntArray sViewsWithIds =  null;
  /**
   * Bits: dark 0x1, full rebind 0x2. It starts at -1 until the constructor's invalidateAll sets it
   * to 0x2.
   */
  public long mDirtyFlags = -1;
  @NonNull
  public final ShapeableImageView backgroundView;

  public TravelCarModelBillbordBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void setDark(boolean dark) {
    this.dark = dark;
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
    boolean dark = this.dark;
    Drawable carModelBillbordBlackDrawable = null;

    // Dark true loads banner_reduce_black and false loads banner_reduce, both resolved from the
    // background view's context.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      carModelBillbordBlackDrawable = dark
        ? AppCompatResources.getDrawable(this.backgroundView.getContext(),
          R.drawable.banner_reduce_black)
        : AppCompatResources.getDrawable(this.backgroundView.getContext(),
          R.drawable.banner_reduce);
    }
    // Runs under the same mask as the selection above, so the drawable is always freshly chosen
    // when it is applied.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.backgroundView, carModelBillbordBlackDrawable);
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
      mDirtyFlags = 0x2L;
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
      setDark((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public TravelCarModelBillbordBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root view is itself the image view, so slot 0 is cast straight to ShapeableImageView.
    this.backgroundView = (ShapeableImageView) bindings[0];
    this.backgroundView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
