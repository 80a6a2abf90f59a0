/*
 * Binds a SignPrizeViewModel to the sign-item views. setViewModel and the LiveData callbacks set
 * bits in mDirtyFlags and request a rebind, and executeBindings reads those bits to decide what to
 * refresh. Slot 0 observes showViewPullDataError, which drives the recycler's visibility. Slot 1
 * observes widgetContentAdded, whose list reaches the recycler through ComponentViewAdapter. Every
 * access to mDirtyFlags is under the instance lock.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.sign.ui.SignPrizeViewModel;
import com.huawei.lives.widget.BR;

import java.util.List;

public class SignItemLayoutBindingImpl extends SignItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    public  long mDirtyFlags = -1L;

    public SignItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Collects 2 views from the inflated tree: index 0 is the root container and index 1 is
        // the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SignItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (com.huawei.lives.widget.CustomRecyclerView) bindings[1]
            );
        this.container.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
            // Marks everything dirty and schedules the first pass, so the views reflect the model,
            // or its absence, before any setter is called.
            invalidateAll();

    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it lies in both masks 0xd and 0xe that
                // executeBindings tests, so both the visibility and the list are recomputed.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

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
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((SignPrizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignPrizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model, or null, refreshes visibility and data
            // and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // returning true asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowViewPullDataError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeWidgetContentAdded((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeShowViewPullDataError(SafeMutableLiveData<Boolean> ViewModelShowViewPullDataError, int fieldId) {
        // Only BR._all, the id a LiveData change carries, marks the field dirty; any other id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWidgetContentAdded(SafeMutableLiveData<List<WidgetContent>> ViewModelWidgetContentAdded, int fieldId) {
        // Bit 0x2 falls only in mask 0xe, so a list change re-pushes the data without touching
        // visibility.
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
        synchronized(this) {
            // Takes and clears the pending bits in one locked step; a change arriving after this
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowViewPullDataErrorGetValue = null;
        int viewModelShowViewPullDataErrorViewGONEViewVISIBLE = 0;
        com.huawei.lives.sign.ui.SignPrizeViewModel viewModel = mViewModel;
        java.util.List<com.huawei.live.core.http.model.WidgetContent> viewModelWidgetContentAddedGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1|0x4|0x8: visibility is recomputed when the error flag changed, the
            // model was replaced or everything was invalidated, but not on a list change (0x2).
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.showViewPullDataError
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowViewPullDataError = null;
                    if (viewModel != null) {
                        // read viewModel.getShowViewPullDataError()
                        viewModelShowViewPullDataError = viewModel.getShowViewPullDataError();
                    }
                    // Points slot 0 at the current LiveData so its later changes reach
                    // onChangeShowViewPullDataError; with no model this passes null.
                    updateLiveDataRegistration(0, viewModelShowViewPullDataError);


                    if (viewModelShowViewPullDataError != null) {
                        // read viewModel.showViewPullDataError.getValue()
                        viewModelShowViewPullDataErrorGetValue = viewModelShowViewPullDataError.getValue();
                    }

                    boolean viewModelShowViewPullDataErrorGetValueBoolean = false;
                    // safeUnbox turns a null value into false, so an unset error flag leaves the
                    // recycler VISIBLE, and only true hides it with GONE.
                    viewModelShowViewPullDataErrorGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowViewPullDataErrorGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelShowViewPullDataErrorGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.showViewPullDataError.getValue() ? View.GONE : View.VISIBLE
                    viewModelShowViewPullDataErrorViewGONEViewVISIBLE = ((viewModelShowViewPullDataErrorGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.widgetContentAdded
                    androidx.lifecycle.LiveData<java.util.List<com.huawei.live.core.http.model.WidgetContent>> viewModelWidgetContentAdded = null;
                    if (viewModel != null) {
                        // read viewModel.getWidgetContentAdded()
                        viewModelWidgetContentAdded = viewModel.getWidgetContentAdded();
                    }
                    updateLiveDataRegistration(1, viewModelWidgetContentAdded);


                    if (viewModelWidgetContentAdded != null) {
                        // read viewModel.widgetContentAdded.getValue()
                        viewModelWidgetContentAddedGetValue = viewModelWidgetContentAdded.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the model or its list value is null.
            com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter.addSignComponentData(this.recyclerView, viewModelWidgetContentAddedGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.recyclerView.setVisibility(viewModelShowViewPullDataErrorViewGONEViewVISIBLE);
        }
    }
}
