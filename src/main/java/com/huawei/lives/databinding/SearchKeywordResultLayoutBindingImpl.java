/*
 * Drives the keyword result list from the view model. The view model supplies an item binder, a
 * click handler, two diff handlers and a LiveData list of direct search items, and the show-result
 * flag controls visibility. Setters and the observed LiveData set bits in mDirtyFlags, and
 * executeBindings snapshots those bits and rebinds only the affected parts. Because the item
 * LiveData is observed in slot 0, a new list value rebinds the adapter without any setter call.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.BR;

public class SearchKeywordResultLayoutBindingImpl extends SearchKeywordResultLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public SearchKeywordResultLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the root itself is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SearchKeywordResultLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 for the items LiveData and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.resultList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both masks, 0xb and 0xc. The first pass therefore sets
                // visibility, disables animations and binds the list.
                mDirtyFlags = 0x8L;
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
        // Both handled ids route to their matching setter, and any other id returns false.
        if (186 == variableId) {
            setShowResult((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowResult(boolean ShowResult) {
        this.mShowResult = ShowResult;
        synchronized(this) {
            // This sets only 0x4, which falls in mask 0xc alone, so changing the flag updates
            // visibility without touching the list adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Replacing the view model unregisters the old one from slot 1. Its LiveData in slot 0 is
        // swapped on the next executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDirectItems((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.model.DirectSearchItem>>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDirectItems(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.model.DirectSearchItem>> ViewModelDirectItems, int fieldId) {
        // LiveData emissions arrive as BR._all, so each new list value sets 0x1 and rebinds the
        // adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.util.List<com.huawei.lives.model.DirectSearchItem> viewModelDirectItemsGetValueJavaUtilListComHuaweiLivesModelDirectSearchItemNull = null;
        com.huawei.lives.widget.databinding.handler.ClickHandler viewModelDirectItemClickHandler = null;
        com.huawei.lives.widget.databinding.handler.DiffItemsHandler viewModelDirectItemsDiff = null;
        com.huawei.lives.widget.databinding.binder.ItemBinder viewModelCreateDirectItemBinder = null;
        com.huawei.lives.widget.databinding.handler.DiffContentsHandler viewModelDirectContentsDiff = null;
        com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.model.DirectSearchItem>> viewModelDirectItems = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showResult = mShowResult;
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        // 0xb is direct items (0x1), view model (0x2) and static (0x8). All five view model values
        // are fetched together under this mask.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelCreateDirectItemBinder = viewModel.createDirectItemBinder();
                viewModelDirectItemsDiff = viewModel.directItemsDiff();
                viewModelDirectContentsDiff = viewModel.directContentsDiff();
                viewModelDirectItems = viewModel.getDirectItems();
                viewModelDirectItemClickHandler = viewModel.directItemClickHandler();
            }
                // This runs even with a null view model; it then registers null, which drops any
                // earlier LiveData observer.
                updateLiveDataRegistration(0, viewModelDirectItems);
            if (viewModelDirectItems != null) {
                // The list stays null if the view model is null, if the LiveData is null or if the
                // LiveData has no value, and the adapter receives it as it is.
                viewModelDirectItemsGetValueJavaUtilListComHuaweiLivesModelDirectSearchItemNull = viewModelDirectItems.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is show result (0x4) or static (0x8). For example, after setShowResult(false)
            // the flags are 0x4, so only this call runs.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setInvisibleUnless(this.resultList, showResult);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only on the static bit, so animations are disabled once per invalidation
            // and not on each list change.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.resultList, 15);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Besides the list, only the binder, the click handler and the two diff handlers are
            // supplied. The other optional arguments are null, and the 0 is passed through
            // unchanged.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.resultList, viewModelDirectItemsGetValueJavaUtilListComHuaweiLivesModelDirectSearchItemNull,
                viewModelCreateDirectItemBinder,
                viewModelDirectItemClickHandler,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0, viewModelDirectItemsDiff,
                viewModelDirectContentsDiff, null, null,
                null);
        }
    }
    // dirty flags: 0x1 direct items, 0x2 view model, 0x4 show result, 0x8 static bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
