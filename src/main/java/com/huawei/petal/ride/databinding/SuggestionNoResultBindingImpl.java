/*
 * Binds the no-result layout: the container background follows the hasNoResult flag, and two text
 * lines come from SearchTranslateTextUtil. setHasNoResult sets bit 0x1 and invalidateAll sets bit
 * 0x2, both under the object lock, and each requests a rebind. executeBindings refreshes the
 * background for either bit but refreshes the texts only on 0x2. The text lines are therefore
 * filled on a full pass and not when only the flag changes. No field is observed, so onFieldChange
 * always returns false.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.util.SearchTranslateTextUtil;

public class SuggestionNoResultBindingImpl extends SuggestionNoResultBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The tips view has only an id, so mapBindings places it at index 4, after the tagged views at
    // 0 to 3.
    viewIdMap.put(R.id.tips, 4);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MapCustomTextView firstText;

  @NonNull
  public final MapCustomTextView secondText;


  public SuggestionNoResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  public SuggestionNoResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 1 is the container and 4 the tips view; 0, 2 and 3 are the root layout and the two
    // text lines assigned below.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (MapCustomTextView) bindings[4]);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText = (MapCustomTextView) bindings[2];
    this.firstText.setTag(null);
    this.secondText = (MapCustomTextView) bindings[3];
    this.secondText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full pass and is the only bit that refreshes the two text lines.
      mDirtyFlags = 2L;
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
    // The flag is set under the BR.isDark id; any other id returns false.
    if (BR.isDark == variableId) {
      setHasNoResult((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHasNoResult(boolean HasNoResult) {
    this.mHasNoResult = HasNoResult;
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean hasNoResult = mHasNoResult;

    Drawable containerBackground = null;

    // hasNoResult true picks the dark selector drawable. The branch bits set here and below only
    // record outcomes, and nothing later in this pass reads them.
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (hasNoResult) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      containerBackground = AppCompatResources
          .getDrawable(this.container.getContext(),
              ((hasNoResult) ? (R.drawable.click_customer_selector_dark)
                  : (R.drawable.click_customer_selector)));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      if ((dirtyFlags & 0x2L) != 0) {
        if (SearchTranslateTextUtil.hasTruncatedText(true)) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      if ((dirtyFlags & 0x2L) != 0) {
        if (SearchTranslateTextUtil.hasTruncatedText(false)) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
    }

    // Each line shows its truncated text and is VISIBLE only when hasTruncatedText reports text
    // for it, with true for the first line and false for the second; otherwise it is GONE.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.firstText, SearchTranslateTextUtil.getTruncatedText(true));
      this.firstText.setVisibility(((SearchTranslateTextUtil.hasTruncatedText(true)) ? (
          android.view.View.VISIBLE) : (
          android.view.View.GONE)));
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.secondText, SearchTranslateTextUtil.getTruncatedText(false));
      this.secondText.setVisibility(((SearchTranslateTextUtil.hasTruncatedText(false)) ? (
          android.view.View.VISIBLE) : (
          android.view.View.GONE)));
    }

    // Applied for either bit, so a flag change alone still swaps the background.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter
          .setBackground(this.container, containerBackground);
    }
  }

}
