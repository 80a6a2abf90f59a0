/*
 * Concrete binding for the map result layout. The constructor maps the inflated views, the setters
 * record values and dirty bits, and executeBindings later copies the alpha onto the root layout.
 * Dirty bit 0x2 marks alpha and 0x4 marks a full invalidation. Every read and write of mDirtyFlags
 * happens under the instance lock, so a setter and a bind pass cannot interleave their updates to
 * it.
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
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutMapViewResultBindingImpl extends LayoutMapViewResultBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 1 of the bindings array receives the view with id rv_site_result and index 0 the root,
    // which is why mapBindings is asked for an array of 2.
    sViewsWithIds.put(R.id.rv_site_result, 1);
  }

  // State
  public long mDirtyFlags = -1L;

  public LayoutMapViewResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LayoutMapViewResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (MapRecyclerView) bindings[1]
        );
    // Clears the tag on the root layout, and setRootTag then attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Any id other than BR.h0 or BR.m2 returns false, so callers can tell the variable does not
    // belong to this layout. The casts unbox, so passing null throws.
    if (BR.h0 == variableId) {
      setShowResult((boolean) variable);
    }
    else if (BR.m2 == variableId) {
      setAlpha((float) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowResult(boolean ShowResult) {
    this.mShowResult = ShowResult;
  }

  public void setAlpha(float Alpha) {
    this.mAlpha = Alpha;
      synchronized(this) {
        // Bit 0x2 makes the next executeBindings pass reapply alpha, and requestRebind schedules
        // that pass instead of running it now.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.m2);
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
    float alphaMapViewResultActivity = mAlpha;

    // Mask 0x6 combines the alpha bit with the invalidate-all bit, so alpha is applied on the
    // first bind and after each setAlpha. For example, after setAlpha(0.5f) the flags are 0x2, 0x2
    // & 0x6 is nonzero, and the root gets alpha 0.5.
    if ((dirtyFlags & 0x6L) != 0) {
      // View.setAlpha exists only from API level 11, hence the build-level check.
      if(getBuildSdkInt() >= 11) {

          this.rootLayout.setAlpha(alphaMapViewResultActivity);
      }
    }
  }
}
