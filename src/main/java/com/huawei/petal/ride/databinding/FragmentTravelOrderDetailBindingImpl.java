/*
 * Binds the order-detail screen: loading shows or hides the progress bar, darkMode is passed to
 * the header, and once the network error stub is inflated its binding runs in each pass. Setters
 * set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * applies the matching updates, then runs the child bindings.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;

public class FragmentTravelOrderDetailBindingImpl extends FragmentTravelOrderDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots: the setting_public_head include fills slot 2, while the content frame and
        // the error stub are found by id in slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        String[] layouts = new String[] {"setting_public_head"};
        int[] indexes = new int[] {2};
        int[] layoutIds = new int[] {com.huawei.petal.ride.R.layout.setting_public_head};
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.layout_order_parent, 3);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.net_error_layout, 4);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout orderLayout;

    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomProgressBar loadingBar;

    /**
     * Bits: 0x1 means the header changed, 0x2 darkMode, 0x4 loading and 0x8 a full refresh. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentTravelOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTravelOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The ViewStub at slot 4 is wrapped in a ViewStubProxy here, before the superclass stores
        // it.
        super(bindingComponent, root, 1, (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        setContainedBinding(this.headBinding);
        this.orderLayout = (android.widget.LinearLayout) bindings[0];
        this.orderLayout.setTag(null);
        this.loadingBar = (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        // Ties the stub's layout, once inflated, to this binding.
        this.netErrorStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both 0xa (darkMode work) and 0xc (loading work), so a full refresh
                // does both.
                mDirtyFlags = 0x8L;
        }
        this.headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts BR.darkMode and BR.loading; other ids return false, and a null value for either
        // fails when unboxed.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.loading == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR._all from the header sets bit 0x1; other field ids return false.
     */
    public final boolean onChangeHeadBinding(com.huawei.petal.ride.databinding.SettingPublicHeadBinding HeadBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadBinding((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        boolean loading = this.loading;
        // Stays 0, which is View.VISIBLE, while loading is true; only false turns it into
        // View.GONE.
        int loadingBarVisibility = 0;

        if ((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if (!loading) {
                    loadingBarVisibility = View.GONE;
                }
        }
        // 0xa means darkMode changed or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
                    this.headBinding.setDark(darkMode);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    this.loadingBar.setVisibility(loadingBarVisibility);
        }
        ViewDataBinding.executeBindingsOn(headBinding);
        // The stub's binding is null until the stub is inflated, so the error layout is bound only
        // after that.
        if(netErrorStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(netErrorStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): headBinding
        flag 1 (0x2L): darkMode
        flag 2 (0x4L): loading
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
