/*
 * Fills the single-category fragment's recycler view with one of two lists from the view model:
 * the public service list when the single type equals 2, otherwise the direct service list. Three
 * LiveData values are observed, as local ids 0 (public list), 1 (single type) and 2 (direct list),
 * and each callback marks its dirty bit and requests a rebind. executeBindings takes and clears
 * the bits and reads the single type first. It then reads and registers only the list that type
 * selects, and hands it to the recycler adapter along with the view model's item binder, click
 * handler and exposure handler.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class SearchSingleCategoryFragmentBindingImpl extends SearchSingleCategoryFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1 publicServiceList, 0x2 singleType, 0x4 directServiceList, 0x8 viewModel, 0x10 full rebind
    public long dirtyFlags = -1;

    public SearchSingleCategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are collected: index 0 is the refresh layout and index 1 the recycler
        // view, as the casts in the next constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SearchSingleCategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields cover ids 0 to 2, which the LiveData registrations below use. The views
        // go to the base constructor, which stores them in its final fields.
        super(bindingComponent, root, 3
            , (CustomRecyclerView) bindings[1]
            , (HwSmartRefreshLayout) bindings[0]
        );
        this.recyclerView.setTag(null);
        // These views are read from the base class fields, which the super call has already
        // assigned.
        this.refreshLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is the full-rebind bit 0x10, which lies inside 0x1f, so the first pass picks a
            // list and binds the recycler view.
            dirtyFlags = 16;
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
        // Only the viewModel id is handled; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 lies inside 0x1f, so a new view model makes the next pass re-read its handlers,
            // its single type and the chosen list.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the registrations in executeBindings: 0 is the public list, 1 the
        // single type and 2 the direct list.
        switch (localFieldId) {
            case 0 :
                return onPublicServiceListChanged((SafeMutableLiveData<List<SearchResultModel>>) object, fieldId);
            case 1 :
                return onSingleTypeChanged((SafeMutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onDirectServiceListChanged((SafeMutableLiveData<List<SearchResultModel>>) object, fieldId);
        }
        return false;
    }
    public final boolean onPublicServiceListChanged(SafeMutableLiveData<List<SearchResultModel>> PublicServiceList, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSingleTypeChanged(SafeMutableLiveData<Integer> SingleType, int fieldId) {
        // A single-type change marks 0x2, which is inside 0x1f, so the choice between the two
        // lists is redone on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDirectServiceListChanged(SafeMutableLiveData<List<SearchResultModel>> DirectServiceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so updates during binding
            // schedule another pass instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean SingleTypeGETVALUEequalsSEARCHTYPEJavaLangInteger2SEARCHTYPECOMPLEX = false;
        SearchResultViewModel viewModel = mViewModel;
        Integer SingleType = null;
        ClickHandler viewModelSearchResultModelClickHandler = null;
        ItemBinder viewModelSearchSingleItemViewBinder = null;
        ExposureHandler viewModelDealSingleMiddlePlatformEventData = null;
        List PublicServiceListGet = null;
        List DirectServiceListGetVALUESinglePartTwoViewBinderSinglePartClickHandlerSingleExposureHandlerVALUESinglePartPublicServiceListGetDirectServiceListOrPublicServiceList = null;
        List PublicServiceListGetDirectServiceListOrPublicServiceList = null;
        LiveData<List<SearchResultModel>> PublicServiceList = null;
        LiveData<List<SearchResultModel>> DirectServiceList = null;
        LiveData<Integer> SingleType1 = null;

        // All five input bits lead here, so any change re-reads the view model's handlers and the
        // single type.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                // read viewModel.searchResultModelClickHandler()
                viewModelSearchResultModelClickHandler = viewModel.searchResultModelClickHandler();
                // read viewModel.getSingleType()
                SingleType1 = viewModel.getSingleType();
                // read viewModel.searchSingleItemViewBinder()
                viewModelSearchSingleItemViewBinder = viewModel.searchSingleItemViewBinder();
                // read viewModel.dealSingleMiddlePlatformEventData()
                viewModelDealSingleMiddlePlatformEventData = viewModel.dealSingleMiddlePlatformEventData();
            }
            // The single type is local field 1. Re-registering moves the observer to the current
            // view model's LiveData, and null unregisters it.
            updateLiveDataRegistration(1, SingleType1);


            // read SingleType.getValue()
            SingleType = SingleType1 != null ? SingleType1.getValue() : null;


            // single type 2 shows the public service list, any other the direct service list
            SingleTypeGETVALUEequalsSEARCHTYPEJavaLangInteger2SEARCHTYPECOMPLEX = ViewDataBinding.safeUnbox(SingleType) == 2;
            // Example: a null single type unboxes to 0, which is not 2, so 0x20 is added and the
            // direct list is read. A value of 2 adds 0x40, and the public list is read instead.
            if((dirtyFlags & 0x1fL) != 0) {
                if(SingleTypeGETVALUEequalsSEARCHTYPEJavaLangInteger2SEARCHTYPECOMPLEX) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Only the branch chosen above runs, so a single pass reads and registers just one of the
        // two lists.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPublicServiceResultList()
                PublicServiceList = viewModel.getPublicServiceResultList();
            }
            // The public list is local field 0, matching onPublicServiceListChanged.
            updateLiveDataRegistration(0, PublicServiceList);


            // read PublicServiceList.getValue()
            PublicServiceListGet = PublicServiceList != null ? PublicServiceList.getValue() : null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDirectServiceResultList()
                DirectServiceList = viewModel.getDirectServiceResultList();
            }
            // The direct list is local field 2, matching onDirectServiceListChanged.
            updateLiveDataRegistration(2, DirectServiceList);


            // read DirectServiceList.getValue()
            DirectServiceListGetVALUESinglePartTwoViewBinderSinglePartClickHandlerSingleExposureHandlerVALUESinglePartPublicServiceListGetDirectServiceListOrPublicServiceList = DirectServiceList != null ? DirectServiceList.getValue() : null;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // The branch not taken leaves its list variable null, so the selection reuses the same
            // boolean that picked the branch.
            PublicServiceListGetDirectServiceListOrPublicServiceList = (SingleTypeGETVALUEequalsSEARCHTYPEJavaLangInteger2SEARCHTYPECOMPLEX ? PublicServiceListGet : DirectServiceListGetVALUESinglePartTwoViewBinderSinglePartClickHandlerSingleExposureHandlerVALUESinglePartPublicServiceListGetDirectServiceListOrPublicServiceList);
        }

        if ((dirtyFlags & 0x1fL) != 0) {

            // The chosen list, item binder and click handler go in the leading slots and the
            // exposure handler in the last; the other slots get null or 0. With no view model, the
            // list and every handler are null.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView,
            PublicServiceListGetDirectServiceListOrPublicServiceList, viewModelSearchSingleItemViewBinder, viewModelSearchResultModelClickHandler,
            null, null, null,
            null, null, null,
            null, 0, null,
            null, null, null, viewModelDealSingleMiddlePlatformEventData);
        }
    }
}
