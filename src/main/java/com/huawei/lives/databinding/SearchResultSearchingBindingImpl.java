/*
 * Binds the searching state of the search results screen: a loading layout is shown or hidden from
 * the view model's showLoadingView LiveData, and a progress bar gets a top margin. Setters and
 * LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock and reapplies only the affected views. The
 * LiveData is observed as local field 0, so its changes come back through onFieldChange.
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

import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiProgressBar;

public class SearchResultSearchingBindingImpl extends SearchResultSearchingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final LinearLayout loadingLayout;

    // dirty flags: 0x1 showLoadingView, 0x2 viewModel, 0x4 full rebind
    public long dirtyFlags = -1;

    public SearchResultSearchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and collects two bound views into an array:
        // index 0 is the loading layout and index 1 is the progress bar. No included layouts or
        // extra view ids are declared, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SearchResultSearchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; it must cover id 0, which
        // updateLiveDataRegistration uses in executeBindings.
        super(bindingComponent, root, 1
        );
        this.loadingLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been captured into its field.
        this.loadingLayout.setTag(null);
        this.progressBar = (EmuiProgressBar) bindings[1];
        this.progressBar.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first pass also sets the progress bar margin, which only
        // the full-rebind bit 0x4 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 instead of OR-ing replaces any partial bits. 0x4 alone satisfies both
            // masks in executeBindings, so every view is reapplied.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a change was recorded that executeBindings
            // has not yet consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding untouched and
        // returns false.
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
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so the next pass re-reads showLoadingView from the
            // new view model. It does not recompute the margin, which needs 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowLoadingViewChanged((SafeMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onShowLoadingViewChanged(SafeMutableLiveData<Boolean> ShowLoadingView, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == BR._all) {
            // Only a whole-value change marks 0x1 and returns true, which tells the base class to
            // schedule a rebind; other field ids are ignored.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchResultViewModel viewModel = this.viewModel;
        LiveData<Boolean> ShowLoadingView = null;
        boolean ShowLoadingViewGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.getShowLoadingView()
                ShowLoadingView = viewModel.getShowLoadingView();
            }
            // Registering on every pass moves the observer to the current view model's LiveData;
            // passing null unregisters local field 0.
            updateLiveDataRegistration(0, ShowLoadingView);


            // read ShowLoadingView.getValue()
            ShowLoadingViewGet = ViewDataBinding.safeUnbox(ShowLoadingView != null ? ShowLoadingView.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null LiveData or a null value into false, so with no view model
            // false is passed here.
            CommonBindingAdapters.setGoneUnless(this.loadingLayout, ShowLoadingViewGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, so the margin is computed once per invalidateAll rather
            // than on every loading-state change.
            CommonBindingAdapters.setLayoutMarginTop(this.progressBar, DeviceScreenUtil.calcContentHeight(0.4d, 72));
            // 布局Searching页面progress margin顶部距离
        }
    }
}
