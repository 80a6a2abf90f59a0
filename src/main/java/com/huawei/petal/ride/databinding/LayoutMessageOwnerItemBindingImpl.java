/*
 * Concrete binding for the owner message item. Each of six boolean setters stores its value, sets
 * its own dirty bit (0x1 theme, 0x2 loading, 0x4 status, 0x8 message, 0x10 message status, 0x20
 * owner time) and requests a rebind. executeBindings copies and clears the flags under the lock,
 * computes a visibility or colour for each dirty input, and then applies them to the views. Bit
 * 0x40 is the invalidate-all bit and appears in every mask, so every value is applied on the first
 * bind.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutMessageOwnerItemBindingImpl extends LayoutMessageOwnerItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.owner_msg_time_ll, 7);
    sViewsWithIds.put(R.id.message_content_ll, 8);
    sViewsWithIds.put(R.id.owner_msg_tv, 9);
    // Indices 7 to 10 come from view ids. Indices 0 to 6 hold the root and the bound views without
    // ids, giving an array of 11.
    sViewsWithIds.put(R.id.owner_head_imageview, 10);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  /**
   * This plain View's visibility is the inverse of the owner time text's visibility.
   */
  @NonNull
  public final View mboundView2;
  /**
   * This progress bar is shown while the loading flag is true.
   */
  @NonNull
  public final MapCustomProgressBar mboundView5;

  // State
  public long mDirtyFlags = -1L;

  public LayoutMessageOwnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public LayoutMessageOwnerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
        , (com.huawei.uikit.hwimageview.widget.HwImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
        , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[9]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (MapCustomProgressBar) bindings[5];
    this.mboundView5.setTag(null);
    // Tags are cleared only on views that receive visibility or colour bindings; the views used
    // purely by id keep theirs.
    this.msgStatusTv.setTag(null);
    this.statusImage.setTag(null);
    this.msgTv.setTag(null);
    this.ownerTimeTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 alone marks everything dirty, because it is part of every mask tested in
      // executeBindings.
      mDirtyFlags = 0x40L;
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
    // The id picks the setter and unknown ids return false. Each cast unboxes, so passing null for
    // any accepted id throws.
    if (BR.h0 == variableId) {
      setDarkTheme((boolean) variable);
    }
    else if (BR.U0 == variableId) {
      setLoading((boolean) variable);
    }
    else if (BR.showStatus == variableId) {
      setShowStatus((boolean) variable);
    }
    else if (BR.showMsg == variableId) {
      setShowMsg((boolean) variable);
    }
    else if (BR.showMsgStatus == variableId) {
      setShowMsgStatus((boolean) variable);
    }
    else if (BR.showOwnerTime == variableId) {
      setShowOwnerTime((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * This setter is not declared in the base class, so it is reached through this type or through
   * setVariable with BR.h0.
   */
  public void setDarkTheme(boolean DarkTheme) {
    this.mDarkTheme = DarkTheme;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.h0);
      super.requestRebind();
  }
  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.U0);
      super.requestRebind();
  }
  @Override
  public void setShowStatus(boolean ShowStatus) {
    this.mShowStatus = ShowStatus;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.showStatus);
      super.requestRebind();
  }
  @Override
  public void setShowMsg(boolean ShowMsg) {
    this.mShowMsg = ShowMsg;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(BR.showMsg);
      super.requestRebind();
  }
  @Override
  public void setShowMsgStatus(boolean ShowMsgStatus) {
    this.mShowMsgStatus = ShowMsgStatus;
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(BR.showMsgStatus);
      super.requestRebind();
  }
  @Override
  public void setShowOwnerTime(boolean ShowOwnerTime) {
    this.mShowOwnerTime = ShowOwnerTime;
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(BR.showOwnerTime);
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
    // Each bindable field is read once into a local, so the pass works from one snapshot of the
    // flags.
    boolean darkThemeMessageOwnerItem = mDarkTheme;
    boolean loadingMessageOwnerItem = mLoading;
    boolean showStatusMessageOwnerItem = mShowStatus;
    boolean showMsgMessageOwnerItem = mShowMsg;
    int androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxShowMsgStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = 0;
    boolean showMsgStatusMessageOwnerItem = mShowMsgStatus;
    int androidxDatabindingViewDataBindingSafeUnboxLoadingMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxShowStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxShowMsgMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxDarkThemeMessageOwnerItemInt2131099925Int2131099665ViewAndroidColorBorderBlue = 0;
    boolean showOwnerTimeMessageOwnerItem = mShowOwnerTime;
    // Visibility locals start at 0, which equals View.VISIBLE, but each one is passed to a view
    // only under the same mask that assigns it.
    int androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewVISIBLEViewGONE = 0;

    // The text colour for msgTv is chosen from two colour resources through getColorFromResource,
    // resolved against msgTv.
    if ((dirtyFlags & 0x41L) != 0) {
      if(darkThemeMessageOwnerItem) {
          dirtyFlags |= 0x40000L;
      } else {
          dirtyFlags |= 0x20000L;
      }
      // read darkTheme ? @color/hos_color_accent_pressed_dark : @color/border_blue
      androidxDatabindingViewDataBindingSafeUnboxDarkThemeMessageOwnerItemInt2131099925Int2131099665ViewAndroidColorBorderBlue = ((getColorFromResource(msgTv, darkThemeMessageOwnerItem ? R.color.hos_color_accent_pressed_dark : R.color.border_blue)));
    }
    // Loading true gives VISIBLE and false gives GONE. For example, setLoading(true) yields flags
    // 0x2, 0x2 & 0x42 is nonzero, and mboundView5 becomes VISIBLE.
    if ((dirtyFlags & 0x42L) != 0) {
      if(loadingMessageOwnerItem) {
          dirtyFlags |= 0x4000L;
      } else {
          dirtyFlags |= 0x2000L;
      }
      // read loading ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxLoadingMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = ((loadingMessageOwnerItem) ? (View.VISIBLE) : (View.GONE));
    }
    // The status flag sets statusImage's visibility: true gives VISIBLE and false gives GONE.
    if ((dirtyFlags & 0x44L) != 0) {
      if(showStatusMessageOwnerItem) {
          dirtyFlags |= 0x100L;
      } else {
          dirtyFlags |= 0x80L;
      }
      // read showStatus ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxShowStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = ((showStatusMessageOwnerItem) ? (View.VISIBLE) : (View.GONE));
    }
    // The message flag sets msgTv's visibility: true gives VISIBLE and false gives GONE.
    if ((dirtyFlags & 0x48L) != 0) {
      if(showMsgMessageOwnerItem) {
          dirtyFlags |= 0x1000L;
      } else {
          dirtyFlags |= 0x800L;
      }
      // read showMsg ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxShowMsgMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = ((showMsgMessageOwnerItem) ? (View.VISIBLE) : (View.GONE));
    }
    // The message-status flag sets msgStatusTv's visibility: true gives VISIBLE and false gives
    // GONE.
    if ((dirtyFlags & 0x50L) != 0) {
      if(showMsgStatusMessageOwnerItem) {
          dirtyFlags |= 0x100000L;
      } else {
          dirtyFlags |= 0x80000L;
      }
      // read showMsgStatus ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxShowMsgStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE = ((showMsgStatusMessageOwnerItem) ? (View.VISIBLE) : (View.GONE));
    }
    // The owner-time flag drives two opposite visibilities. mboundView2 gets GONE when it is true
    // and VISIBLE when it is false, and ownerTimeTv gets the reverse, so exactly one of the two is
    // shown.
    if ((dirtyFlags & 0x60L) != 0) {
      // read showOwnerTime ? View.GONE : View.VISIBLE
      androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewGONEViewVISIBLE = ((showOwnerTimeMessageOwnerItem) ? (View.GONE) : (View.VISIBLE));
      if((dirtyFlags & 0x60L) != 0) {
        if(showOwnerTimeMessageOwnerItem) {
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x10000L;
        } else {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x8000L;
        }
      }
      // read showOwnerTime ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewVISIBLEViewGONE = ((showOwnerTimeMessageOwnerItem ? (View.VISIBLE) : (View.GONE)));
    }
    // Views are updated only after all values are computed, each under the mask that produced its
    // value, so a view whose input was not dirty keeps its current state.
    if ((dirtyFlags & 0x60L) != 0) {
      this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewGONEViewVISIBLE);
      this.ownerTimeTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowOwnerTimeBooleanTrueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingMessageOwnerItemBooleanTrueViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.msgStatusTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowMsgStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      this.statusImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowStatusMessageOwnerItemBooleanTrueViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.msgTv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowMsgMessageOwnerItemBooleanTrueViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // The colour is applied after msgTv's visibility, and the two updates are independent of
      // each other.
      this.msgTv.setTextColor(androidxDatabindingViewDataBindingSafeUnboxDarkThemeMessageOwnerItemInt2131099925Int2131099665ViewAndroidColorBorderBlue);
    }
  }
}
