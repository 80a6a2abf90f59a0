/*
 * Applies the loading dialog's dark flag as colours: the card background, the background of the
 * RelativeLayout in slot 1 and the text colour each take a dark or light colour resource. setDark
 * ORs bit 0x1 and invalidateAll sets 0x2, each followed by a rebind request; executeBindings
 * snapshots and clears those bits, resolves the three colours against each view and applies them
 * together.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LoadingDialogBindingImpl extends LoadingDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the loading image is found by id, in slot 3; slots 0 to 2, the card, the RelativeLayout
    // and the text, are located by tag.
    sViewsWithIds.put(R.id.loading_image, 3);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final RelativeLayout mboundView0;

  public LoadingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The card is the root in slot 0, and the progress bar in slot 3 is the id-mapped view.
    super(bindingComponent, root, 0, (CardView) bindings[0], (MapCustomProgressBar) bindings[3], (MapTextView) bindings[2]
        );
    this.cardView.setTag(null);
    // mboundView0 is the RelativeLayout from slot 1, not the root, whatever its name suggests.
    this.mboundView0 = (RelativeLayout) bindings[1];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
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
    if (BR.dark == variableId) {
      // The cast unboxes the value, so a null or non-Boolean variable passed for the dark id
      // throws.
      setDark((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    this.mDark = Dark;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dark);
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
      // Snapshot and clear under the lock so a setDark during binding queues another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = mDark;
    int mboundView1AndroidColorDarkAndroidColorMapColorLoadingStopText = 0;
    int textViewAndroidColorDarkAndroidColorMapColorLoadingStopText = 0;
    int textViewAndroidColorDarkAndroidColorTextColorPrimaryDark = 0;

    // Both bits lead to the same work; for example setDark(true) gives dirtyFlags 0x1, so the card
    // and the RelativeLayout use map_pop_bg_dark and the text takes hos_text_color_primary_dark.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if(dark) {

            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {

            dirtyFlags |= 0x4L;
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }
      mboundView1AndroidColorDarkAndroidColorMapColorLoadingStopText = ViewDataBinding.getColorFromResource(this.cardView, dark? R.color.map_pop_bg_dark : R.color.map_pop_bg);
      textViewAndroidColorDarkAndroidColorMapColorLoadingStopText = ViewDataBinding.getColorFromResource(this.mboundView0, dark? R.color.map_pop_bg_dark : R.color.map_pop_bg);
      textViewAndroidColorDarkAndroidColorTextColorPrimaryDark = ViewDataBinding.getColorFromResource(this.textView, dark? R.color.hos_text_color_primary_dark : R.color.loading_stop_text);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.cardView.setCardBackgroundColor(mboundView1AndroidColorDarkAndroidColorMapColorLoadingStopText);
      // setBackground needs a Drawable, so the colour is wrapped first.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(textViewAndroidColorDarkAndroidColorMapColorLoadingStopText));
      this.textView.setTextColor(textViewAndroidColorDarkAndroidColorTextColorPrimaryDark);
    }
  }
}
