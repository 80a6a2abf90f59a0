/*
 * Concrete order list binding that maps fourteen slots of the inflated layout into typed view
 * fields and keeps slot 0 in its own field. It has no variables or observed data, so the rebind
 * cycle only maintains mDirtyFlags. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings resets it without touching any view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;

public class FragmentTabOrderListBindingImpl extends FragmentTabOrderListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 13 are found by view id. Slot 0 is not listed here; the constructor reads it
        // into mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_order_head_container, 1);
        sViewsWithIds.put(R.id.ll_nav_order_list_detail, 2);
        sViewsWithIds.put(R.id.ll_nav_order_list_detail_content, 3);
        sViewsWithIds.put(R.id.tv_old_detail_tip_left, 4);
        sViewsWithIds.put(R.id.tv_old_detail_tip, 5);
        sViewsWithIds.put(R.id.ll_not_login, 6);
        sViewsWithIds.put(R.id.tv_go_login, 7);
        sViewsWithIds.put(R.id.lives_common_empty_data, 8);
        sViewsWithIds.put(R.id.tv_old_detail_tip_empty_data_rel, 9);
        sViewsWithIds.put(R.id.tv_old_detail_tip_empty_data_left, 10);
        sViewsWithIds.put(R.id.tv_old_detail_tip_empty_data, 11);
        sViewsWithIds.put(R.id.order_list_view, 12);
        sViewsWithIds.put(R.id.bottom_tips, 13);
    }

    /**
     * The view in slot 0, kept here because the base class has no field for it; the constructor
     * clears its binding marker.
     */
    @NonNull
    public final RingLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentTabOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Fourteen slots: thirteen listed ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentTabOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, which differs from the slot
        // order (slot 13 comes first), so each index must match its parameter's role.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (EmuiHwRecyclerView) bindings[12]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (RingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since no variable or field can mark anything else dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (local field count 0), so there is never a change to
        // handle here.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push into views; clearing the flags makes hasPendingBindings return
        // false after a bind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
