/*
 * Binds the payment screen to one dark-mode flag, which selects the secondary text colour of the
 * description text and the header's dark style. setDarkMode stores the flag, sets a dirty bit and
 * requests a rebind. executeBindings then clears the bits, applies the colour and header style
 * when needed, and runs the header's own bindings on every pass.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentPaymentBindingImpl extends FragmentPaymentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The root at slot 0 holds the header include at slot 2, and the
        // four views found by id take slots 3 to 6. The description text at slot 1 has no id
        // entry, so mapBindings places it by its layout tag.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"setting_public_head"},
            new int[] {2},
            new int[] {R.layout.setting_public_head});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pay_password_free_payment_safe, 3);
        sViewsWithIds.put(R.id.pay_prepayment_to_opening, 4);
        sViewsWithIds.put(R.id.pay_prepayment_fare_content, 5);
        sViewsWithIds.put(R.id.pay_to_pay, 6);
    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bits: 0x1 header changed, 0x2 dark mode, 0x4 full refresh. The value starts at -1, and the
     * constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[2]
            );
        // Only the root and the description text were placed by tag, so only their tags are
        // cleared; the views found by id are left as found.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payDescriptionText.setTag(null);
        setContainedBinding(this.publicHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing, so 0x4 is the only own bit left and
                // the next pass reapplies the colour.
                mDirtyFlags = 0x4L;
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
        // Only BR.h0 is accepted here, as the dark-mode flag; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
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
        switch (localFieldId) {
            case 0 :
                return onChangePublicHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePublicHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding binding, int fieldId) {
        // Only property BR._all of the header marks bit 0x1. Returning true reports that the change
        // was handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setDarkMode(boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a setDarkMode call made during the
        // pass is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDarkMode = this.isDarkMode;
        int colorValueOfPayDescriptionTextGetContextIsDarkModeHosTextColorSecondaryDarkElseHosTextColorSecondary = 0;

        // Mask 0x6 means dark mode or full refresh, so a header-only change (0x1) skips the colour
        // work and only reruns the header. Example: setDarkMode(true) gives 0x2, so the colour
        // comes from hos_text_color_secondary_dark.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        if(isDarkMode) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }

            // getColorFromResource resolves the colour id through the description text's own
            // context.
            colorValueOfPayDescriptionTextGetContextIsDarkModeHosTextColorSecondaryDarkElseHosTextColorSecondary = androidx.databinding.ViewDataBinding.getColorFromResource(this.payDescriptionText, isDarkMode ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.payDescriptionText.setTextColor(colorValueOfPayDescriptionTextGetContextIsDarkModeHosTextColorSecondaryDarkElseHosTextColorSecondary);
            this.publicHead.setDark(isDarkMode);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(publicHead);
    }
}
