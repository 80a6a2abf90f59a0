/*
 * Binds a message string and a click event onto the error text of the server error header.
 * setMessage and setLiveEvent each store their value, set one dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only what changed, and the
 * constructor's invalidateAll forces both updates on the first pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiTextView;

public class IncludeHeadServerErrorLayoutBindingImpl extends IncludeHeadServerErrorLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The tips image has an id but no expression, so it takes slot 2; slot 0 is the root and slot
    // 1 the error text.
    sViewsWithIds.put(R.id.img_tips, 2);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /* flag mapping
      flag 0 (0x1L): message
      flag 1 (0x2L): liveEvent
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
  private long dirtyFlags = -1L;

  public IncludeHeadServerErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the slot count: root, error text and tips image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IncludeHeadServerErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing observable is tracked, which is why onFieldChange returns
    // false for every input.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (EmuiTextView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 2 and 21 match the ids passed to notifyPropertyChanged in setMessage and setLiveEvent; any
      // other id returns false.
      if (2 == variableId) {
        setMessage((java.lang.String) variable);
      }
      else if (21 == variableId) {
        setLiveEvent((LiveEvent) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setMessage(@Nullable String message) {
    this.message = message;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setLiveEvent(@Nullable LiveEvent liveEvent) {
    this.liveEvent = liveEvent;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    java.lang.String value = message;
    LiveEvent liveEvent_safeLiveEvent = liveEvent;

    // 0x5 means message or invalidate-all. After setLiveEvent alone the flags are 0x2, so the text
    // is left untouched and only the click event is rebound.
    if ((dirtyFlagsLocal & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.errorText, value);
    }
    // 0x6 means liveEvent or invalidate-all; a null event is passed through unchanged.
    if ((dirtyFlagsLocal & 0x6L) != 0) {
        ViewBindingAdapter.setClickEvent(this.errorText, liveEvent_safeLiveEvent, null);
    }
  }
}
