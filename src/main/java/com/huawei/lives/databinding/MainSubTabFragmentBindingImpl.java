/*
 * Binds a sub-tab screen layout to a MainSubTabViewModel. A view model set through setViewModel or
 * setVariable is read in executeBindings, which observes eleven LiveData sources. Those sources
 * drive the visibility of the content, loading, network-error, server-error, placeholder and
 * child/oversea views, the widget lists handed to ComponentViewAdapter, and the texts and events
 * pushed into four included bindings. Everything runs off the shared mDirtyFlags bit mask:
 * field-change callbacks, setViewModel and invalidateAll set bits under the object's lock, and
 * executeBindings takes and clears them, recomputes only the sections whose bits are set, and runs
 * the included bindings last.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.MainSubTabViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.List;

/**
 * Bit map of the dirty mask: 0x1 through 0x1000 are local field ids 0 to 12 (bit = 1 << id),
 * 0x2000 means the view model was replaced and 0x4000 means a full invalidation.
 */
public class MainSubTabFragmentBindingImpl extends MainSubTabFragmentBinding  {

    /**
     * Describes 11 binding slots; the RelativeLayout in slot 1 hosts four included layouts whose
     * bindings land in slots 6 to 9 in the listed order.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag; only nsp_layout, placed in slot 10,
     * handed to the superclass and not touched by executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"child_oversea_layout", "include_server_error_layout", "include_set_network_layout", "isw_hw_progress"},
            new int[] {6, 7, 8, 9},
            new int[] {R.layout.child_oversea_layout, R.layout.include_server_error_layout, R.layout.include_set_network_layout,
                R.layout.isw_hw_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsp_layout, 10);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Included binding from slot 6; executeBindings gives it the upper and lower child/oversea
     * texts and the login click event.
     */
    @Nullable
    public final ChildOverseaLayoutBinding childOverseaLayout;
    /**
     * Included binding from slot 8; its root visibility follows showViewNetworkError and it
     * receives two of the view model's events.
     */
    @Nullable
    public final IncludeSetNetworkLayoutBinding setNetworkLayout;
    /**
     * Plain view from slot 5, visible only while showChildView is true, the opposite of
     * refreshLayout.
     */
    @NonNull
    public final View mboundView5;

    /**
     * Lets mapBindings walk the inflated tree once and fill an 11-entry slot array using the
     * include and id tables above, then delegates to the array constructor.
     */
    public MainSubTabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array; 13 is the number of local field ids, matching the thirteen cases
     * handled in onFieldChange.
     */
    public MainSubTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout) bindings[10]
            , (com.huawei.lives.widget.HwSmartRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[7]
            , (com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView) bindings[4]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag that let mapBindings find this view; the other tag-found views get
        // the same treatment below, except refreshLayout, which is given a fixed string tag
        // instead of null.
        this.mboundView0.setTag(null);
        this.childOverseaLayout = (com.huawei.lives.databinding.ChildOverseaLayoutBinding) bindings[6];
        // Marking an include as contained routes its rebind requests through this binding, so
        // parent and child values are applied in one pass.
        setContainedBinding(this.childOverseaLayout);
        this.setNetworkLayout = (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[8];
        setContainedBinding(this.setNetworkLayout);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshLayout.setTag("close egg");
        this.contentLayout.setTag(null);
        setContainedBinding(this.serverErrorLayout);
        this.componentView.setTag(null);
        setContainedBinding(this.progressBinding);
        this.placeholderView.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4000 and schedules the first pass, so that
        // pass computes every section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 is part of every section mask in
                // executeBindings, so any older pending bits would add nothing.
                mDirtyFlags = 0x4000L;
        }
        // Included bindings are invalidated too, so their own values are redone as well before
        // requestRebind schedules the pass.
        childOverseaLayout.invalidateAll();
        serverErrorLayout.invalidateAll();
        setNetworkLayout.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * does; its own bits are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (childOverseaLayout.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (setNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Generic setter by variable id; only BR.viewModel is recognised, and any other id returns
     * false without touching state, which tells the caller the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.MainSubTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is part of every section mask, so the next pass re-reads every LiveData from the
     * new object and re-registers observers in place of the old ones. Unlike invalidateAll, the
     * included bindings are not invalidated here; they only receive new values in that pass.
     */
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.MainSubTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Passes the same owner to the four included bindings so their LiveData observation follows
     * the same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        childOverseaLayout.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        setNetworkLayout.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by the local id it was registered under: ids 0 to 8, 10 and 12 are the
     * LiveData slots registered in executeBindings, while 9 and 11 carry the included server-error
     * and progress bindings. Each handler sets bit 1 << id, e.g. id 6 (loadingTintText) sets 0x40.
     * Unknown ids return false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowViewContentChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowViewNetworkErrorChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onWidgetContentChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.live.core.http.model.WidgetContent>>) object, fieldId);
            case 3 :
                return onShowViewLoadingChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onWidgetContentAddedChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.live.core.http.model.WidgetContent>>) object, fieldId);
            case 5 :
                return onShowChildViewChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onLoadingTintTextChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChildOrOverseaAccountChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onShowViewServerErrorChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onServerErrorLayoutChange((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 10 :
                return onShowTopBlockChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onHwProgressChange((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 12 :
                return onChildOrOverseaTextChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true so the base class
     * schedules a rebind; any other field id is ignored. The handlers below follow the same
     * pattern with their own bit.
     */
    public final boolean onShowViewContentChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowViewContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowViewNetworkErrorChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowViewNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWidgetContentChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.live.core.http.model.WidgetContent>> ViewModelWidgetContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowViewLoadingChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowViewLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWidgetContentAddedChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.live.core.http.model.WidgetContent>> ViewModelWidgetContentAdded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowChildViewChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowChildView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingTintTextChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelLoadingTintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChildOrOverseaAccountChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelChildOrOverseaAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowViewServerErrorChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowViewServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is in neither the 0x75ff mask nor any section mask of executeBindings, so a pass
     * triggered by it recomputes nothing here and only runs the included bindings.
     */
    public final boolean onServerErrorLayoutChange(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowTopBlockChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowTopBlock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the server-error handler, bit 0x800 falls outside every mask tested in executeBindings.
     */
    public final boolean onHwProgressChange(com.huawei.lives.databinding.IswHwProgressBinding HwProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChildOrOverseaTextChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelChildOrOverseaText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty mask and clears it under the lock, so a change arriving mid-pass sets
     * fresh bits and asks for another pass instead of being lost. Values are computed first, only
     * for sections whose mask hits the snapshot, then applied to views. The included bindings run
     * last so the values just pushed into them are bound in this same pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainSubTabViewModel viewModel = mViewModel;
        LiveEvent viewModelSetNetworkClickEvent = null;
        int viewModelShowViewNetworkErrorViewVISIBLEViewGONE = 0;
        int viewModelShowChildViewViewGONEViewVISIBLE = 0;
        int viewModelShowChildViewViewVISIBLEViewGONE = 0;
        int viewModelShowViewServerErrorViewVISIBLEViewGONE = 0;
        String viewModelChildOrOverseaTextGetValue = null;
        int viewModelShowViewLoadingViewVISIBLEViewGONE = 0;
        List<WidgetContent> viewModelWidgetContentGetValue = null;
        String viewModelFragmentName = null;
        String viewModelLoadingTintTextGetValue = null;
        String viewModelActivityName = null;
        Action1<WidgetFn> viewModelOnComponentClickEvent = null;
        LiveEvent viewModelSetLoginClickEvent = null;
        int viewModelShowTopBlockViewVISIBLEViewGONE = 0;
        String viewModelChildOrOverseaAccountTextGetValue = null;
        int viewModelShowViewContentViewVISIBLEViewINVISIBLE = 0;
        LiveEvent viewModelOnRetryClickEvent = null;
        List<WidgetContent> viewModelWidgetContentAddedGetValue = null;

        // 0x75ff covers the eleven LiveData bits plus 0x2000 and 0x4000; it leaves out 0x200 and
        // 0x800, the bits of the two included bindings.
        if ((dirtyFlags & 0x75ffL) != 0) {

            // Each section mask is its own bit ORed with 0x6000. For example, after setViewModel
            // the snapshot is 0x2000 and 0x2000 & 0x6001 != 0, so showViewContent is re-read,
            // while a later loading change sets only 0x8 and skips this section.
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData viewModelShowViewContent = null;
                if (viewModel != null) {
                    // read viewModel.showViewContent
                    viewModelShowViewContent = viewModel.showViewContent;
                }
                // Registers an observer under local id 0 so a later value change reaches
                // onShowViewContentChange; passing null when there is no view model clears the
                // previous registration.
                updateLiveDataRegistration(0, viewModelShowViewContent);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showViewContent.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewContentValue = ViewDataBinding.safeUnbox(viewModelShowViewContent != null ? (Boolean) viewModelShowViewContent.getValue() : null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewContentValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // safeUnbox maps a null view model, LiveData or value to false, so the content
                // view then becomes INVISIBLE. It is the only section that hides with INVISIBLE
                // rather than GONE, keeping its space in the layout.
                viewModelShowViewContentViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewContentValue ? View.VISIBLE : View.INVISIBLE;
            }
            // Plain getters with no observer: these events and names refresh only when the view
            // model is replaced or everything is invalidated, and stay null when there is no view
            // model.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                viewModelSetNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                viewModelFragmentName = viewModel.getFragmentName();
                viewModelActivityName = viewModel.getActivityName();
                viewModelOnRetryClickEvent = viewModel.getOnRetryClickEvent();
                viewModelOnComponentClickEvent = viewModel.getOnComponentClickEvent();
                viewModelSetLoginClickEvent = viewModel.getSetLoginClickEvent();
            }
            // A showViewNetworkError change sets 0x2, which only 0x6002 matches, so
            // setNetworkLayout's root visibility is the only view property redone for it.
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData viewModelShowViewNetworkError = null;
                if (viewModel != null) {
                    // read viewModel.showViewNetworkError
                    viewModelShowViewNetworkError = viewModel.showViewNetworkError;
                }
                updateLiveDataRegistration(1, viewModelShowViewNetworkError);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showViewNetworkError.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewNetworkErrorValue = ViewDataBinding.safeUnbox(viewModelShowViewNetworkError != null ? (Boolean) viewModelShowViewNetworkError.getValue() : null);
                if((dirtyFlags & 0x6002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewNetworkErrorValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelShowViewNetworkErrorViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewNetworkErrorValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData viewModelWidgetContent = null;
                if (viewModel != null) {
                    // read viewModel.widgetContent
                    viewModelWidgetContent = viewModel.widgetContent;
                }
                updateLiveDataRegistration(2, viewModelWidgetContent);

                // The list is passed on as is, so the adapter receives null when either the view
                // model or the LiveData value is absent.
                if (viewModelWidgetContent != null) {
                    // read viewModel.widgetContent.getValue()
                    viewModelWidgetContentGetValue = (List<WidgetContent>) viewModelWidgetContent.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData viewModelShowViewLoading = null;
                if (viewModel != null) {
                    // read viewModel.getShowViewLoading()
                    viewModelShowViewLoading = viewModel.getShowViewLoading();
                }
                updateLiveDataRegistration(3, viewModelShowViewLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowViewLoading().getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewLoadingValue = ViewDataBinding.safeUnbox(viewModelShowViewLoading != null ? (Boolean) viewModelShowViewLoading.getValue() : null);
                if((dirtyFlags & 0x6008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewLoadingValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // For example, getShowViewLoading() holding true gives VISIBLE for the progress
                // root; false or null gives GONE.
                viewModelShowViewLoadingViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData viewModelWidgetContentAdded = null;
                if (viewModel != null) {
                    // read viewModel.widgetContentAdded
                    viewModelWidgetContentAdded = viewModel.widgetContentAdded;
                }
                updateLiveDataRegistration(4, viewModelWidgetContentAdded);

                if (viewModelWidgetContentAdded != null) {
                    // read viewModel.widgetContentAdded.getValue()
                    viewModelWidgetContentAddedGetValue = (List<WidgetContent>) viewModelWidgetContentAdded.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData viewModelShowChildView = null;
                if (viewModel != null) {
                    // read viewModel.showChildView
                    viewModelShowChildView = viewModel.showChildView;
                }
                updateLiveDataRegistration(5, viewModelShowChildView);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showChildView.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowChildViewValue = ViewDataBinding.safeUnbox(viewModelShowChildView != null ? (Boolean) viewModelShowChildView.getValue() : null);
                if((dirtyFlags & 0x6020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowChildViewValue) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // One flag drives two views in opposite ways: showChildView true yields GONE for
                // refreshLayout and VISIBLE for mboundView5, and false the reverse.
                viewModelShowChildViewViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowChildViewValue ? View.GONE : View.VISIBLE;
                viewModelShowChildViewViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowChildViewValue ? View.VISIBLE : View.GONE;
            }
            // Loading text feeds progressBinding.setMessage separately from the loading flag, so a
            // text change alone (0x40) leaves the indicator's visibility untouched.
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData viewModelLoadingTintText = null;
                if (viewModel != null) {
                    // read viewModel.loadingTintText
                    viewModelLoadingTintText = viewModel.loadingTintText;
                }
                updateLiveDataRegistration(6, viewModelLoadingTintText);

                if (viewModelLoadingTintText != null) {
                    // read viewModel.loadingTintText.getValue()
                    viewModelLoadingTintTextGetValue = (String) viewModelLoadingTintText.getValue();
                }
            }
            // This account text becomes childOverseaLayout's lower text, while childOrOverseaText
            // further down becomes its upper text.
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData viewModelChildOrOverseaAccountText = null;
                if (viewModel != null) {
                    // read viewModel.childOrOverseaAccountText
                    viewModelChildOrOverseaAccountText = viewModel.childOrOverseaAccountText;
                }
                updateLiveDataRegistration(7, viewModelChildOrOverseaAccountText);

                if (viewModelChildOrOverseaAccountText != null) {
                    // read viewModel.childOrOverseaAccountText.getValue()
                    viewModelChildOrOverseaAccountTextGetValue = (String) viewModelChildOrOverseaAccountText.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData viewModelShowViewServerError = null;
                if (viewModel != null) {
                    // read viewModel.showViewServerError
                    viewModelShowViewServerError = viewModel.showViewServerError;
                }
                updateLiveDataRegistration(8, viewModelShowViewServerError);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showViewServerError.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewServerErrorValue = ViewDataBinding.safeUnbox(viewModelShowViewServerError != null ? (Boolean) viewModelShowViewServerError.getValue() : null);
                if((dirtyFlags & 0x6100L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewServerErrorValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                viewModelShowViewServerErrorViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowViewServerErrorValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData viewModelShowTopBlock = null;
                if (viewModel != null) {
                    // read viewModel.showTopBlock
                    viewModelShowTopBlock = viewModel.showTopBlock;
                }
                // Registered under id 10; id 9 is not a LiveData slot because onFieldChange treats
                // it as the included server-error binding.
                updateLiveDataRegistration(10, viewModelShowTopBlock);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showTopBlock.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTopBlockValue = ViewDataBinding.safeUnbox(viewModelShowTopBlock != null ? (Boolean) viewModelShowTopBlock.getValue() : null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowTopBlockValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                viewModelShowTopBlockViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelShowTopBlockValue ? View.VISIBLE : View.GONE;
            }
            // The field bit here is 0x1000, and combining it with 0x2000 and 0x4000 gives 0x7000.
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData viewModelChildOrOverseaText = null;
                if (viewModel != null) {
                    // read viewModel.childOrOverseaText
                    viewModelChildOrOverseaText = viewModel.childOrOverseaText;
                }
                updateLiveDataRegistration(12, viewModelChildOrOverseaText);

                if (viewModelChildOrOverseaText != null) {
                    // read viewModel.childOrOverseaText.getValue()
                    viewModelChildOrOverseaTextGetValue = (String) viewModelChildOrOverseaText.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6080L) != 0) {
            // Apply phase: each setter runs under the same mask as the section that computed its
            // value, so a view is only touched when its input may have changed.
            this.childOverseaLayout.setLowerText(viewModelChildOrOverseaAccountTextGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.childOverseaLayout.setUpperText(viewModelChildOrOverseaTextGetValue);
        }
        // Events and names are pushed together on any view model change; the server-error layout
        // and setNetworkLayout receive the same retry event object.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.childOverseaLayout.setLiveEvent(viewModelSetLoginClickEvent);
            this.setNetworkLayout.setRefreshEvent(viewModelOnRetryClickEvent);
            this.setNetworkLayout.setRetryEvent(viewModelSetNetworkClickEvent);
            this.serverErrorLayout.setEvent(viewModelOnRetryClickEvent);
            ComponentViewAdapter.setActivityName(this.componentView, viewModelActivityName);
            ComponentViewAdapter.setFragmentName(this.componentView, viewModelFragmentName);
            ComponentViewAdapter.setComponentClickAction(this.componentView, viewModelOnComponentClickEvent);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // Visibility goes to the included layout's root view, because the include is held as a
            // binding object, not as a view.
            this.setNetworkLayout.getRoot().setVisibility(viewModelShowViewNetworkErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.mboundView5.setVisibility(viewModelShowChildViewViewVISIBLEViewGONE);
            this.refreshLayout.setVisibility(viewModelShowChildViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(viewModelShowViewServerErrorViewVISIBLEViewGONE);
        }
        // When both list sections are dirty in one pass, as after invalidateAll or setViewModel,
        // the added list is handed over before the full list.
        if ((dirtyFlags & 0x6010L) != 0) {
            ComponentViewAdapter.addComponentData(this.componentView, viewModelWidgetContentAddedGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ComponentViewAdapter.setComponentData(this.componentView, viewModelWidgetContentGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.componentView.setVisibility(viewModelShowViewContentViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.progressBinding.getRoot().setVisibility(viewModelShowViewLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.progressBinding.setMessage(viewModelLoadingTintTextGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.placeholderView.setVisibility(viewModelShowTopBlockViewVISIBLEViewGONE);
        }
        // Included bindings run after their inputs were set above, so texts, events and messages
        // pushed in this pass are bound now.
        executeBindingsOn(childOverseaLayout);
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(setNetworkLayout);
        executeBindingsOn(progressBinding);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
