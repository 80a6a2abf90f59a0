/*
 * Connects the search history layout to its view model so that a tap on the title asks the view
 * model to show loading. The constructor maps three views, builds one click listener and
 * invalidates. executeBindings installs that listener on the title only when the static bit is
 * set, which happens at creation and after invalidateAll. The click handler reads mViewModel at
 * click time, so a later setViewModel takes effect without reinstalling the listener.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

public class SearchHistoryLayoutBindingImpl extends SearchHistoryLayoutBinding implements com.huawei.lives.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id flow fills slot 2, which the constructor passes as recyclerView. Slots
        // 0 and 1 come from the root container and the title.
        sViewsWithIds.put(R.id.flow, 2);
    }
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public SearchHistoryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SearchHistoryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers slot 0, where setViewModel registers the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.flowLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is what comes back as sourceId in onItemClick.
        clickListener = new com.huawei.lives.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the static-binding bit. executeBindings installs the title's click
                // listener only when this bit is set.
                mDirtyFlags = 0x4L;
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
        // Any id other than the two handled leaves variableSet false, which tells the caller that
        // this binding has no such variable.
        if (49 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else if (186 == variableId) {
            setShowHistory((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // updateRegistration runs before the field is stored. A replaced view model is
        // unregistered from slot 0, and the new one, if not null, starts reporting changes through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setShowHistory(boolean ShowHistory) {
        this.mShowHistory = ShowHistory;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        // Only a change to the whole object (BR._all) marks the view model dirty. A change to a
        // single property returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener needs no rebinding when the view model changes, because it reads
            // mViewModel only when clicked.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.titleView, clickListener, 2, (long)500);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // With a null view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showLoading();
        }
    }
    // dirty flags: 0x1 view model, 0x4 static bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
