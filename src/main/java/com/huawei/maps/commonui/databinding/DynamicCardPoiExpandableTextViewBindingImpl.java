/*
 * Binds the expandable POI comment layout by locating five child views by id plus the root
 * LinearLayout; there are no variables or expressions to evaluate. Its dirty bits only record that
 * a pass is pending. invalidateAll sets 0x1, executeBindings clears it, and hasPendingBindings
 * reports whether that has happened yet.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.commonui.R;

public class DynamicCardPoiExpandableTextViewBindingImpl extends DynamicCardPoiExpandableTextViewBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.poi_comment, 1);
    sViewsWithIds.put(R.id.up_vector_graph_view, 2);
    sViewsWithIds.put(R.id.text_line4, 3);
    sViewsWithIds.put(R.id.poi_comment_line4, 4);
    // Each id maps to a slot of the six-slot bindings array, and slot 0 is cast to the root
    // LinearLayout.
    sViewsWithIds.put(R.id.downArray, 5);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public DynamicCardPoiExpandableTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DynamicCardPoiExpandableTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor order differs from the slot order: downArrow is slot 5, poiComment 1,
    // poiCommentLine4 4, textLine4 3 and upVectorGraphView 2.
    super(bindingComponent, root, 0
      , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[5]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
      , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
      // Reports every variable id as accepted, although nothing is stored.
      return true;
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
