/*
 * Applies the dark flag to an agreement-versions row. setDark or invalidateAll marks mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock, tints the
 * image white or black, and fills the line view with the dark or light line colour. mapBindings
 * finds four views: three by binding tag, and the content text view by its id in sViewsWithIds.
 * Bit 0x1 records a dark change and 0x2 a full invalidation.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MirrorMapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ItemAgreementVersionsBindingImpl extends ItemAgreementVersionsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 3 is the content text view; nothing binds to it, so only its id locates it.
    sViewsWithIds.put(R.id.content, 3);
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
   */
  public long mDirtyFlags = -1L;

  public ItemAgreementVersionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemAgreementVersionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from the base constructor's parameter order: slot 3 is the text view and
    // slot 2 the line view.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (MapCustomTextView) bindings[3],
        (MirrorMapImageView) bindings[1], (View) bindings[2]);
    this.rootLayout.setTag(null);
    this.mirrorImage.setTag(null);
    this.lineView.setTag(null);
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
    // Passing null for BR.h0 throws NullPointerException on unboxing; any other id returns false
    // and changes nothing.
    if (BR.h0 == variableId) {
      setDark((boolean) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDark(boolean Dark) {
    this.mDark = Dark;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.h0);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits together under the lock keeps a concurrent setDark from being
      // lost, because its bit lands in the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean mDark = this.mDark;

    int androidColorColorTertiaryMDarkMAndroidColorWhite = 0;
    int androidColorHosColorLineMDarkMAndroidColorHosColorLine = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      dirtyFlags |= mDark ? 0x8L : 0x4L;
      dirtyFlags |= mDark ? 0x20L : 0x10L;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Example: setDark(true) sets bit 0x1, so 0x1 & 0x3 is non-zero, the image tint becomes
      // white and the line colour hos_color_line_dark; false gives black and hos_color_line.
      if (mDark) {
        androidColorColorTertiaryMDarkMAndroidColorWhite = ViewDataBinding.getColorFromResource(
            this.mirrorImage, R.color.white);
      } else {
        androidColorColorTertiaryMDarkMAndroidColorWhite = ViewDataBinding.getColorFromResource(
            this.mirrorImage, R.color.black);
      }
      if (mDark) {
        androidColorHosColorLineMDarkMAndroidColorHosColorLine = ViewDataBinding.getColorFromResource(
            this.lineView, R.color.hos_color_line_dark);
      } else {
        androidColorHosColorLineMDarkMAndroidColorHosColorLine = ViewDataBinding.getColorFromResource(
            this.lineView, R.color.hos_color_line);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Tinting needs API 21, while the line background is set on every version.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.mirrorImage.setImageTintList(Converters.convertColorToColorStateList(
            androidColorColorTertiaryMDarkMAndroidColorWhite));
      }
      ViewBindingAdapter.setBackground(this.lineView,
          Converters.convertColorToDrawable(androidColorHosColorLineMDarkMAndroidColorHosColorLine));
    }
  }
}
