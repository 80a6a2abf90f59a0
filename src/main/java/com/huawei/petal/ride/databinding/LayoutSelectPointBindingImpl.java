/*
 * Binds a SelectPointViewModel's LiveData values onto a select-point screen made of a title, a
 * close control, a RecyclerView of Site items and five ViewStub areas. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, re-reads only the LiveData whose bit is set (or whose mask takes in the
 * view-model bit 0x100 or the full-refresh bit 0x200), re-registers each LiveData in its local
 * slot and pushes the values into the views. onFieldChange maps slots 0 to 7 back to their bits,
 * so slot numbers must stay in step with the flag mapping at the end of the class.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.view.MapCustomDrawablesView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;

import java.util.List;

/**
 * Slots 0 to 7 are the observed LiveData fields; bit 8 marks a replaced view model and bit 9 a
 * full refresh, and bits 10 to 13 are derived during executeBindings from the empty and isDark
 * values.
 */
public class LayoutSelectPointBindingImpl extends LayoutSelectPointBinding  {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to positions in the bindings array; the five ids here land at indices 4 to 8,
     * which the second constructor wraps as ViewStubProxy instances.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poi_no_net, 4);
        sViewsWithIds.put(R.id.poi_loading, 5);
        sViewsWithIds.put(R.id.poi_net_unnormal, 6);
        sViewsWithIds.put(R.id.poi_no_per, 7);
        sViewsWithIds.put(R.id.poi_no_result, 8);
    }
    // property name list: TitleShow, IsDark, RemoveItemDecoration, SiteAdapter, AddItemDecoration, ListData, CloseClick, Empty

    public LayoutSelectPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 9 entries: indices 0 to 3 are cast to
        // the root layout, title text, drawables view and recycler view, and indices 4 to 8 are
        // the stubs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutSelectPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData slots, matching cases 0 to 7 in onFieldChange; each
        // ViewStub is wrapped so its later inflated binding can be reached through getBinding.
        super(bindingComponent, root, 8
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[8])
            , (ConstraintLayout) bindings[0]
            , (MapRecyclerView) bindings[3]
            , (MapCustomTextView) bindings[1]
            , (MapCustomDrawablesView) bindings[2]
            );
        // Each proxy is given this binding before any stub inflates, so the stub bindings reached
        // in executeBindings belong to this binding.
        this.searchStub.setContainingBinding(this);
        this.historyStub.setContainingBinding(this);
        this.recommendStub.setContainingBinding(this);
        this.emptyStub.setContainingBinding(this);
        this.errorStub.setContainingBinding(this);
        // Clears the binding tags the layout put on these four views now that they have been
        // mapped.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.drawablesView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x200 alone and schedules the first pass,
        // which reads every value because each mask in executeBindings includes 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other bits without loss, since 0x200 alone
                // already selects every block.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again whenever a setter
            // or LiveData callback sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false so the caller
        // knows nothing was applied, and an object of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SelectPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectPointViewModel ViewModel) {
        // Bit 0x100 is part of every mask in executeBindings, so a new view model, or null, makes
        // every LiveData be re-read and re-registered and every inflated stub receive it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class the change matters so it schedules a rebind, while unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleShow((MapMutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDark((MapMutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRemoveItemDecoration((MapMutableLiveData<RecyclerView.ItemDecoration>) object, fieldId);
            case 3 :
                return onChangeViewModelSiteAdapter((MapMutableLiveData<DataBoundListAdapter<Site, SiteItemBinding>>) object, fieldId);
            case 4 :
                return onChangeViewModelAddItemDecoration((MapMutableLiveData<RecyclerView.ItemDecoration>) object, fieldId);
            case 5 :
                return onChangeViewModelListData((MapMutableLiveData<List<Site>>) object, fieldId);
            case 6 :
                return onChangeViewModelCloseClick((MapMutableLiveData<View.OnClickListener>) object, fieldId);
            case 7 :
                return onChangeViewModelEmpty((MapMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitleShow(MapMutableLiveData<Integer> ViewModelTitleShow, int fieldId) {
        // LiveData changes arrive with BR._all, which sets bit 0x1 so the next pass re-reads
        // titleShow; any other field id leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsDark(MapMutableLiveData<Boolean> ViewModelIsDark, int fieldId) {
        // Bit 0x2 falls in the 0x382 mask, so a change of isDark also re-reads empty before the
        // background is chosen.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRemoveItemDecoration(MapMutableLiveData<RecyclerView.ItemDecoration> ViewModelRemoveItemDecoration, int fieldId) {
        // Bit 0x4 makes the next pass call bindRemoveItemDecoration with the current value.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSiteAdapter(MapMutableLiveData<DataBoundListAdapter<Site, SiteItemBinding>> ViewModelSiteAdapter, int fieldId) {
        // Bit 0x8 shares the 0x328 block with listData, so the adapter and the list are always
        // re-read and bound together.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddItemDecoration(MapMutableLiveData<RecyclerView.ItemDecoration> ViewModelAddItemDecoration, int fieldId) {
        // Bit 0x10 makes the next pass call bindAddItemDecoration with the current value.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelListData(MapMutableLiveData<List<Site>> ViewModelListData, int fieldId) {
        // Bit 0x20 shares the 0x328 block with siteAdapter, so a new list is bound through the
        // current adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCloseClick(MapMutableLiveData<View.OnClickListener> ViewModelCloseClick, int fieldId) {
        // Bit 0x40 makes the next pass set the current listener on the drawables view.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEmpty(MapMutableLiveData<Boolean> ViewModelEmpty, int fieldId) {
        // Bit 0x80 re-reads empty, which decides both whether isDark is read and whether the
        // recycler view gets a background.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so a change that arrives while views are being updated
        // sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleShow = 0;
        RecyclerView.ItemDecoration viewModelRemoveItemDecoration = null;
        DataBoundListAdapter<Site, SiteItemBinding> viewModelSiteAdapter = null;
        List<Site> viewModelListData = null;
        RecyclerView.ItemDecoration viewModelAddItemDecoration = null;
        View.OnClickListener viewModelCloseClick = null;
        boolean viewModelEmpty = false;
        Drawable viewModelIsDarkBackground = null;
        SelectPointViewModel viewModel = this.mViewModel;

        // 0x3ff covers bits 0 to 9; every later view update is gated by one of these bits, so when
        // none is set only the stub bindings are run.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 is the titleShow bit plus the view-model and full-refresh bits; the blocks
            // below follow the same pattern with their own bit.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Integer> viewModelTitleShowGetValue = null;
                if (viewModel != null) {
                    // read viewModel.titleShow
                    viewModelTitleShowGetValue = viewModel.titleShow;
                }
                // Registering slot 0 moves the observer onto the current LiveData, or drops it
                // when there is no view model, so later changes reach onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelTitleShowGetValue);
                // safeUnbox turns a null value into 0, so with no view model or no value the title
                // gets visibility 0, which is View.VISIBLE; the number is passed straight to
                // setVisibility.
                viewModelTitleShow = ViewDataBinding.safeUnbox(viewModelTitleShowGetValue != null ? viewModelTitleShowGetValue.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<RecyclerView.ItemDecoration> viewModelRemoveItemDecorationGetValue = null;
                if (viewModel != null) {
                    // read viewModel.removeItemDecoration
                    viewModelRemoveItemDecorationGetValue = viewModel.removeItemDecoration;
                }
                updateLiveDataRegistration(2, viewModelRemoveItemDecorationGetValue);
                if (viewModelRemoveItemDecorationGetValue != null) {
                    viewModelRemoveItemDecoration = viewModelRemoveItemDecorationGetValue.getValue();
                }
            }
            // Either bit 0x8 or 0x20 re-reads both LiveData, since bindAdapter takes the adapter
            // and the list in one call.
            if ((dirtyFlags & 0x328L) != 0) {
                LiveData<DataBoundListAdapter<Site, SiteItemBinding>> viewModelSiteAdapterGetValue = null;
                LiveData<List<Site>> viewModelListDataGetValue = null;
                if (viewModel != null) {
                    // read viewModel.siteAdapter and viewModel.listData
                    viewModelSiteAdapterGetValue = viewModel.siteAdapter;
                    viewModelListDataGetValue = viewModel.listData;
                }
                updateLiveDataRegistration(3, viewModelSiteAdapterGetValue);
                updateLiveDataRegistration(5, viewModelListDataGetValue);
                if (viewModelSiteAdapterGetValue != null) {
                    viewModelSiteAdapter = viewModelSiteAdapterGetValue.getValue();
                }
                if (viewModelListDataGetValue != null) {
                    viewModelListData = viewModelListDataGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<RecyclerView.ItemDecoration> viewModelAddItemDecorationGetValue = null;
                if (viewModel != null) {
                    // read viewModel.addItemDecoration
                    viewModelAddItemDecorationGetValue = viewModel.addItemDecoration;
                }
                updateLiveDataRegistration(4, viewModelAddItemDecorationGetValue);
                if (viewModelAddItemDecorationGetValue != null) {
                    viewModelAddItemDecoration = viewModelAddItemDecorationGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<View.OnClickListener> viewModelCloseClickGetValue = null;
                if (viewModel != null) {
                    // read viewModel.closeClick
                    viewModelCloseClickGetValue = viewModel.closeClick;
                }
                updateLiveDataRegistration(6, viewModelCloseClickGetValue);
                if (viewModelCloseClickGetValue != null) {
                    viewModelCloseClick = viewModelCloseClickGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x382L) != 0) {
                LiveData<Boolean> viewModelEmptyGetValue = null;
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmptyGetValue = viewModel.empty;
                }
                updateLiveDataRegistration(7, viewModelEmptyGetValue);
                // A null empty value unboxes to false and is treated as a non-empty list.
                viewModelEmpty = ViewDataBinding.safeUnbox(viewModelEmptyGetValue != null ? viewModelEmptyGetValue.getValue() : null);
                if (viewModelEmpty) {
                    // The derived bit 0x400 (empty is false) is what gates the isDark read that
                    // follows.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // the isDark background is only needed when the list is not empty
        if ((dirtyFlags & 0x400L) != 0) {
            // Because this block depends on 0x400, isDark is read and registered in slot 1 only
            // when empty was just read as false; while empty is true slot 1 is not updated.
            LiveData<Boolean> viewModelIsDarkGetValue = null;
            if (viewModel != null) {
                // read viewModel.isDark
                viewModelIsDarkGetValue = viewModel.isDark;
            }
            updateLiveDataRegistration(1, viewModelIsDarkGetValue);
            boolean viewModelIsDark = ViewDataBinding.safeUnbox(viewModelIsDarkGetValue != null ? viewModelIsDarkGetValue.getValue() : null);
            if (viewModelIsDark) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            // isDark true gives hos_card_bg_dark, and false or null gives hos_card_bg, loaded
            // through the recycler view's context.
            viewModelIsDarkBackground = AppCompatResources.getDrawable(recyclerView.getContext(), viewModelIsDark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        }
        // Example: empty turns true, so bit 0x80 is set, 0x400 is not, and the value is null, so
        // setBackground below clears the recycler view's background; with empty false the card
        // drawable chosen above is used.
        Drawable recyclerViewBackground = ((dirtyFlags & 0x382L) != 0 && !viewModelEmpty) ? viewModelIsDarkBackground : null;
        // On a new view model or a full refresh, the current view model is handed to each stub
        // already inflated; stubs not yet inflated are skipped here.
        if ((dirtyFlags & 0x300L) != 0) {
                if (this.searchStub.isInflated()) {
                    ViewDataBinding stubVariable = this.searchStub.getBinding();
                                stubVariable.setVariable(BR.viewModel, viewModel);
                }
                if (this.historyStub.isInflated()) {
                    ViewDataBinding stubVariable_1 = this.historyStub.getBinding();
                                stubVariable_1.setVariable(BR.viewModel, viewModel);
                }
                if (this.recommendStub.isInflated()) {
                    ViewDataBinding stubVariable_2 = this.recommendStub.getBinding();
                                stubVariable_2.setVariable(BR.viewModel, viewModel);
                }
                if (this.emptyStub.isInflated()) {
                    ViewDataBinding stubVariable_3 = this.emptyStub.getBinding();
                                stubVariable_3.setVariable(BR.viewModel, viewModel);
                }
                if (this.errorStub.isInflated()) {
                    ViewDataBinding stubVariable_4 = this.errorStub.getBinding();
                                stubVariable_4.setVariable(BR.viewModel, viewModel);
                }
        }
        if ((dirtyFlags & 0x382L) != 0) {
            ViewBindingAdapter.setBackground(this.recyclerView, recyclerViewBackground);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The value is null when there is no view model or the LiveData holds nothing.
            SearchResultBindingAdapter.bindAddItemDecoration(this.recyclerView, viewModelAddItemDecoration);
        }
        // Only invalidateAll sets 0x200, so these fixed recycler settings are applied on the first
        // pass and after a full invalidate, never on ordinary value changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.recyclerView.setDisableAnimations(true);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            SearchResultBindingAdapter.bindRemoveItemDecoration(this.recyclerView, viewModelRemoveItemDecoration);
        }
        if ((dirtyFlags & 0x328L) != 0) {
            RecyclerViewBindingAdapter.bindAdapter(this.recyclerView, viewModelSiteAdapter, viewModelListData, false, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.titleText.setVisibility(viewModelTitleShow);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // A null closeClick value removes the drawables view's click listener.
            this.drawablesView.setOnClickListener(viewModelCloseClick);
        }
            // These run on every pass regardless of flags, so each inflated stub's binding applies
            // its own pending changes, including a view model just handed over, in the same pass.
            if (this.searchStub.getBinding() != null) {
                executeBindingsOn(this.searchStub.getBinding());
            }
            if (this.historyStub.getBinding() != null) {
                executeBindingsOn(this.historyStub.getBinding());
            }
            if (this.recommendStub.getBinding() != null) {
                executeBindingsOn(this.recommendStub.getBinding());
            }
            if (this.emptyStub.getBinding() != null) {
                executeBindingsOn(this.emptyStub.getBinding());
            }
            if (this.errorStub.getBinding() != null) {
                executeBindingsOn(this.errorStub.getBinding());
            }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleShow
        flag 1 (0x2L): viewModel.isDark
        flag 2 (0x4L): viewModel.removeItemDecoration
        flag 3 (0x8L): viewModel.siteAdapter
        flag 4 (0x10L): viewModel.addItemDecoration
        flag 5 (0x20L): viewModel.listData
        flag 6 (0x40L): viewModel.closeClick
        flag 7 (0x80L): viewModel.empty
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.empty is false
        flag 11 (0x800L): viewModel.empty is true
        flag 12 (0x1000L): viewModel.isDark is false
        flag 13 (0x2000L): viewModel.isDark is true
    flag mapping end*/
}
