/*
 * Binds the records list layout: setDark stores the theme flag and marks it dirty, and
 * executeBindings passes it on to the included footview binding. A full invalidation, which the
 * constructor triggers, also switches off over-scroll and physical fling on recordsRecyclerView.
 * The footview binding is observed for changes, shares the lifecycle owner and is executed at the
 * end of each pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class RecordsLayoutBindingImpl extends RecordsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // There are five bound views; view index 1 includes the footview layout into slot 3, and
        // scroll_view is mapped by id only, into slot 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"footview"}, new int[]{3}, new int[]{R.layout.footview});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 4);
    }

    /**
     * Bits: 0x1 footview changed, 0x2 dark, 0x4 full invalidation. The value -1 keeps everything
     * dirty until invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Instantiates a new Records layout binding impl.
     *
     * @param component the component
     * @param view the view
     */
    public RecordsLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    /**
     * Only a BR._all change marks the layout dirty. Bit 0x1 is not tested in executeBindings, so
     * the resulting pass just re-executes footview.
     */
    public final boolean onChangeFootview(FootviewBinding footview, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean mod = this.mDark;
        // The theme reaches footview on a dark change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.footview.setDark(mod);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Both settings are constants, so they are only applied on a full invalidation.
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recordsRecyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recordsRecyclerView, false);
        }

        executeBindingsOn(footview);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in footview also counts as pending here.
        if (footview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        footview.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.isDark == variableId) {
            setDark((boolean) value);
            return true;
        }
        return false;
    }

    /**
     * objs[0] is the root FrameLayout, objs[1] the LinearLayout holding the include, objs[2] the
     * recycler view, objs[3] the footview binding and objs[4] the id-only scroll view.
     */
    public RecordsLayoutBindingImpl(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 1, (FootviewBinding) objs[3], (FrameLayout) objs[0],
                (MapRecyclerView) objs[2], (NestedScrollView) objs[4]);

        setContainedBinding(this.footview);
        recordsFrame.setTag(null);
        recordsRecyclerView.setTag(null);
        mboundView0 = (LinearLayout) objs[1];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int boundIndex, Object innerObj, int flag) {
        // Index 0 is footview, the single observed field.
        if (boundIndex == 0) {
            return onChangeFootview((FootviewBinding) innerObj, flag);
        }
        return false;
    }

}
