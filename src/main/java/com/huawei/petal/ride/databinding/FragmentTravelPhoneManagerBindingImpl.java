/*
 * Binds the phone-manager layout: a progress bar shown only while processing, an order frame and a
 * network-error stub. setProcessing sets dirty bit 0x2 and invalidateAll sets 0x4. executeBindings
 * reacts to either bit, then runs the stub's own binding once the stub has been inflated.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelPhoneManagerBindingImpl extends FragmentTravelPhoneManagerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_order_parent, 2);
        sViewsWithIds.put(R.id.net_error_layout, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomProgressBar mboundView1;

    public FragmentTravelPhoneManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentTravelPhoneManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a raw ViewStub; wrapping it in ViewStubProxy lets this binding find the
        // inflated layout and its binding later.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        // Gives the proxy this binding as its container, so the stub's layout, once inflated, is
        // bound with this binding's component.
        this.netErrorStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setHasError((boolean) variable);
        }
        else if (BR.processing == variableId) {
            setProcessing((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasError(boolean HasError) {
        this.mHasError = HasError;
    }
    public void setProcessing(boolean Processing) {
        // Sets bit 0x2, which executeBindings tests together with the invalidateAll bit 0x4.
        this.mProcessing = Processing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.processing);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Processing = mProcessing;
        int ModelProcessingViewGONEViewVISIBLE = 0;

        // The mask 0x6 means a processing change or a full invalidation. Processing true gives 0
        // (View.VISIBLE) and false gives 8 (View.GONE).
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (Processing) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (Processing) {
                    ModelProcessingViewGONEViewVISIBLE = 0;
            }
            else {
                    ModelProcessingViewGONEViewVISIBLE = 8;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(ModelProcessingViewGONEViewVISIBLE);
        }
        // getBinding stays null until the stub is inflated; after that, its pending bindings run
        // in the same pass as this one.
        if (netErrorStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(netErrorStub.getBinding());
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
