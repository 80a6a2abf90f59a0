/*
 * Binds the service ranking list of the search guidance screen. The recycler view gets the view
 * model's ranking items, item binder, click handler and exposure handler, and its animations are
 * disabled on a full rebind. The view model itself is observed as local field 0 through
 * updateRegistration, while the ranking-items LiveData is local field 1. Setters and callbacks set
 * dirty bits and request a rebind, and executeBindings takes and clears them before reapplying the
 * recycler view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class SearchSrvRankingLayoutBindingImpl extends SearchSrvRankingLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1 viewModel, 0x2 rankingList, 0x8 full rebind
    public long dirtyFlags = -1;

    public SearchSrvRankingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are collected: index 0 is the ranking layout and index 1 the recycler
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SearchSrvRankingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 for the view model and id 1 for the ranking LiveData.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]
        );
        this.rankingLayout.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-rebind bit. It is inside the 0xb mask and is also the only bit that
            // reaches disableAnimations.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 186 is compared as a raw number and routes to the ranking flag, while the view model
        // id comes from BR. Any other id returns false.
        if (186 == variableId) {
            setShowRankingList((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchGuidAssociateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel) {
        // Registering first moves the observer from any previous view model to this one, or
        // removes it for null, so the model's later notifications arrive as local field 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is in the 0xb mask, so the next pass re-reads the handlers, binder and ranking
            // items from the new view model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setShowRankingList(boolean ShowRankingList) {
        this.mShowRankingList = ShowRankingList;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SearchGuidAssociateViewModel) object, fieldId);
            case 1 :
                return onRankingListChanged((SafeMutableLiveData<List<SearchGuideSrvRankingItemModel>>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(SearchGuidAssociateViewModel viewModel, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == BR._all) {
            // A whole-object notification from the view model marks 0x1, the same bit that
            // replacing it sets, so both lead to a full re-read.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRankingListChanged(SafeMutableLiveData<List<SearchGuideSrvRankingItemModel>> RankingList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during this pass schedule a
            // new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<List<SearchGuideSrvRankingItemModel>> RankingList = null;
        ExposureHandler viewModelRankingExposureHandler = null;
        SearchGuidAssociateViewModel viewModel = mViewModel;
        List RankingListGet = null;
        ItemBinder viewModelCreateSrvRankingBinder = null;
        ClickHandler viewModelRankingClickHandler = null;

        // 0xb combines view model 0x1, ranking list 0x2 and full rebind 0x8. With a null view
        // model, the list and every handler stay null.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.rankingClickHandler()
                viewModelRankingClickHandler = viewModel.rankingClickHandler();
                // read viewModel.rankingExposureHandler()
                viewModelRankingExposureHandler = viewModel.rankingExposureHandler();
                // read viewModel.createSrvRankingBinder()
                viewModelCreateSrvRankingBinder = viewModel.createSrvRankingBinder();
                // read viewModel.getRankingItems()
                RankingList = viewModel.getRankingItems();
            }
            // Re-registering on each pass keeps local field 1 pointed at the current view model's
            // ranking LiveData.
            updateLiveDataRegistration(1, RankingList);


            // read RankingList.getValue()
            RankingListGet = RankingList != null ? RankingList.getValue() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind, so it happens once per invalidateAll and not on every
            // list update.
            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The list, binder and click handler fill the leading slots and the exposure handler
            // the last; the remaining slots get null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView,
            RankingListGet, viewModelCreateSrvRankingBinder, viewModelRankingClickHandler,
            null, null, null,
            null, null, null,
            null, 0, null,
            null, null, null, viewModelRankingExposureHandler);
        }
    }
}
