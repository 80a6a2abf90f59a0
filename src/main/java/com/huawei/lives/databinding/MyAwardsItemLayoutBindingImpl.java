/*
 * Binds the my-awards row to a visibility flag and an HwPersonCenterViewModel. Setters set bits in
 * mDirtyFlags (0x2 for visible, 0x4 for the view model, 0x8 for invalidate-all) and request a
 * rebind. executeBindings then updates only the views whose inputs changed: mask 0xa covers the
 * visibility-driven views and 0xc covers the grid's click event. The flag decides whether the
 * secondary grid and subtitle show and which background the root gets.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class MyAwardsItemLayoutBindingImpl extends MyAwardsItemLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Not among the base class fields. It is found at slot 1 and is shown or hidden together with
   * the secondary grid.
   */
  @NonNull
  public final EmuiTextView subtitleView;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon, title and divider ids map to slots 5 to 7, and the other five slots have no id
    // entry.
    sViewsWithIds.put(R.id.my_awards_iv, 5);
    sViewsWithIds.put(R.id.my_awards_title, 6);
    sViewsWithIds.put(R.id.activity_percenter_setting_divider_line, 7);
  }

  public MyAwardsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public MyAwardsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (HwGridLayout) bindings[2],
        (HwGridLayout) bindings[4],
        (View) bindings[7],
        (ImageView) bindings[5],
        (RelativeLayout) bindings[3],
        (EmuiTextView) bindings[6]);
    // Slots 0 to 4, the views without an id entry, get their tags cleared after mapping.
    this.gridLayout.setTag(null);
    this.secondaryGrid.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView = (EmuiTextView) bindings[1];
    this.subtitleView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    if (200 == variableId) {
      setItem((ItemModel) variable);
    } else if (101 == variableId) {
      // Id 101 goes here. The cast unboxes the value, so null throws NullPointerException and a
      // non-Boolean throws ClassCastException.
      setVisible((boolean) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((HwPersonCenterViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ItemModel Item) {
    this.mItem = Item;
  }

  /**
   * Sets bit 0x2 and notifies property 101 so the next pass recomputes visibility and background.
   */
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  public void setViewModel(@Nullable HwPersonCenterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Snapshots and clears flags under the lock, so setter calls made during binding set bits for
    // the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Visible = mVisible;
    // field LiveEvent mAwardClickEvent;
    LiveEvent mViewModelAwardClickEvent = null;
    int androidxDatabindingViewDataBindingSafeUnboxInt = 0;
    // goneExpression
    int goneExpression = 0;
    // viewModel
    HwPersonCenterViewModel viewModel = mViewModel;
    // background drawable chosen by the visible flag
    Drawable androidxDatabindingViewDataBindingSafeUnboxVisibleBgPerson = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // 0xa is 0x8 | 0x2, so this block runs on invalidate-all or on a new visible flag.
    if ((dirtyFlags & 0xaL) != 0) {
      if ((dirtyFlags & 0xaL) != 0) {
        if (Visible) {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        }
      }


      // read goneExpression
      goneExpression = Visible ? View.VISIBLE : View.GONE;
      // read androidxDatabindingViewDataBindingSafeUnboxInt
      androidxDatabindingViewDataBindingSafeUnboxInt = goneExpression;


      // Example: setVisible(false) leaves the flags at 0x2, so bg_person_content_all_radius is
      // loaded from the root's context. A value of true loads bg_person_content instead.
      if (Visible) {
          // read rootLayout.getContext()
          androidxDatabindingViewDataBindingSafeUnboxVisibleBgPerson = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_person_content);
      } else {
          // read rootLayout.getContext()
          androidxDatabindingViewDataBindingSafeUnboxVisibleBgPerson = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_person_content_all_radius);
      }
    }
    // 0xc is 0x8 | 0x4. A visibility-only change skips this block, so the click event is not
    // rebound.
    if ((dirtyFlags & 0xcL) != 0) {

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        mViewModelAwardClickEvent = viewModel.mAwardClickEvent;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      ViewBindingAdapter.setClickEvent(this.gridLayout, mViewModelAwardClickEvent, null);
    }
    // The same visibility value goes to both the secondary grid and the subtitle, so View.GONE
    // removes both from layout together.
    if ((dirtyFlags & 0xaL) != 0) {

      this.secondaryGrid.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInt);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxVisibleBgPerson);
      this.subtitleView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInt);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
