/*
 * Concrete binding for the rebate summary card: it finds the five views by id, hands them to the
 * base class and keeps the root card. It observes nothing, so its dirty-flag cycle only records
 * that a pass is pending and then clears it.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;

public class ActivityRebateRebateInfoItemLayoutBindingImpl extends ActivityRebateRebateInfoItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 1 to 5 and slot 0 is the root card, so mapBindings needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waiting_amount_name, 1);
        sViewsWithIds.put(R.id.waiting_amount, 2);
        sViewsWithIds.put(R.id.cashable_amount, 3);
        sViewsWithIds.put(R.id.cashed_amount, 4);
        sViewsWithIds.put(R.id.rebate_button, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EmuiHwAdvancedCardView rootCard;

    public ActivityRebateRebateInfoItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityRebateRebateInfoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order: cashable is 3, cashed 4, button 5,
        // waiting 2 and the waiting label 1. The local field count is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (EmuiButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootCard = (EmuiHwAdvancedCardView) bindings[0];
        // Clears the tag that mapBindings matched the root card by.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 marks the one pending pass; there are no other flags.
            mDirtyFlags = 0x1L;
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
    /**
     * Accepts every id and stores nothing, since this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no values to apply; the pass only clears the pending bit so that
     * hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
