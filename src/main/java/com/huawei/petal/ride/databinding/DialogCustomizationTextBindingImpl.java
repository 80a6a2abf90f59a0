/*
 * Binds a card-style dialog layout whose content container holds the include_btn_declare layout as
 * a nested binding. The constructor locates nine views, clears the tags of the two it tracks,
 * registers the nested binding and calls invalidateAll. Invalidation, pending checks, lifecycle
 * owner and executeBindings are each passed on to buttonBinding. A whole-binding change reported
 * by that nested binding sets bit 0x1. The two boolean variables are only stored in fields and are
 * not read when bindings execute.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.petal.ride.BR;

public class DialogCustomizationTextBindingImpl extends DialogCustomizationTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; slot 1, the content LinearLayout, holds one included layout,
        // include_btn_declare, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_btn_declare"},
            new int[] {2},
            new int[] {com.huawei.petal.ride.R.layout.include_btn_declare});
        // Views found by id rather than by binding tag, each mapped to its slot, 3 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.icon, 3);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.app_name, 4);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.content, 5);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.declare_text_lineare, 6);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.title_text, 7);
        sViewsWithIds.put(com.huawei.petal.ride.R.id.privacy_text, 8);
    }

    public DialogCustomizationTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a nine-element array, with slot 0
        // holding the root card view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogCustomizationTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the nested buttonBinding, so its change callbacks reach
        // onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.huawei.petal.ride.databinding.IncludeBtnDeclareBinding) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[7]
            );
        this.contentLayout.setTag(null);
        // Registers buttonBinding as a child, so its pending work is run through this binding's
        // executeBindings.
        setContainedBinding(this.buttonBinding);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        buttonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so this returns true if either level is
        // dirty.
        if (buttonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is unboxed, so a null or non-Boolean value throws instead of returning false;
        // ids other than isDark and darkMode return false.
        if (BR.isDark == variableId) {
            setTextEnabled((boolean) variable);
        }
        else if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextEnabled(boolean TextEnabled) {
        this.mConfirmEnabled = TextEnabled;
    }

    public void setDarkMode(boolean darkMode) {
        this.mCancelEnabled = darkMode;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtnDeclare((com.huawei.petal.ride.databinding.IncludeBtnDeclareBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeBtnDeclare(com.huawei.petal.ride.databinding.IncludeBtnDeclareBinding IncludeBtnDeclare, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and is reported as handled; changes
        // to single fields return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags, then runs the included layout's pending bindings, which is the
            // only binding work done here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttonBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
