/*
 * Applies a light or dark color scheme to a from/to point selection layout. setDark stores the
 * flag, sets bit 0x1 under the object lock and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits, and on either bit picks text and hint colors for
 * both texts and backgrounds for the start button, the end button and the root layout. No field is
 * observed, so only setDark or invalidateAll start a new pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapImageButton;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TempFromToLayoutBindingImpl extends TempFromToLayoutBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These three views have ids only and take indexes 5 to 7, after the tagged views at 0 to 4.
    viewIdMap.put(R.id.navi_temp_select_point, 5);
    viewIdMap.put(R.id.mapnavi_temp_point, 6);
    viewIdMap.put(R.id.navi_temp_switch, 7);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2.
   */
  public long mDirtyFlags = -1L;

  public TempFromToLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  public TempFromToLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indexes: 0 root layout, 1 start button, 2 from text, 3 end button, 4 to text, 5 switch
    // button, 6 card, 7 point icon. The 0 passed first is the observed-field count.
    super(bindingComponent, root, 0, (MapTextView) bindings[2],
        (MapCustomView) bindings[6],
        (MapTextView) bindings[4], (MapImageButton) bindings[1],
        (MapImageButton) bindings[5],
        (MapImageButton) bindings[3],
        (MapVectorGraphView) bindings[7], (RelativeLayout) bindings[0]);
    // Only the tagged views at indexes 0 to 4 have a binding tag to clear.
    this.fromText.setTag(null);
    this.toText.setTag(null);
    this.startButton.setTag(null);
    this.endButton.setTag(null);
    this.rootLayout.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The dark flag is set under the BR.isDark id; any other id returns false.
    if (BR.isDark == variableId) {
      setDark((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    // Bit 0x1 alone is enough, since every value in executeBindings is computed under the mask
    // 0x3.
    this.mDark = Dark;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isDark);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking and clearing the bits under the lock keeps a concurrent setDark call pending for the
    // next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = mDark;

    int fromTextViewAndroidHintTextColor = 0;
    int fromTextViewAndroidTextColor = 0;
    android.graphics.drawable.Drawable fromCardViewAndroidBackground = null;
    android.graphics.drawable.Drawable endButtonViewAndroidBackground = null;
    android.graphics.drawable.Drawable startButtonViewAndroidBackground = null;
    int toTextViewAndroidTextColor = 0;
    int toTextViewAndroidHintTextColor = 0;

    // The branch bits set here only record which scheme was chosen; nothing in this pass reads
    // them.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x8000L;
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x4000L;
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
          dirtyFlags |= 0x1000L;
        }
      }
      // Both texts use the primary color for their text and the secondary color for their hint,
      // each in its dark or light variant.
      fromTextViewAndroidTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(
          this.fromText, dark ? R.color.hos_text_color_primary_dark
              : R.color.hos_text_color_primary);
      fromTextViewAndroidHintTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(
          this.fromText, dark ? R.color.hos_text_color_secondary_dark
              : R.color.hos_text_color_secondary);
      toTextViewAndroidTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(
          this.toText,
          dark ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
      toTextViewAndroidHintTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(
          (dark ? (this.toText) : (this.toText)) ,
          dark ? R.color.hos_text_color_secondary_dark
              : R.color.hos_text_color_secondary);
      // The start and end buttons swap between their light and dark point drawables.
      startButtonViewAndroidBackground = AppCompatResources.getDrawable(this.startButton.getContext(),
          ((dark) ? (R.drawable.hos_ic_point_start_dark)
              : (R.drawable.hos_ic_point_start)));
      endButtonViewAndroidBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(
          this.endButton.getContext(),
          ((dark) ? (R.drawable.hos_ic_point_end_dark)
              : (R.drawable.hos_ic_point_end)));
      // The card background drawable is loaded with the root layout's context and set on
      // rootLayout; the fromCard view is not changed here.
      fromCardViewAndroidBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(
          this.rootLayout.getContext(),
          dark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
    }

    // Applied for either bit, so a full pass and a dark change update the same seven properties.
    if ((dirtyFlags & 0x3L) != 0) {
      this.fromText.setTextColor(fromTextViewAndroidTextColor);
      this.fromText.setHintTextColor(fromTextViewAndroidHintTextColor);
      this.toText.setTextColor(toTextViewAndroidTextColor);
      this.toText.setHintTextColor(toTextViewAndroidHintTextColor);
      androidx.databinding.adapters.ViewBindingAdapter
          .setBackground(this.startButton, startButtonViewAndroidBackground);
      androidx.databinding.adapters.ViewBindingAdapter
          .setBackground(this.endButton, endButtonViewAndroidBackground);
      androidx.databinding.adapters.ViewBindingAdapter
          .setBackground(this.rootLayout, fromCardViewAndroidBackground);
    }
  }

}
