/*
 * Binds one rebate goods row by passing its root item view and the current goods data to
 * RebateGoodsViewModel.bindItem. A static ID map gives each of sixteen child views a fixed slot
 * from 1 to 16, slot 0 holds the root, and the constructor casts those slots into the base class
 * fields. setData sets bit 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings
 * calls bindItem when either bit is set. setViewModel stores the view model without touching the
 * dirty flags.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.RebateGoodsViewModel;

public class RebateGoodsListItemBindingImpl extends RebateGoodsListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot must match the index cast in the constructor. For example, coupon_view is slot
        // 9 and reaches the base class as couponView through bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_ic, 1);
        sViewsWithIds.put(R.id.cp_icon_name, 2);
        sViewsWithIds.put(R.id.cp_icon, 3);
        sViewsWithIds.put(R.id.cp_name, 4);
        sViewsWithIds.put(R.id.tv_goods_desc, 5);
        sViewsWithIds.put(R.id.rebate_count_view_root, 6);
        sViewsWithIds.put(R.id.rebate_count_view, 7);
        sViewsWithIds.put(R.id.rebate_count, 8);
        sViewsWithIds.put(R.id.coupon_view, 9);
        sViewsWithIds.put(R.id.tag_view, 10);
        sViewsWithIds.put(R.id.tag_view_second, 11);
        sViewsWithIds.put(R.id.currency_discount, 12);
        sViewsWithIds.put(R.id.discount_price, 13);
        sViewsWithIds.put(R.id.sub_price, 14);
        sViewsWithIds.put(R.id.sale_count, 15);
        sViewsWithIds.put(R.id.store_name, 16);
    }

    /**
     * Sets bit 0x1 and notifies under ID 252, the same ID that setVariable routes here. A null
     * value is stored and later passed to bindItem as is.
     */
    public void setData(@Nullable com.huawei.live.core.http.model.SearchRebateGoodsData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    /**
     * Starts at -1 and is reset to 0x4 by the constructor's invalidateAll. executeBindings clears
     * it under the lock.
     */
    public long mDirtyFlags = -1L;

    public RebateGoodsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root item view at 0 plus the sixteen IDs from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public RebateGoodsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[12]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.lives.widget.SearchRebateGoodsItemView) bindings[0]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[15]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[16]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[14]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[10]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[11]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            );
        // The root is the one view whose tag is cleared; the children are located by ID.
        this.goodsItemView.setTag(null);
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
        // ID 252 goes to setData and 237 to setViewModel; any other ID returns false.
        if (252 == variableId) {
            setData((com.huawei.live.core.http.model.SearchRebateGoodsData) variable);
        }
        else if (237 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.RebateGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RebateGoodsViewModel viewModel) {
        // Unlike setData, this sets no dirty bit and requests no rebind, so changing the view
        // model alone does not run executeBindings.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.live.core.http.model.SearchRebateGoodsData Data = mData;
        // The 0x5 mask covers a data change (0x1) and a full invalidation (0x4). For example,
        // after setData the flags are 0x1, and 0x1 & 0x5 is nonzero, so bindItem runs with the new
        // data.
        if ((dirtyFlags & 0x5L) != 0) {
            com.huawei.lives.viewmodel.RebateGoodsViewModel.bindItem(this.goodsItemView, Data);
        }
    }
}
