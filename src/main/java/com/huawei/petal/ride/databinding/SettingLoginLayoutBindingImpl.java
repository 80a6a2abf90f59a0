/*
 * Binds a sign-in settings row whose only expression sets the avatar badge's visibility from a
 * feature switch. The switch is read only while dirty bit 0x1 is set, and only invalidateAll sets
 * it; the constructor calls invalidateAll once. Nothing observes the switch, so a later change
 * shows only after another invalidateAll.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public class SettingLoginLayoutBindingImpl extends SettingLoginLayoutBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids for views found by id; slot 0 (the root) and slot 1 (the badge) are found through their
    // binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_frame_parent, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.login_des, 4);
    sViewsWithIds.put(R.id.login_exit, 5);
    sViewsWithIds.put(R.id.display_name, 6);
  }

  public long mDirtyFlags = -1L;

  public SettingLoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public SettingLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] viewsBindings) {
    // No observable fields are registered, hence a local field count of 0.
    super(bindingComponent, root, 0, (HwImageView) viewsBindings[3],
        (HwImageView) viewsBindings[1], (RelativeLayout) viewsBindings[2],
        (MapCustomTextView) viewsBindings[6], (RelativeLayout) viewsBindings[0],
        (MapCustomTextView) viewsBindings[4], (MapCustomTextView) viewsBindings[5]);
    // Clears the tag that mapBindings used to find the badge, the one view with a binding
    // expression.
    this.avatarBadge.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);

    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only dirty bit this class uses.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableID, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
    // No observable fields are registered, so no change ever arrives here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean avatarBadgeVisibility = false;
    int avatarBadgeRawVisibilityBadgeVisibility = 0;

    if ((dirtyFlags & 0x1L) != 0) {

      avatarBadgeVisibility = AGCSwitchUtil.isAvatarBadgeEnabled();
      if ((dirtyFlags & 0x1L) != 0) {
        if (avatarBadgeVisibility) {
          dirtyFlags |= 0x4L;
        } else {
          dirtyFlags |= 0x2L;
        }
      }

      // A disabled switch gives View.INVISIBLE, so the badge disappears but keeps its space beside
      // the avatar.
      avatarBadgeRawVisibilityBadgeVisibility = avatarBadgeVisibility ? View.VISIBLE : View.INVISIBLE;
    }

    if ((dirtyFlags & 0x1L) != 0) {

      this.avatarBadge.setVisibility(avatarBadgeRawVisibilityBadgeVisibility);
    }
  }
}
