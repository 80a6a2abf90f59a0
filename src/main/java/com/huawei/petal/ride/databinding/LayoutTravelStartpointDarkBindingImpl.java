/*
 * Dark-layout counterpart of the start-point binding implementation: it locates the six views of
 * the layout, stores them in typed fields and performs no data binding. invalidateAll sets bit
 * 0x1, and executeBindings only clears it.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public class LayoutTravelStartpointDarkBindingImpl extends LayoutTravelStartpointDarkBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids resolve to slots 1 to 5; slot 0 holds the root ConstraintLayout, which mapBindings finds
    // by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pin_out_container, 1);
    sViewsWithIds.put(R.id.pin_inner_container, 2);
    sViewsWithIds.put(R.id.pin_line, 3);
    sViewsWithIds.put(R.id.travel_call_bubble, 4);
    sViewsWithIds.put(R.id.tvCalling, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts as all ones; invalidateAll in the constructor leaves just 0x1.
   */
  public long mDirtyFlags = -1L;

  public LayoutTravelStartpointDarkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LayoutTravelStartpointDarkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (FrameLayout) bindings[1], (LinearLayout) bindings[4], (MapTextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Drops the tag mapBindings used, and setRootTag then ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for any id with nothing to store, as the layout has no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views depend on data, so binding consists of clearing the dirty bit, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
