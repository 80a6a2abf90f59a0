/*
 * Finds a price-rule section's LinearLayout root by tag and its title and list views by id, then
 * binds no data: executeBindings only clears mDirtyFlags and setVariable stores nothing.
 * invalidateAll in the constructor sets bit 0x1 and requests one pass. After that pass,
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public class ItemPriceRuleBindingImpl extends ItemPriceRuleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rule_title, 1);
    // These slot numbers must match the casts in the three-argument constructor: slot 1 is the
    // title and slot 2 the recycler view.
    sViewsWithIds.put(R.id.rv_price_detail, 2);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ItemPriceRuleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemPriceRuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (MapTextView) bindings[1], (MapRecyclerView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the binding marker that mapBindings used to find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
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
    // Returns true for any id even though nothing is stored.
    return variableSet;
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
