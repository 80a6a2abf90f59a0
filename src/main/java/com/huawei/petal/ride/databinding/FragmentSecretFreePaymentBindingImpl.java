/*
 * Implements the binding for the container, recycler view and header layout. setEnabled stores the
 * flag, sets bit 0x2 and requests a rebind, and executeBindings passes the flag on to the header's
 * dark setting. The recycler view's over-scroll and physical fling are switched off only on a full
 * rebind, because those settings depend on no variable. The header include is linked, invalidated,
 * given the lifecycle owner and rebound together with this binding. Mask bits: 0x1 header, 0x2
 * enabled, 0x4 full rebind.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentSecretFreePaymentBindingImpl extends FragmentSecretFreePaymentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: the root container at 0, the recycler view at 1 and the header include at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"setting_public_head"}, new int[]{2}, new int[]{R.layout.setting_public_head});
        sViewsWithIds = null;
    }

    public long mDirtyFlags;

    public FragmentSecretFreePaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentSecretFreePaymentBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (SettingPublicHeadBinding) bindings[2],
            (LinearLayout) bindings[0], (MapRecyclerView) bindings[1]);

        // All bits start set, so the binding counts as fully dirty until invalidateAll sets the
        // mask to 0x4.
        mDirtyFlags = -1L;

        setContainedBinding(this.publicHead);
        // The container is slot 0, the root view itself, so no separate root field is kept.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        publicHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (publicHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.isDark is routed to setEnabled; a null value throws when it is unboxed, and any other
        // id returns false.
        if (BR.isDark == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        publicHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeHeader(SettingPublicHeadBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setter running during the pass keeps its bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Enabled = this.mEnabled;
        // 0x6 covers an enabled change and a full rebind; a header change (0x1) alone skips this
        // step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.publicHead.setDark(Enabled);
        }
        // Only a full rebind reaches this step: setEnabled sets 0x2, which this check ignores, so
        // the recycler settings are applied once per invalidateAll.
        if ((dirtyFlags & 0x4) != 0) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
        }
        // The header pass runs on every call.
        executeBindingsOn(publicHead);
    }
}
