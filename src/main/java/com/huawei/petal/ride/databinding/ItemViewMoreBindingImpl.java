/*
 * Finds the card row's four views and stores the dark flag and WebViewData it is given, but
 * applies neither: the setters request no rebind and executeBindings only clears mDirtyFlags. The
 * card view is slot 0 and is found by tag, while the icon, name and vector-graph icon are found by
 * id into slots 1 to 3. invalidateAll sets bit 0x4 and requests one pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.retrievalservice.bean.WebViewData;
import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ItemViewMoreBindingImpl extends ItemViewMoreBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_icon, 1);
    sViewsWithIds.put(R.id.icon_name, 2);
    sViewsWithIds.put(R.id.more_icon, 3);
  }

  public long mDirtyFlags = -1L;

  public ItemViewMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemViewMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are reordered from slot order (2, 1, 3, 0) into the base constructor's order of
    // name text, item icon, more icon and card.
    super(bindingComponent, root, 0, (MapCustomTextView) bindings[2], (MapImageView) bindings[1],
        (MapVectorGraphView) bindings[3], (MapCustomCardView) bindings[0]);
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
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
    // BR.h0 with a null value throws NullPointerException on unboxing, BR.B3 accepts null, and any
    // other id returns false.
    if (BR.h0 == variableId) {
      setDark((boolean) value);
    } else if (BR.B3 == variableId) {
      setWebViewData((com.huawei.maps.businessbase.retrievalservice.bean.WebViewData) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    // The value is only stored; no dirty bit is set, so the views do not change.
    this.mDark = Dark;
  }

  @Override
  public void setWebViewData(@Nullable WebViewData WebViewData) {
    this.mWebViewData = WebViewData;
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
