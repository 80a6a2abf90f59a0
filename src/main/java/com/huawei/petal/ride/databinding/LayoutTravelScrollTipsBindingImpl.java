/*
 * Binds the scroll-tips layout to one boolean, dark, by swapping three drawables: the icon image,
 * the icon background and the container background. setDark ORs bit 0x1 into mDirtyFlags and
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings later snapshots and
 * clears those bits under the lock, picks the dark or light drawable for each view and applies all
 * three together.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutTravelScrollTipsBindingImpl extends LayoutTravelScrollTipsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: the text switcher lands in slot 2 and the
    // action button in slot 3, while slots 0 and 1 hold the container and icon found by their
    // tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_switcher, 2);
    sViewsWithIds.put(R.id.action_btn, 3);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with the
   * full-rebind bit 0x2.
   */
  public long mDirtyFlags = -1L;

  public LayoutTravelScrollTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover the container, icon, text switcher and action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutTravelScrollTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MapImageView) bindings[3], (TextSwitcher) bindings[2], (MapImageView) bindings[1], (LinearLayout) bindings[0]
        );
    // Clears the tags mapBindings used to locate these views.
    this.icon.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // Queues the first bind so the initial dark value, false, is applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
      // Sets the dark bit under the lock so a concurrent executeBindings either sees it or leaves
      // it for the next pass.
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
      // Snapshot then clear, so a setDark arriving during binding leaves a fresh bit and causes
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = mDark;
    Drawable iconDrawableJavaLangObjectNullMapdrawableIconDark = null;
    Drawable containerJavaLangObjectNullMapdrawableTravelScrollTipBgDarkMapdrawableTravelScrollTipBg = null;
    Drawable iconBackgroundJavaLangObjectNullMapdrawableIconBgDarkMapdrawableIconBg = null;

    // Either bit triggers the update: right after construction dirtyFlags is 0x2, 0x2 & 0x3 is
    // nonzero, and with dark false the three light drawables are loaded and set.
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
      containerJavaLangObjectNullMapdrawableTravelScrollTipBgDarkMapdrawableTravelScrollTipBg = AppCompatResources.getDrawable(this.container.getContext(), dark? R.drawable.travel_scroll_tip_bg_dark : R.drawable.travel_scroll_tip_bg);
      iconDrawableJavaLangObjectNullMapdrawableIconDark = AppCompatResources.getDrawable(this.icon.getContext(), dark? R.drawable.travel_scroll_tip_icon_dark : R.drawable.travel_scroll_tip_icon);
      iconBackgroundJavaLangObjectNullMapdrawableIconBgDarkMapdrawableIconBg = AppCompatResources.getDrawable(this.icon.getContext(), dark? R.drawable.travel_scroll_tip_icon_bg_dark : R.drawable.travel_scroll_tip_icon_bg);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.icon, iconBackgroundJavaLangObjectNullMapdrawableIconBgDarkMapdrawableIconBg);
      ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawableJavaLangObjectNullMapdrawableIconDark);
      ViewBindingAdapter.setBackground(this.container, containerJavaLangObjectNullMapdrawableTravelScrollTipBgDarkMapdrawableTravelScrollTipBg);
    }
  }
}
