/*
 * Colours the map screen's root CoordinatorLayout and map view from the dark flag, and passes that
 * flag to the view stub's binding once the stub is inflated. Dirty bits set under a lock by
 * setDark (0x1) and invalidateAll (0x2) lead to a rebind. executeBindings clears them and, when
 * either is set, applies the dark or light map fragment colour to both views. Each pass also runs
 * the stub binding's own pending bindings.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.widget.CustomMapView;

public class ActivityPetalMapsBindingImpl extends ActivityPetalMapsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the stub is located by id, at index 2. The root at index 0 and the map view at index 1
    // come from tags, three slots in all.
    sViewsWithIds.put(R.id.otherView, 2);
  }

  /**
   * The root layout is held only here and not in the abstract base, because only this class binds
   * its background.
   */
  @NonNull
  public final CoordinatorLayout mboundView0;
  // 0x1: dark flag changed, 0x2: full rebind pending
  public long mDirtyFlags = -1L;

  public ActivityPetalMapsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ActivityPetalMapsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[2]),
        (CustomMapView) bindings[1]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the stub to this binding, so the binding created when the stub inflates is tied to
    // this one.
    this.mapStub.setContainingBinding(this);
    this.mapView.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.dark == variableId) {
      // The cast unboxes, so a null value throws NullPointerException. Other ids return false.
      setDark((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDark(boolean Dark) {
    this.mDark = Dark;
    synchronized (this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dark = this.mDark;
    int rootBackgroundColor = 0;
    int mapViewBackgroundColor = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (dark) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if (dark) {
        mapViewBackgroundColor = getColorFromResource(this.mapView, R.color.map_fragment_color_dark);
      } else {
        mapViewBackgroundColor = getColorFromResource(this.mapView, R.color.map_fragment_color);
      }
      if (dark) {
        rootBackgroundColor = getColorFromResource(this.mboundView0, R.color.map_fragment_color_dark);
      } else {
        rootBackgroundColor = getColorFromResource(this.mboundView0, R.color.map_fragment_color);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0,
          Converters.convertColorToDrawable(rootBackgroundColor));
      // The dark value reaches the stub's binding only if the stub has already inflated by the
      // time of a dirty pass.
      if (this.mapStub.isInflated()) {
        this.mapStub.getBinding().setVariable(BR.dark, dark);
      }
      ViewBindingAdapter.setBackground(this.mapView,
          Converters.convertColorToDrawable(mapViewBackgroundColor));
    }
    // Runs outside the dirty-bit check, so the stub binding's pending work executes on every pass
    // of this binding, even one with no dirty bits.
    if (this.mapStub.getBinding() != null) {
      executeBindingsOn(this.mapStub.getBinding());
    }
  }
}
