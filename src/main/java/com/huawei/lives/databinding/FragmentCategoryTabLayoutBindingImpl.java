/*
 * Binds a category tab layout to a CategoryTabFragmentViewModel. A root frame holds a relative
 * layout with five included sub-layouts, and one Boolean LiveData in the view model's state shows
 * or hides each sub-layout's root. Callers supply the view model through setViewModel or
 * setVariable, and a lifecycle owner through setLifecycleOwner. These calls set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and reads
 * only the view model paths whose bits are set. It re-registers the LiveData it reads and pushes
 * visibilities, click events and texts into the included bindings. When a registered LiveData
 * changes, onFieldChange sets the matching bit, so the next pass recomputes only that part.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;

/**
 * Holds the two included bindings that the superclass does not expose, plus all dirty-bit logic;
 * bit meanings are listed in the flag mapping at the end of the class.
 */
public class FragmentCategoryTabLayoutBindingImpl extends FragmentCategoryTabLayoutBinding {

    /**
     * Tells mapBindings which layouts are included and where their bindings land in the bindings
     * array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 of an 8-slot bindings array receives five includes, placed in slots 2
        // to 6 in the same order as the name and layout arrays, so slot 2 is the success layout
        // and slot 6 the oversea layout.
        sIncludes.setIncludes(1, 
            new String[] {"category_tab_success_layout", "isw_hw_progress", "include_load_error_layout", "include_set_network_layout", "child_oversea_layout"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.huawei.lives.R.layout.category_tab_success_layout, com.huawei.lives.R.layout.isw_hw_progress, com.huawei.lives.R.layout.include_load_error_layout, com.huawei.lives.R.layout.include_set_network_layout, com.huawei.lives.R.layout.child_oversea_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id view_head is found by id rather than by tag and stored in slot 7.
        sViewsWithIds.put(com.huawei.lives.R.id.view_head, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mContentLayout;
    /**
     * Both fields are dereferenced without null checks in invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings, so slots 5 and 6 of the bindings array must be
     * filled.
     */
    @Nullable
    public final com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding mSetNetworkLayout;
    @Nullable
    public final com.huawei.lives.databinding.ChildOverseaLayoutBinding mOverseaLayout;

    /**
     * mapBindings walks the root view and fills an 8-entry array laid out by sIncludes and
     * sViewsWithIds; the constructor below unpacks it.
     */
    public FragmentCategoryTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentCategoryTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 is the number of observable local field ids, 0 to 9, that onFieldChange
        // switches over. Slots 0, 2, 4, 3 and 7 go to the superclass, whose fields
        // containerLayout, successLayout, loadErrorLayout and progressLayout are used here.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[0]
            , (com.huawei.lives.databinding.CategoryTabSuccessLayoutBinding) bindings[2]
            , (com.huawei.lives.databinding.IncludeLoadErrorLayoutBinding) bindings[4]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Tags on bound views are only needed while mapBindings locates them, so they are reset to
        // null afterwards.
        this.containerLayout.setTag(null);
        // Makes this binding the container of each included binding, so a rebind requested by a
        // child is routed through this parent.
        setContainedBinding(this.successLayout);
        this.mContentLayout = (android.widget.RelativeLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mSetNetworkLayout = (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[5];
        setContainedBinding(this.mSetNetworkLayout);
        this.mOverseaLayout = (com.huawei.lives.databinding.ChildOverseaLayoutBinding) bindings[6];
        setContainedBinding(this.mOverseaLayout);
        setContainedBinding(this.loadErrorLayout);
        setContainedBinding(this.progressLayout);
        // Associates this binding with the root view, so it can later be retrieved from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit, so the
        // first executeBindings computes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x800 alone matches every mask tested in
                // executeBindings and so already forces a full recompute.
                mDirtyFlags = 0x800L;
        }
        // Included bindings are invalidated as well, so that executeBindingsOn also redraws them
        // completely.
        successLayout.invalidateAll();
        progressLayout.invalidateAll();
        loadErrorLayout.invalidateAll();
        mSetNetworkLayout.invalidateAll();
        mOverseaLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (successLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (loadErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (mSetNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (mOverseaLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.CategoryTabFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.CategoryTabFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every compute mask in executeBindings, so a new view model
            // makes the next pass re-read every path from it.
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of the bindable viewModel property, then schedules the binding pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        successLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        loadErrorLayout.setLifecycleOwner(lifecycleOwner);
        mSetNetworkLayout.setLifecycleOwner(lifecycleOwner);
        mOverseaLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessLayout((com.huawei.lives.databinding.CategoryTabSuccessLayoutBinding) object, fieldId);
            case 1 :
                return onChangeStateLoadError((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeStateOversea((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeStateSuccess((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeStateProgress((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeLoadErrorLayout((com.huawei.lives.databinding.IncludeLoadErrorLayoutBinding) object, fieldId);
            case 6 :
                return onChangeStateSetNetwork((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 7 :
                return onChangeProgressLayout((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 8 :
                return onChangeHolderFirstText((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeHolderSecondText((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to BR._all, sets the single dirty bit for its field and
     * returns true so that a rebind follows; any other fieldId is ignored. For example, an update
     * to the state's oversea LiveData arrives as id 2 and sets 0x4.
     */
    public final boolean onChangeSuccessLayout(com.huawei.lives.databinding.CategoryTabSuccessLayoutBinding SuccessLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateLoadError(com.huawei.lives.databindings.livedata.BooleanLiveData StateLoadError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateOversea(com.huawei.lives.databindings.livedata.BooleanLiveData StateOversea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateSuccess(com.huawei.lives.databindings.livedata.BooleanLiveData StateSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateProgress(com.huawei.lives.databindings.livedata.BooleanLiveData StateProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, like 0x1 and 0x80 for the other included layouts, lies outside the compute mask
     * 0xf5e. A change here therefore only causes the pass in which executeBindingsOn refreshes
     * that layout.
     */
    public final boolean onChangeLoadErrorLayout(com.huawei.lives.databinding.IncludeLoadErrorLayoutBinding LoadErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateSetNetwork(com.huawei.lives.databindings.livedata.BooleanLiveData StateSetNetwork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressLayout(com.huawei.lives.databinding.IswHwProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is registered with the holder's buttonTextData, so bit 0x100 drives the oversea
     * layout's lower text.
     */
    public final boolean onChangeHolderFirstText(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> HolderFirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is registered with the holder's contentTextData, so bit 0x200 drives the oversea
     * layout's upper text.
     */
    public final boolean onChangeHolderSecondText(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> HolderSecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryTabFragmentViewModel viewModel = mViewModel;
        CategoryTabFragmentViewModel.ClickHolder viewModelClickHolder = null;
        CategoryTabFragmentViewModel.LiveHolder holder = null;
        CommonState viewModelState = null;
        LiveEvent holderSetNetworkClickEvent = null;
        LiveEvent holderNetworkClick = null;
        LiveEvent viewModelClickHolderRetryEvent = null;
        LiveData<java.lang.Boolean> viewModelStateLoadError = null;
        LiveData<java.lang.Boolean> viewModelStateOversea = null;
        LiveData<java.lang.Boolean> viewModelStateSuccess = null;
        LiveData<java.lang.Boolean> viewModelStateProgress = null;
        LiveData<java.lang.Boolean> viewModelStateSetNetwork = null;
        LiveData<java.lang.String> holderButtonTextData = null;
        LiveData<java.lang.String> holderContentTextData = null;
        java.lang.String holderButtonTextDataGetValue = null;
        java.lang.String holderContentTextDataGetValue = null;
        // These start at 0, which equals View.VISIBLE, but each is applied only under the same
        // mask that computed it.
        int viewModelStateLoadErrorViewVISIBLEViewGONE = 0;
        int viewModelStateOverseaViewVISIBLEViewGONE = 0;
        int viewModelStateSuccessViewVISIBLEViewGONE = 0;
        int viewModelStateProgressViewVISIBLEViewGONE = 0;
        int viewModelStateSetNetworkViewVISIBLEViewGONE = 0;

        // 0xf5e covers bits 1 to 4, 6 and 8 to 11, which are all the values derived from the view
        // model. Bits that belong only to the included layouts need no reads.
        if ((dirtyFlags & 0xf5eL) != 0) {

                // The events depend only on the view model reference itself, so they are re-read
                // only for a new view model (0x400) or a full refresh (0x800).
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSetNetworkClickEvent()
                        holderSetNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                        // read viewModel.clickHolder
                        viewModelClickHolder = viewModel.getClickHolder();
                    }
                    // A null clickHolder leaves networkClick and retryEvent null, and they are
                    // then passed on as null events.
                    if (viewModelClickHolder != null) {
                        // read viewModel.clickHolder.networkClick
                        holderNetworkClick = viewModelClickHolder.getNetworkClick();
                        // read viewModel.clickHolder.retryEvent
                        viewModelClickHolderRetryEvent = viewModelClickHolder.getRetryEvent();
                    }
                }

                // 0xc5e groups the five state bits; getState is called once here and shared by the
                // blocks below.
                if ((dirtyFlags & 0xc5eL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getState()
                        viewModelState = viewModel.getState();
                    }

                    // Each state block re-reads its LiveData, registers it under its local id
                    // (passing null drops the previous observer) and maps its value to a
                    // visibility.
                    if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.loadError
                            viewModelStateLoadError = viewModelState.getLoadError();
                        }
                        // After this registration, a later change to loadError calls onFieldChange
                        // with id 1, which sets 0x2 so that only this block runs again.
                        updateLiveDataRegistration(1, viewModelStateLoadError);

                        // safeUnbox turns a null LiveData or a null value into false, so unset
                        // state hides the layout. For example, loadError holding true gives
                        // View.VISIBLE, while null gives View.GONE.
                        boolean viewModelStateLoadErrorGetValue = ViewDataBinding.safeUnbox(viewModelStateLoadError != null ? viewModelStateLoadError.getValue() : null);
                        // Records the chosen branch in the local copy only, 0x8000 for true and
                        // 0x4000 for false; mDirtyFlags itself is not touched.
                        if((dirtyFlags & 0xc02L) != 0) {
                            if(viewModelStateLoadErrorGetValue) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // read viewModel.state.loadError.getValue ? View.VISIBLE : View.GONE
                        viewModelStateLoadErrorViewVISIBLEViewGONE = ((viewModelStateLoadErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // The same pattern applies to oversea, with id 2, trigger bit 0x4 and branch
                    // bits 0x20000 and 0x10000.
                    if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.oversea
                            viewModelStateOversea = viewModelState.getOversea();
                        }
                        updateLiveDataRegistration(2, viewModelStateOversea);

                        boolean viewModelStateOverseaGetValue = ViewDataBinding.safeUnbox(viewModelStateOversea != null ? viewModelStateOversea.getValue() : null);
                        if((dirtyFlags & 0xc04L) != 0) {
                            if(viewModelStateOverseaGetValue) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }

                        // read viewModel.state.oversea.getValue ? View.VISIBLE : View.GONE
                        viewModelStateOverseaViewVISIBLEViewGONE = ((viewModelStateOverseaGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // The success flag uses id 3 and trigger bit 0x8, and its visibility goes to
                    // the success layout's root.
                    if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.success
                            viewModelStateSuccess = viewModelState.getSuccess();
                        }
                        updateLiveDataRegistration(3, viewModelStateSuccess);

                        boolean viewModelStateSuccessGetValue = ViewDataBinding.safeUnbox(viewModelStateSuccess != null ? viewModelStateSuccess.getValue() : null);
                        if((dirtyFlags & 0xc08L) != 0) {
                            if(viewModelStateSuccessGetValue) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        // read viewModel.state.success.getValue ? View.VISIBLE : View.GONE
                        viewModelStateSuccessViewVISIBLEViewGONE = ((viewModelStateSuccessGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // The progress flag uses id 4 and trigger bit 0x10, and its visibility goes to
                    // the progress layout's root.
                    if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.progress
                            viewModelStateProgress = viewModelState.getProgress();
                        }
                        updateLiveDataRegistration(4, viewModelStateProgress);

                        boolean viewModelStateProgressGetValue = ViewDataBinding.safeUnbox(viewModelStateProgress != null ? viewModelStateProgress.getValue() : null);
                        if((dirtyFlags & 0xc10L) != 0) {
                            if(viewModelStateProgressGetValue) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                        // read viewModel.state.progress.getValue ? View.VISIBLE : View.GONE
                        viewModelStateProgressViewVISIBLEViewGONE = ((viewModelStateProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    // The setNetwork flag uses id 6 and trigger bit 0x40; id 5 is taken by
                    // loadErrorLayout, which explains the gap.
                    if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModelState != null) {
                            // read viewModel.state.setNetwork
                            viewModelStateSetNetwork = viewModelState.getSetNetwork();
                        }
                        updateLiveDataRegistration(6, viewModelStateSetNetwork);

                        boolean viewModelStateSetNetworkGetValue = ViewDataBinding.safeUnbox(viewModelStateSetNetwork != null ? viewModelStateSetNetwork.getValue() : null);
                        if((dirtyFlags & 0xc40L) != 0) {
                            if(viewModelStateSetNetworkGetValue) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }

                        // read viewModel.state.setNetwork.getValue ? View.VISIBLE : View.GONE
                        viewModelStateSetNetworkViewVISIBLEViewGONE = ((viewModelStateSetNetworkGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }

                // 0xf00 covers the two text bits plus view model and full refresh; getHolder is
                // read once and shared by both text blocks.
                if ((dirtyFlags & 0xf00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.holder
                        holder = viewModel.getHolder();
                    }

                    if ((dirtyFlags & 0xd00L) != 0) {
                        if (holder != null) {
                            // read viewModel.holder.buttonTextData
                            holderButtonTextData = holder.getButtonTextData();
                        }
                        updateLiveDataRegistration(8, holderButtonTextData);

                        // Unlike the Boolean states, a null LiveData or a null value is not
                        // unboxed; the text simply stays null.
                        if (holderButtonTextData != null) {
                            // read viewModel.holder.buttonTextData.getValue()
                            holderButtonTextDataGetValue = holderButtonTextData.getValue();
                        }
                    }
                    if ((dirtyFlags & 0xe00L) != 0) {
                        if (holder != null) {
                            // read viewModel.holder.contentTextData
                            holderContentTextData = holder.getContentTextData();
                        }
                        updateLiveDataRegistration(9, holderContentTextData);

                        if (holderContentTextData != null) {
                            // read viewModel.holder.contentTextData.getValue()
                            holderContentTextDataGetValue = holderContentTextData.getValue();
                        }
                    }
                }
        }
        // Each write below is guarded by the same mask as its computation. A pass triggered only
        // by 0x4, for example, changes just the oversea layout's visibility.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.successLayout.getRoot().setVisibility(viewModelStateSuccessViewVISIBLEViewGONE);
        }
        // retryEvent feeds both the set-network layout's retry and the load-error layout's click.
        // setNetworkClickEvent becomes the refresh event, and networkClick becomes the oversea
        // layout's event.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.successLayout.setViewModel(viewModel);
            this.mSetNetworkLayout.setRetryEvent(viewModelClickHolderRetryEvent);
            this.mSetNetworkLayout.setRefreshEvent(holderSetNetworkClickEvent);
            this.mOverseaLayout.setLiveEvent(holderNetworkClick);
            this.loadErrorLayout.setClickEvent(viewModelClickHolderRetryEvent);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.mSetNetworkLayout.getRoot().setVisibility(viewModelStateSetNetworkViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.mOverseaLayout.getRoot().setVisibility(viewModelStateOverseaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // buttonTextData becomes the oversea layout's lower text, and contentTextData becomes
            // its upper text.
            this.mOverseaLayout.setLowerText(holderButtonTextDataGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.mOverseaLayout.setUpperText(holderContentTextDataGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.loadErrorLayout.getRoot().setVisibility(viewModelStateLoadErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.progressLayout.getRoot().setVisibility(viewModelStateProgressViewVISIBLEViewGONE);
        }
        // Runs each included binding's pending work after its variables were set above, so the
        // children render the values pushed in this pass.
        executeBindingsOn(successLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(loadErrorLayout);
        executeBindingsOn(mSetNetworkLayout);
        executeBindingsOn(mOverseaLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): successLayout
        flag 1 (0x2L): viewModel.state.loadError
        flag 2 (0x4L): viewModel.state.oversea
        flag 3 (0x8L): viewModel.state.success
        flag 4 (0x10L): viewModel.state.progress
        flag 5 (0x20L): loadErrorLayout
        flag 6 (0x40L): viewModel.state.setNetwork
        flag 7 (0x80L): progressLayout
        flag 8 (0x100L): viewModel.holder.buttonTextData
        flag 9 (0x200L): viewModel.holder.contentTextData
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12, 13 (0x1000L, 0x2000L): viewModel.state.success ? View.VISIBLE : View.GONE
        flag 14, 15 (0x4000L, 0x8000L): viewModel.state.loadError ? View.VISIBLE : View.GONE
        flag 16, 17 (0x10000L, 0x20000L): viewModel.state.oversea ? View.VISIBLE : View.GONE
        flag 18, 19 (0x40000L, 0x80000L): viewModel.state.progress ? View.VISIBLE : View.GONE
        flag 20, 21 (0x100000L, 0x200000L): viewModel.state.setNetwork ? View.VISIBLE : View.GONE
    flag mapping end*/
}
