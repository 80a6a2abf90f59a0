/*
 * Finds the estimate-detail row's root, tip and amount views but applies no data. setDark only
 * stores the flag and executeBindings just clears mDirtyFlags, so view contents come from the
 * layout or from callers using the public fields. The constructor still calls invalidateAll, which
 * sets bit 0x2 and requests one pass that clears it.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ItemEstimateDetailBindingImpl extends ItemEstimateDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Tip and amount are found by id into slots 1 and 2; slot 0 is the tagged root, cast to
    // RelativeLayout in the constructor.
    sViewsWithIds.put(R.id.tip, 1);
    sViewsWithIds.put(R.id.amount, 2);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ItemEstimateDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemEstimateDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (amount) is passed before slot 1 (tip) to match the base constructor's parameter
    // order.
    super(bindingComponent, root, 0, (MapCustomTextView) bindings[2],
        (MapCustomTextView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    if (BR.h0 == variableId) {
      setDark((boolean) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDark(boolean Dark) {
    // No dirty bit is set and no rebind is requested, so changing the flag leaves the views as
    // they are.
    this.mDark = Dark;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
