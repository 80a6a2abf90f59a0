/*
 * Binds the rebate screen's root layout and its three included layouts to a RebateViewModel,
 * showing or hiding the network-settings prompt, the server-error view, the progress view and the
 * refreshable content from Boolean LiveData flags held in the view model's CommonState. Each
 * observed LiveData, each include and the view model owns one bit that it ORs into mDirtyFlags.
 * executeBindings takes and clears those bits in one locked step. It then reads only the values
 * whose bits are set, moves the LiveData observers to the current instances and applies the
 * results to the views. Until setViewModel is called, every view it drives stays GONE and the
 * click events are null. Each pass ends by running the included layouts' own pending bindings.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.ui.rebate.activity.RebateViewModel;
import com.huawei.lives.ui.rebate.nestedscroll.CommonNestedRecyclerView;
import com.huawei.lives.ui.rebate.nestedscroll.CommonNestedScrollParent;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityRebateLayoutHugeBindingImpl extends ActivityRebateLayoutHugeBinding  {

    /**
     * Include map for the root view in slot 0: the three named layouts go into binding slots 2, 3
     * and 4, and mapBindings builds their child bindings there.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_server_error_layout", "isw_hw_progress", "include_set_network_layout"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_server_error_layout,
                R.layout.isw_hw_progress, R.layout.include_set_network_layout});
        // Views matched by id instead of by tag: the nested scroll parent lands in slot 5 and the
        // recycler view in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsp_layout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    /**
     * Bit set of pending changes: 0x1 set-network flag, 0x2 loading text, 0x4 server-error flag,
     * 0x8 and 0x10 the server-error and progress includes, 0x20 content flag, 0x40 loading flag,
     * 0x80 view model, 0x100 full refresh. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x100.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final IncludeSetNetworkLayoutBinding includeSetNetworkLayout;

    /**
     * Builds the 7-slot binding array from the inflated root, then passes it to the array
     * constructor.
     */
    public ActivityRebateLayoutHugeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order fixes the casts: 0 is the root layout, 1 the refresh layout, 2 to 4 the
     * included bindings, 5 and 6 the id-matched views. The 7 passed up is the number of observed
     * field slots that onFieldChange switches over.
     */
    public ActivityRebateLayoutHugeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (CommonNestedScrollParent) bindings[5]
            , (CommonNestedRecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[1]
            , (IncludeServerErrorLayoutBinding) bindings[2]
            , (IswHwProgressBinding) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings matched this view by; the refresh layout's tag is
        // cleared the same way below.
        this.rootLayout.setTag(null);
        this.includeSetNetworkLayout = (IncludeSetNetworkLayoutBinding) bindings[4];
        // Makes each include a child of this binding, so the child's rebind requests are routed
        // here and it is bound from this binding's executeBindings.
        setContainedBinding(this.includeSetNetworkLayout);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.serverErrorLayout);
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        // Marks everything dirty so that the first pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x100 is in every mask that executeBindings tests for
                // view-model values, so one full pass recomputes all of them. The includes are
                // invalidated too, so their own views refresh.
                mDirtyFlags = 0x100L;
        }
        serverErrorLayout.invalidateAll();
        progressLayout.invalidateAll();
        includeSetNetworkLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three includes still has dirty bits,
     * checking its own flags under the lock first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (includeSetNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((RebateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RebateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 drives the reads of the events, the loading text and CommonState. The
            // property notification tells observers of this binding that viewModel changed.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each include so that their LiveData observers follow the same
        // lifecycle. LiveData registered through updateLiveDataRegistration is observed only while
        // an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        includeSetNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0, 1,
        // 2, 5, 6) or one of the include slots 3 and 4. An unknown slot returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeSetNetworkVisible((BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeLoadingTintText((SafeMutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeServerErrorVisible((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeServerErrorLayout((IncludeServerErrorLayoutBinding) object, fieldId);
            case 4 :
                return onChangeProgressLayout((IswHwProgressBinding) object, fieldId);
            case 5 :
                return onChangeContentVisible((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeLoadingVisible((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method marks only its own bit and returns true for BR._all, the field id that
     * a whole-value change arrives with. Any other field id returns false and leaves the flags as
     * they are.
     */
    public final boolean onChangeSetNetworkVisible(BooleanLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingTintText(SafeMutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeServerErrorVisible(BooleanLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x8 and 0x10 appear in none of the masks that executeBindings tests. They only keep
     * hasPendingBindings true until the next pass clears them, and the includes are rebound at the
     * end of every pass regardless.
     */
    public final boolean onChangeServerErrorLayout(IncludeServerErrorLayoutBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressLayout(IswHwProgressBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentVisible(BooleanLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingVisible(BooleanLiveData data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonState viewModelCommonState = null;
        LiveData<Boolean> setNetworkVisibleData = null;
        boolean setNetworkVisible = false;
        int setNetworkVisibility = 0;
        LiveData<Boolean> loadingVisibleData = null;
        boolean loadingVisible = false;
        int loadingVisibility = 0;
        LiveData<Boolean> serverErrorVisibleData = null;
        boolean serverErrorVisible = false;
        int serverErrorVisibility = 0;
        // Read once into a local; every read below goes through this snapshot.
        RebateViewModel viewModel = mViewModel;
        LiveData<Boolean> contentVisibleData = null;
        boolean contentVisible = false;
        int contentVisibility = 0;
        String viewModelLoadingTintText = null;
        LiveData<String> viewModelLoadingTintText1 = null;
        LiveEvent viewModelSetNetworkClickEvent = null;
        LiveEvent viewModelOnRetryClickEvent = null;

        // 0x1e7 covers every bit that feeds a value here. A change that touches only the includes
        // (0x8 or 0x10) skips all reads, sets no views and only runs the includes' bindings.
        if ((dirtyFlags & 0x1e7L) != 0) {
            // The two click events are re-read only on a view-model change or a full refresh. They
            // are not observed, so swapping them inside the view model never triggers a pass.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.setNetworkClickEvent
                        viewModelSetNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                        // read viewModel.onRetryClickEvent
                        viewModelOnRetryClickEvent = viewModel.getOnRetryClickEvent();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingTintText
                        viewModelLoadingTintText1 = viewModel.getLoadingTintText();
                    }
                    // Moves the slot-1 observer onto the current LiveData and drops the old one.
                    // With a null view model this unregisters the observer, and the progress
                    // message becomes null.
                    updateLiveDataRegistration(1, viewModelLoadingTintText1);

                    if (viewModelLoadingTintText1 != null) {
                        // read viewModel.loadingTintText.getValue()
                        viewModelLoadingTintText = viewModelLoadingTintText1.getValue();
                    }
            }
            // 0x1e5 is every bit whose value comes from CommonState, so commonState is fetched
            // once and shared by the four visibility blocks below.
            if ((dirtyFlags & 0x1e5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commonState
                        viewModelCommonState = viewModel.getCommonState();
                    }

                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModelCommonState != null) {
                            setNetworkVisibleData = viewModelCommonState.getSetNetworkVisible();
                        }
                        updateLiveDataRegistration(0, setNetworkVisibleData);

                        // safeUnbox turns a null LiveData or a null value into false, so a missing
                        // flag hides the view.
                        setNetworkVisible = safeUnbox(setNetworkVisibleData != null ? setNetworkVisibleData.getValue() : null);

                    if((dirtyFlags & 0x181L) != 0) {
                        if(setNetworkVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // Example: the set-network flag posts true, so onChangeSetNetworkVisible
                        // sets 0x1, 0x181 matches here and the include root becomes VISIBLE. The
                        // other three visibility blocks are skipped, because 0x184, 0x1a0 and
                        // 0x1c0 all miss 0x1.
                        setNetworkVisibility = ((setNetworkVisible) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModelCommonState != null) {
                            serverErrorVisibleData = viewModelCommonState.getServerErrorVisible();
                        }
                        updateLiveDataRegistration(2, serverErrorVisibleData);

                        serverErrorVisible = safeUnbox(serverErrorVisibleData != null ? serverErrorVisibleData.getValue() : null);

                    if((dirtyFlags & 0x184L) != 0) {
                        if(serverErrorVisible) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        serverErrorVisibility = ((serverErrorVisible) ? (View.VISIBLE) : (View.GONE));
                }

                // Content visibility is applied to the refresh layout itself, not to an include
                // root.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModelCommonState != null) {
                            contentVisibleData = viewModelCommonState.getContentVisible();
                        }
                        updateLiveDataRegistration(5, contentVisibleData);

                        contentVisible = safeUnbox(contentVisibleData != null ? contentVisibleData.getValue() : null);

                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(contentVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        contentVisibility = ((contentVisible) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModelCommonState != null) {
                            loadingVisibleData = viewModelCommonState.getLoadingVisible();
                        }
                        updateLiveDataRegistration(6, loadingVisibleData);

                        loadingVisible = safeUnbox(loadingVisibleData != null ? loadingVisibleData.getValue() : null);

                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(loadingVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        loadingVisibility = ((loadingVisible) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
                // Each view update repeats the mask of the block that computed its value, so a
                // view is touched only when that value was recomputed in this pass.
                this.includeSetNetworkLayout.getRoot().setVisibility(setNetworkVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                this.includeSetNetworkLayout.setRefreshEvent(viewModelOnRetryClickEvent);
                this.includeSetNetworkLayout.setRetryEvent(viewModelSetNetworkClickEvent);
            this.serverErrorLayout.setEvent(viewModelOnRetryClickEvent);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.refreshLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                this.serverErrorLayout.getRoot().setVisibility(serverErrorVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                this.progressLayout.getRoot().setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                // Null text is passed through when the view model or its LiveData is absent.
                this.progressLayout.setMessage(viewModelLoadingTintText);
        }
        // The includes' own pending bindings run last, after their variables and root visibility
        // have been set above.
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(progressLayout);
        executeBindingsOn(includeSetNetworkLayout);
    }
}
