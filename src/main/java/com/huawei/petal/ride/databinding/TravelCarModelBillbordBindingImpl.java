/*
 * Binds a billboard row: the title and subtitle come from a BillbordBean, and the title color
 * comes from the highlighted flag. Each setter marks its bit in mDirtyFlags and requests a rebind.
 * executeBindings then applies the color and the texts separately, so a change to one does not
 * rewrite the other.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.carmodel.bean.BillbordBean;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class TravelCarModelBillbordBindingImpl extends TravelCarModelBillbordBinding {

  @Nullable
  public static final IncludedLayouts sIncludes =  null;
  @Nullable
  public static final SparseIntArray sViewsWithIds =  null;
  /**
   * Bits: highlighted 0x1, billboard 0x2, full rebind 0x4. It starts at -1 until the constructor's
   * invalidateAll sets it to 0x4.
   */
  public long mDirtyFlags = -1;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final HwTextView titleView;
  @NonNull
  public final MapTextView subtitleView;

  public TravelCarModelBillbordBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void setBillboard(@Nullable BillbordBean billboard) {
    this.billboard = billboard;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(BR.h);
    super.requestRebind();
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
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
    boolean highlighted = this.highlighted;
    int titleViewViewColor = 0;
    BillbordBean billboard = this.billboard;

    // Highlighted true colors the title with white_80_opacity and false uses color_ff332e30.
    if ((dirtyFlags & 0x5L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
        if (highlighted) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      titleViewViewColor = getColorFromResource(this.titleView, highlighted ? R.color.white_80_opacity : R.color.color_ff332e30);
    }

    String titleViewString = null;
    String subtitleViewString = null;

    // The title text comes from getP1 and the subtitle from getP2. If billboard is null, both
    // strings stay null, so the block below clears both texts instead of keeping the old ones.
    if ((dirtyFlags & 0x6L) != 0) {

      if (billboard != null) {
        // read billboard.p2
        subtitleViewString = billboard.getP2();
        // read billboard.p1
        titleViewString = billboard.getP1();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleView.setTextColor(titleViewViewColor);
    }
    // Both texts are written together because both come from the same bean and share bit 0x2.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleViewString);
      TextViewBindingAdapter.setText(this.subtitleView, subtitleViewString);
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
    // Replaces pending bits with 0x4, which both masks (0x5 and 0x6) contain, so the color and
    // both texts are rewritten.
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
      setHighlighted((Boolean) variable);
    } else if (BR.h == variableId) {
      setBillboard((BillbordBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public TravelCarModelBillbordBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slots 0, 1 and 2 hold the root layout, the title and the subtitle, all of which are bound,
    // so no id mapping is needed.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (HwTextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (MapTextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
