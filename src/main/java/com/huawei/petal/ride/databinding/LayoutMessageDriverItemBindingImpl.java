/*
 * Concrete binding for the driver message item, which switches the background of the LinearLayout
 * at index 1 between a dark and a light drawable according to the dark-theme flag. setDarkTheme
 * records the value, sets dirty bit 0x1 and requests a rebind. executeBindings then copies and
 * clears the flags under the lock, and applies the drawable when bit 0x1 or the invalidate-all bit
 * 0x2 is set.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutMessageDriverItemBindingImpl extends LayoutMessageDriverItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 2 to 4 receive the views with ids. Indices 0 and 1 hold the root and a second bound
    // view that has no entry in this map, so mapBindings gets an array of size 5.
    sViewsWithIds.put(R.id.driver_msg_time_tv, 2);
    sViewsWithIds.put(R.id.message_content_ll, 3);
    sViewsWithIds.put(R.id.driver_msg_tv, 4);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  /**
   * mboundView1 has no field in the base class, so it is kept here; it is the view whose
   * background follows the theme.
   */
  @NonNull
  public final LinearLayout mboundView1;

  // State
  public long mDirtyFlags = -1L;

  public LayoutMessageDriverItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LayoutMessageDriverItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Tags on the bound views are cleared after lookup, and setRootTag then ties root to this
    // binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit. It is part of the 0x3 mask in executeBindings, so the next
      // pass loads and sets the background.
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
    // Only BR.h0 is accepted and every other id returns false. The cast unboxes, so passing null
    // throws a NullPointerException.
    if (BR.h0 == variableId) {
      setDarkTheme((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDarkTheme(boolean DarkTheme) {
    this.mDarkTheme = DarkTheme;
      synchronized(this) {
        // Bit 0x1 marks the theme as changed so the next pass reloads the drawable; requestRebind
        // schedules that pass.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.h0);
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
    // The flag is read once into a local, so the whole pass uses one value.
    boolean darkThemeMessageDriverItem = mDarkTheme;
    android.graphics.drawable.Drawable androidxDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidDrawableMessageDriverBgDarkMboundView1AndroidDrawableMessageDriverBg = null;

    // Mask 0x3 matches on a theme change (0x1) or the first bind (0x2). For example,
    // setDarkTheme(true) leads to message_driver_bg_dark being loaded from mboundView1's context,
    // and false leads to message_driver_bg.
    if ((dirtyFlags & 0x3L) != 0) {
      if(darkThemeMessageDriverItem) {
          dirtyFlags |= 0x8L;
      } else {
          dirtyFlags |= 0x4L;
      }
      // read darkTheme ? @drawable/message_driver_bg_dark : @drawable/message_driver_bg
      androidxDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidDrawableMessageDriverBgDarkMboundView1AndroidDrawableMessageDriverBg = AppCompatResources.getDrawable(this.mboundView1.getContext(), darkThemeMessageDriverItem ? R.drawable.message_driver_bg_dark : R.drawable.message_driver_bg);
    }
    // This uses the same 0x3 mask as the load, so the background is set only in passes where the
    // drawable was just loaded.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView1, androidxDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidDrawableMessageDriverBgDarkMboundView1AndroidDrawableMessageDriverBg);
    }
  }
}
