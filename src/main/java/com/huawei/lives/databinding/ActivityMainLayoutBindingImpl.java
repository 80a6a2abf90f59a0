/*
 * Binds a MainViewModel to the main screen layout. Its showContent, showLoading,
 * showSecondCommonPage and showOtherError LiveData booleans set the visibility of five views, and
 * its serverErrorClickEvent is passed to the included server error layout. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, applies only the values whose bits were set, and then runs the two included
 * bindings. The flag numbers, the LiveData slot numbers and the onFieldChange cases are shared and
 * must stay in step.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.widget.BR;

public class ActivityMainLayoutBindingImpl extends ActivityMainLayoutBinding  {

    /**
     * Describes the two included layouts. The view in binding slot 1 hosts
     * include_server_error_layout, whose binding lands in slot 5, and the view in slot 3 hosts
     * isw_hw_progress in slot 6. The size of 14 must match the count passed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 7 to 13 of the
     * bindings array; the constructor then casts those slots to the matching view types.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"include_server_error_layout"},
            new int[] {5},
            new int[] {com.huawei.lives.R.layout.include_server_error_layout});
        sIncludes.setIncludes(3, 
            new String[] {"isw_hw_progress"},
            new int[] {6},
            new int[] {com.huawei.lives.R.layout.isw_hw_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.lives.R.id.v_tab, 7);
        sViewsWithIds.put(com.huawei.lives.R.id.float_space, 8);
        sViewsWithIds.put(com.huawei.lives.R.id.native_view, 9);
        sViewsWithIds.put(com.huawei.lives.R.id.pps_ad_iv, 10);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_pps_ad_tag, 11);
        sViewsWithIds.put(com.huawei.lives.R.id.im_space, 12);
        sViewsWithIds.put(com.huawei.lives.R.id.im_space_close, 13);
    }
    /**
     * Root FrameLayout taken from slot 0.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Container from slot 2, whose visibility follows showContent.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;
    /**
     * Container from slot 3, which hosts the included progress layout.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView3;

    /**
     * Inflation path: mapBindings walks root and fills a 14-slot array using the include and id
     * tables above, and then the casting constructor runs.
     */
    public ActivityMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of observable slots, matching cases 0 to 5 of
     * onFieldChange. The order of the casts must match the base constructor's parameter list.
     */
    public ActivityMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.huawei.lifeservice.basefunction.ui.homepage.view.FloatImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.huawei.openalliance.ad.views.PPSNativeView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[6]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[11]
            , (com.huawei.lives.widget.tab.TabView) bindings[7]
            );
        // Clears the layout tags that mapBindings relied on to find these views; once the views
        // are mapped, those tags carry no meaning.
        this.mainContainer.setTag(null);
        this.floatContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Registers both included bindings as children of this one. The methods below also forward
        // invalidation, pending checks and the lifecycle owner to them explicitly.
        setContainedBinding(this.progressLayout);
        setContainedBinding(this.serverErrorLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run last. It replaces the all-ones initial value of mDirtyFlags with bit 0x80 so
        // that the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x80 lies in every mask that
                // executeBindings tests; any older bits would change nothing.
                mDirtyFlags = 0x80L;
        }
        serverErrorLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or if either included binding has pending
     * changes of its own.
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
        return false;
    }

    /**
     * Only BR.viewModel belongs to this layout. Any other id leaves the binding untouched and
     * returns false, so the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40 and schedules a rebind; views change only when executeBindings runs, which
     * also moves the LiveData observers to the new view model. With null, content and the error
     * layout become INVISIBLE, progress and the float container become GONE, and the main
     * container becomes VISIBLE.
     */
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included bindings observe their LiveData on the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0, 2, 4 and 5 are the LiveData registered in executeBindings, and slots 1 and 3 are
     * the included bindings. A true result means a dirty bit was set and a rebind is due; an
     * unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowContentChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onProgressLayoutChanged((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 2 :
                return onShowLoadingChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onServerErrorLayoutChanged((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 4 :
                return onShowSecondCommonPageChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onShowOtherErrorChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with BR._all, so only that id sets bit 0x1. Any other fieldId
     * returns false and schedules nothing.
     */
    public final boolean onShowContentChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside mask 0xf5 and every setter mask, so on its own it only causes the
     * included bindings to run at the end of executeBindings.
     */
    public final boolean onProgressLayoutChanged(com.huawei.lives.databinding.IswHwProgressBinding ProgressLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the progress layout's visibility.
     */
    public final boolean onShowLoadingChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x2, bit 0x8 selects no local value.
     */
    public final boolean onServerErrorLayoutChanged(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both container visibilities at once.
     */
    public final boolean onShowSecondCommonPageChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowSecondCommonPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds only the server error layout's visibility.
     */
    public final boolean onShowOtherErrorChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowOtherError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Swaps the bits out under the lock. A change that arrives during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every value in this pass comes from this local copy, even if setViewModel runs during
        // the pass.
        MainViewModel mViewModel = this.mViewModel;
        int contentLayoutVisibility;
        LiveEvent viewModelServerErrorClickEvent;
        int floatContainerVisibility;
        int progressVisibility;
        int mainContainerVisibility;
        int otherErrorVisibility;

        // Mask 0xf5 is every bit except 0x2 and 0x8, the two included bindings. When only those
        // bits are set, all value work is skipped and only the included bindings run.
        if ((dirtyFlags & 0xf5L) != 0) {
            // 0xc1 means invalidateAll, mViewModel or showContent. Every inner mask is a subset of
            // 0xf5, and each setter below is gated by the same mask as its value, so a value left
            // at 0 is never applied.
            long showContentFlags = dirtyFlags & 0xc1L;
            if (showContentFlags != 0) {
                // A null view model yields null LiveData; safeUnbox then turns the missing value
                // into false, so content becomes INVISIBLE (4).
                LiveData<Boolean> viewModelShowContent = mViewModel != null ? mViewModel.showContent : null;
                // Observes the current LiveData in slot 0, matching case 0 of onFieldChange.
                // Registering again on each pass moves the observer when the view model is
                // replaced, and null drops it.
                updateLiveDataRegistration(0, viewModelShowContent);
                boolean showContent = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowContent != null ? viewModelShowContent.getValue() : null);
                if (showContentFlags != 0) {
                    dirtyFlags |= showContent ? 0x200L : 0x100L;
                }
                // safeUnbox(mViewModel.showContent.getValue()) ? View.VISIBLE : View.INVISIBLE
                contentLayoutVisibility = showContent ? View.VISIBLE : View.INVISIBLE;
            } else {
                contentLayoutVisibility = 0;
            }
            long showLoadingFlags = dirtyFlags & 0xc4L;
            if (showLoadingFlags != 0) {
                // Example: showLoading holding null or false gives GONE (8), so the progress
                // layout takes no space; true gives VISIBLE (0).
                LiveData<Boolean> viewModelShowLoading = mViewModel != null ? mViewModel.showLoading : null;
                updateLiveDataRegistration(2, viewModelShowLoading);
                boolean showLoading = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowLoading != null ? viewModelShowLoading.getValue() : null);
                if (showLoadingFlags != 0) {
                    dirtyFlags |= showLoading ? 0x20000L : 0x10000L;
                }
                // safeUnbox(mViewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
                progressVisibility = showLoading ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }
            // serverErrorClickEvent is not observed, so it is reread only when bit 0x40 or 0x80 is
            // set.
            viewModelServerErrorClickEvent = (dirtyFlags & 0xc0L) != 0 && mViewModel != null
                    ? mViewModel.serverErrorClickEvent : null;
            long showSecondCommonPageFlags = dirtyFlags & 0xd0L;
            if (showSecondCommonPageFlags != 0) {
                // Slot 4 drives two views with opposite states. True shows the float container and
                // makes the main one INVISIBLE, so it keeps its space. False or null makes the
                // float container GONE and the main one VISIBLE.
                LiveData<Boolean> viewModelShowSecondCommonPage = mViewModel != null ? mViewModel.showSecondCommonPage : null;
                updateLiveDataRegistration(4, viewModelShowSecondCommonPage);
                boolean showSecondCommonPage = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowSecondCommonPage != null ? viewModelShowSecondCommonPage.getValue() : null);
                if (showSecondCommonPageFlags != 0) {
                    dirtyFlags |= showSecondCommonPage ? (0x800L | 0x8000L) : (0x400L | 0x4000L);
                }
                // safeUnbox(mViewModel.showSecondCommonPage.getValue()) ? View.VISIBLE : View.GONE
                floatContainerVisibility = showSecondCommonPage ? View.VISIBLE : View.GONE;
                // safeUnbox(mViewModel.showSecondCommonPage.getValue()) ? View.INVISIBLE : View.VISIBLE
                mainContainerVisibility = showSecondCommonPage ? View.INVISIBLE : View.VISIBLE;
            } else {
                mainContainerVisibility = 0;
                floatContainerVisibility = 0;
            }
            long showOtherErrorFlags = dirtyFlags & 0xe0L;
            if (showOtherErrorFlags != 0) {
                // Slot 5: null or false gives INVISIBLE (4), so the error layout keeps its space
                // while hidden.
                LiveData<Boolean> viewModelShowOtherError = mViewModel != null ? mViewModel.showOtherError : null;
                updateLiveDataRegistration(5, viewModelShowOtherError);
                boolean showOtherError = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelShowOtherError != null ? viewModelShowOtherError.getValue() : null);
                if (showOtherErrorFlags != 0) {
                    dirtyFlags |= showOtherError ? 0x2000L : 0x1000L;
                }
                // safeUnbox(mViewModel.showOtherError.getValue()) ? View.VISIBLE : View.INVISIBLE
                otherErrorVisibility = showOtherError ? View.VISIBLE : View.INVISIBLE;
            } else {
                otherErrorVisibility = 0;
            }
        } else {
            viewModelServerErrorClickEvent = null;
            progressVisibility = 0;
            contentLayoutVisibility = 0;
            mainContainerVisibility = 0;
            otherErrorVisibility = 0;
            floatContainerVisibility = 0;
        }
        // 0xd0 means invalidateAll, mViewModel or showSecondCommonPage.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mainContainer.setVisibility(mainContainerVisibility);
            this.floatContainer.setVisibility(floatContainerVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView2.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Visibility is set on the included layout's root view; the included binding itself is
            // not involved.
            this.progressLayout.getRoot().setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(otherErrorVisibility);
        }
        // The event is set before the included binding runs below, so the new event is applied in
        // the same pass.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.serverErrorLayout.setEvent(viewModelServerErrorClickEvent);
        }
        // The included bindings run on every pass, after this binding's values are in place, even
        // when no local bit was set.
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.showContent
        flag 1 (0x2L): progressLayout
        flag 2 (0x4L): mViewModel.showLoading
        flag 3 (0x8L): serverErrorLayout
        flag 4 (0x10L): mViewModel.showSecondCommonPage
        flag 5 (0x20L): mViewModel.showOtherError
        flag 6 (0x40L): mViewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
