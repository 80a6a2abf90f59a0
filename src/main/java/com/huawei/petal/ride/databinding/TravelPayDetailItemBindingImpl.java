/*
 * Locates the views of the price detail row and tracks only a full-rebind bit, because the layout
 * binds no variables. Construction maps six slots, clears the root tag, tags the root with the
 * binding and calls invalidateAll. The resulting executeBindings pass only clears the mask, so the
 * views keep whatever callers set on them.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class TravelPayDetailItemBindingImpl extends TravelPayDetailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each of the five child views is found by its id; mapBindings locates slot 0, the root
     * LinearLayout, without an entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.priceItemName, 1);
        sViewsWithIds.put(R.id.priceItemAccount, 2);
        sViewsWithIds.put(R.id.priceItemAccountMinus, 3);
        sViewsWithIds.put(R.id.travel_estimate_check_rule_ll, 4);
        sViewsWithIds.put(R.id.travel_estimate_check_rule, 5);
    }

    public TravelPayDetailItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // There are no expressions to evaluate; clearing the mask is what makes hasPendingBindings
        // return false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this class uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since there are no variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TravelPayDetailItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots map as 2 account, 3 account minus, 1 name, 5 rule text and 4 rule layout, matching
        // sViewsWithIds.
        super(dataBindingComponent, view, 0, (MapCustomTextView) bindings[2], (HwTextView) bindings[3], (MapCustomTextView) bindings[1], (MapCustomTextView) bindings[5], (LinearLayout) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
