/*
 * Binds the order list screen from three booleans. Dark mode picks the action button background
 * and the header style, isShowingList shows or hides the list and the action button, and isLoading
 * shows or hides the progress bar. Setters OR a bit into mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and touches only views whose input changed. The header
 * include, and any stub that has been inflated, run their own bindings at the end of every pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentOrderListBindingImpl extends FragmentOrderListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The root at slot 0 holds the header include at slot 4, and the
        // two ViewStubs found by id take slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"setting_public_head"},
            new int[] {4},
            new int[] {R.layout.setting_public_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.net_error_layout, 5);
        sViewsWithIds.put(R.id.no_data_layout, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MapCustomProgressBar progressBar;
    /**
     * Bits: 0x1 header changed, 0x2 dark mode, 0x4 isShowingList, 0x8 isLoading, 0x10 full
     * refresh. The constructor's invalidateAll replaces the initial -1 with 0x10, which every mask
     * in executeBindings includes.
     */
    public long mDirtyFlags = -1L;

    public FragmentOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 0 root, 1 list, 2 progress bar, 3 action button, 4 header, 5 and 6 the
        // stubs. Each stub is wrapped in a ViewStubProxy so it can be inflated later.
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapCustomButton) bindings[3]
            , (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[1]
            );
        this.actionButton.setTag(null);
        setContainedBinding(this.publicHead);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[2];
        this.progressBar.setTag(null);
        // Attaching the proxies to this binding means that, once a stub is inflated, its binding
        // is created with this binding's component and can be reached through getBinding.
        this.netErrorLayout.setContainingBinding(this);
        this.noDataLayout.setContainingBinding(this);
        this.orderList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This sets exactly 0x10, so the next pass recomputes every view. The header keeps its own
        // flags, so it is invalidated separately.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        publicHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Here h0 maps to isDarkMode, showingList to isShowingList and E0 to isLoading. The short
        // ids map to different fields in other bindings.
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.showingList == variableId) {
            setShowingList((boolean) variable);
        }
        else if (BR.E0 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        publicHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the one observed local field, holds the header. Only its BR._all change marks
        // bit 0x1; no mask reads that bit, so it only makes a pass pending.
        switch (localFieldId) {
            case 0 :
                return onChangePublicHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePublicHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The parent does not declare this setter, so it is reached only through this class or through
     * setVariable with BR.h0.
     */
    public void setDarkMode(boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setShowingList(boolean isShowingList) {
        this.isShowingList = isShowingList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showingList);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.E0);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDarkMode = this.isDarkMode;

        android.graphics.drawable.Drawable valueOfViewAppCompatResourcesGetDrawableActionButtonGetContextBtnStyleFilletedDarkElseBtnStyleFilletedLight = null;
        boolean isShowingList = this.isShowingList;
        boolean isLoading = this.isLoading;

        // Example: setDarkMode(true) alone leaves 0x2. Only this block and the background and
        // header writes run, loading btn_style_filleted_dark, and the list and progress visibility
        // are left untouched.
        if ((dirtyFlags & 0x12L) != 0) {
                if ((dirtyFlags & 0x12L) != 0) {
                        if(isDarkMode) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
            valueOfViewAppCompatResourcesGetDrawableActionButtonGetContextBtnStyleFilletedDarkElseBtnStyleFilletedLight = AppCompatResources.getDrawable(this.actionButton.getContext(), isDarkMode ? R.drawable.btn_style_filleted_dark : R.drawable.btn_style_filleted_light);
        }

        boolean viewVISIBLE2 = false;
        if ((dirtyFlags & 0x14L) != 0) {

                    // read isShowingList ? View.VISIBLE : View.GONE
            viewVISIBLE2 = ((dirtyFlags & 0x14L) != 0) ? (isShowingList) ? true : false : false;
                if ((dirtyFlags & 0x14L) != 0) {
                        if(isShowingList) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }


        }

        boolean viewGONE2 = false;
        if ((dirtyFlags & 0x18L) != 0) {

                    // read isLoading ? View.VISIBLE : View.GONE
            viewGONE2 = ((dirtyFlags & 0x18L) != 0) ? (isLoading) ? true : false : false;
                if ((dirtyFlags & 0x18L) != 0) {
                        if(isLoading) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }


        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, valueOfViewAppCompatResourcesGetDrawableActionButtonGetContextBtnStyleFilletedDarkElseBtnStyleFilletedLight);
            this.publicHead.setDark(isDarkMode);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The action button and the list are driven by the same flag here, so they are
                // shown or hidden together.
                this.actionButton.setVisibility(viewVISIBLE2 ? View.VISIBLE : View.GONE);
                this.orderList.setVisibility(viewVISIBLE2 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.progressBar.setVisibility(viewGONE2 ? View.VISIBLE : View.GONE);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(publicHead);
        // A stub that has not been inflated has no binding, so it is skipped; the header include
        // runs on every pass.
        if (this.netErrorLayout.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.netErrorLayout.getBinding());
        }
        if (this.noDataLayout.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.noDataLayout.getBinding());
        }
    }
}
