/*
 * Binds the POI list row by looking up its four child views by id under a root LinearLayout. The
 * selected flag is accepted through setVariable or setSelected and stored, but no binding
 * expression reads it. executeBindings only clears the dirty bits, so after one pass
 * hasPendingBindings returns false until invalidateAll sets bit 0x2 again.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;

public class PoiItemLayoutBindingImpl extends PoiItemLayoutBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.poi_item_list_layout, 1);
    sViewsWithIds.put(R.id.poi_item_icon, 2);
    sViewsWithIds.put(R.id.poi_item_text, 3);
    // The ids fill slots 1 to 4 of the five-slot bindings array, which the constructor hands on as
    // divider 4, icon 2, row layout 1 and text 3.
    sViewsWithIds.put(R.id.poi_item_divider, 4);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public PoiItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public PoiItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.huawei.maps.commonui.view.MapCustomView) bindings[4]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
        // Unboxes the argument, so null throws.
        setSelected((boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSelected(boolean Selected) {
    // Stores the value only, with no dirty bit and no rebind request.
    this.mSelected = Selected;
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
