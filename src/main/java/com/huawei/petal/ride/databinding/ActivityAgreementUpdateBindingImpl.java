/*
 * Restyles the agreement update screen from the dark flag and sets the list's scroll behaviour
 * once per full rebind. setDark marks bit 0x1 and invalidateAll sets 0x2, each under a lock before
 * requesting a rebind. executeBindings takes and clears the bits, then swaps the list's background
 * drawable and the frame's background colour whenever either bit is set. Overscroll and physical
 * fling are switched off only on a pass that carries 0x2.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ActivityAgreementUpdateBindingImpl extends ActivityAgreementUpdateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id take indices 2 to 4. Indices 0 and 1, the frame and the list, are found by
    // their tags, which gives the five slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.privacy_change_page_top_title, 2);
    sViewsWithIds.put(R.id.privacy_change_page_top_content, 3);
    sViewsWithIds.put(R.id.tips, 4);
  }

  // 0x1: dark flag changed, 0x2: full rebind pending
  public long mDirtyFlags = -1L;

  public ActivityAgreementUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityAgreementUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 3 is the top content text and index 2 is the top title, matching the id map above. The
    // frame at index 0 is the root.
    super(bindingComponent, root, 0, (MapCustomTextView) bindings[3],
        (MapCustomTextView) bindings[2], (MapRecyclerView) bindings[1], (FrameLayout) bindings[0],
        (MapCustomTextView) bindings[4]);
    // Only the views located by tag, indices 0 and 1, get their tags cleared here.
    this.agreementList.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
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
      // The cast unboxes, so a null value throws NullPointerException.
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
    // No observable fields are bound, so field changes are never reported.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = this.mDark;
    Drawable agreementListBackgroundDrawable = null;
    int contentFrameBackgroundColor = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      agreementListBackgroundDrawable = AppCompatResources.getDrawable(this.agreementList.getContext(),
          dark ? R.drawable.map_ride_agreement_fragment_bg_dark : R.drawable.map_ride_agreement_bg_drawable);
      if (dark) {
        contentFrameBackgroundColor = getColorFromResource(this.contentFrame,
            R.color.hos_color_black);
      } else {
        contentFrameBackgroundColor = getColorFromResource(this.contentFrame,
            R.color.mc_color_white_pic_bg);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.agreementList, agreementListBackgroundDrawable);
      ViewBindingAdapter.setBackground(this.contentFrame,
          Converters.convertColorToDrawable(contentFrameBackgroundColor));
    }
    // Example: right after construction the flags are 0x2, so both the backgrounds and the scroll
    // settings are applied. A later setDark(true) leaves only 0x1, which repaints the backgrounds
    // but skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
      RecyclerViewBindingAdapter.setOverScrollEnabled(this.agreementList, false);
      RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.agreementList, false);
    }
  }
}
