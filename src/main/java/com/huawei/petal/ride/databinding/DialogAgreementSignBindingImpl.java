/*
 * Binds an agreement dialog whose root is a card view with five child views located by id. Nothing
 * is rendered from data. setAgreed only stores the flag, and executeBindings only clears the
 * pending bits.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class DialogAgreementSignBindingImpl extends DialogAgreementSignBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, slots 1 to 5. Slot 0 is the root card
        // view.
        sViewsWithIds.put(R.id.tvPart1, 1);
        sViewsWithIds.put(R.id.part2, 2);
        sViewsWithIds.put(R.id.part3, 3);
        sViewsWithIds.put(R.id.disagree, 4);
        sViewsWithIds.put(R.id.agree, 5);
    }

    public DialogAgreementSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots. The superclass receives agree from slot 5, the card from slot
        // 0, disagree from slot 4, and the part texts from slots 2, 3 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogAgreementSignBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapCustomCardView) bindings[0]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
        );
        // Only the root carries a binding tag. The five children were found by id and need no
        // clearing.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is this binding's full-rebind bit. executeBindings clears it without testing it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionEnabled == variableId) {
            // BR.actionEnabled maps to setAgreed. An unknown id returns false. A null value throws
            // NullPointerException when it is unboxed.
            setAgreed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgreed(boolean Agreed) {
        // Assigns the field only. No dirty bit is set, so no view changes.
        this.mAgreed = Agreed;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the pass just resets the flags so hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
