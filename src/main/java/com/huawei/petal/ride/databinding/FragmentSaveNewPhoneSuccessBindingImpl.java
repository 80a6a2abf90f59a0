/*
 * Implements the save-success binding. setEnabled records the flag, sets bit 0x2 and requests a
 * rebind; executeBindings then turns the flag into the action button's background drawable and the
 * header's dark setting. The included header is linked, invalidated, given the lifecycle owner,
 * watched for whole-object changes and rebound at the end of every pass. Mask bits: 0x1 header,
 * 0x2 enabled, 0x4 full rebind.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentSaveNewPhoneSuccessBindingImpl extends FragmentSaveNewPhoneSuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, actionButton at 1, and the setting_public_head include
        // inside the root at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"setting_public_head"}, new int[]{2}, new int[]{R.layout.setting_public_head});
        // No view is bound by id alone, so the table of id-only views is empty.
        sViewsWithIds = null;
    }

    public long mDirtyFlags;

    @NonNull
    public final LinearLayout mboundView0;

    public FragmentSaveNewPhoneSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentSaveNewPhoneSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (MapTextView) bindings[1],
            (SettingPublicHeadBinding) bindings[2]);

        // All bits start set, so the binding counts as fully dirty until invalidateAll sets the
        // mask to 0x4.
        mDirtyFlags = -1L;

        this.actionButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.publicHead);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x6 check, so a full rebind applies the background and the header
            // theme even if setEnabled was never called, using the field's default of false.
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
        // Taken and cleared under the lock, so bits set by a setter running at the same time
        // remain for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = this.mEnabled;
        Drawable background = null;

        if((dirtyFlags & 0x6L) != 0) {



                // Bits 0x8 and 0x10 record the chosen branch on this local copy only; nothing
                // reads them afterwards.
                if((dirtyFlags & 0x6L) != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // Example: enabled true picks travel_car_model_model_item_bg_none_dark, and false
                // picks travel_del_contact_btn; both are loaded against the button's context.
                background = AppCompatResources.getDrawable(this.actionButton.getContext(), enabled ? R.drawable.travel_car_model_model_item_bg_none_dark : R.drawable.travel_del_contact_btn);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, background);
            // The header's dark flag follows the same enabled value.
            this.publicHead.setDark(enabled);
        }
        // The header pass runs on every call, whatever bits were set.
        executeBindingsOn(publicHead);
    }
}
