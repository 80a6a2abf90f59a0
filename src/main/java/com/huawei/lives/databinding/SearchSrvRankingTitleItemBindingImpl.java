/*
 * Binds the title row of a service ranking section: the card title and the more-link name come
 * from the item model's card info, and the row background comes from the view model. It uses the
 * same dirty-bit scheme as the ranked rows: 0x1 for the view model, 0x2 for the item model and 0x4
 * for invalidateAll. The setters record a bit and request a rebind, and executeBindings applies
 * only the values whose masks match. The constructor invalidates everything, so the first pass
 * sets both texts and the background.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.BR;

/**
 * Every bound view of this layout is held in a field declared here.
 */
public class SearchSrvRankingTitleItemBindingImpl extends SearchSrvRankingTitleItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Root row (slot 0), whose background comes from the view model.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Card title text.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    /**
     * More-link name text.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView mboundView3;
    // view holder for dirty flags.
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because all four views are found through binding tags.
        sViewsWithIds = null;
    }

    public SearchSrvRankingTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the tagged views, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SearchSrvRankingTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once each view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called after all fields are set, because the pass it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the -1 initial value, and it passes both masks tested in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is locked to match the setters' writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 283: item model id, 301: view model id
        if (283 == variableId) {
            // A wrong-typed value throws ClassCastException; an id that matches neither branch
            // returns false.
            setItemModel((com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel ItemModel) {
        // The item model gets no observer, so changes to its card info reach the views only when
        // it is set again or invalidated.
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(283);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Re-points the slot-0 observer to the new view model, or drops it for null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the view model; other slots return false.
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        // 0: the whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits that are set during the pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelCardInfoMoreLinkName = null;
        java.lang.String itemModelCardInfoTitle = null;
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelItemBackground = null;
        com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel itemModel = mItemModel;
        com.huawei.live.core.http.model.distribute.Card itemModelCardInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Card texts depend only on the item model, so they are read for bit 0x2 or 0x4.
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemModel != null) {
                    // read itemModel.getCardInfo()
                    itemModelCardInfo = itemModel.getCardInfo();
                }

                // A null item model or a null card leaves both texts null, which clears the two
                // text views.
                if (itemModelCardInfo != null) {
                    // read itemModel.getCardInfo().getTitle()
                    itemModelCardInfoTitle = itemModelCardInfo.getTitle();
                    // read itemModel.getCardInfo().getMoreLinkName()
                    itemModelCardInfoMoreLinkName = itemModelCardInfo.getMoreLinkName();
                }
            }
            // The background is recomputed on any bit, because it takes the item model as an
            // argument.
            if (viewModel != null) {
                // read viewModel.getItemBackground(itemModel)
                viewModelItemBackground = viewModel.getItemBackground(itemModel);
            }
        }
        // The background is written on any change, since both variables affect it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelItemBackground);
        }
        // The texts are written only when the item model changed or a full pass runs.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelCardInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemModelCardInfoMoreLinkName);
        }
    }
}
