/*
 * Binds the search history section, whose only bound behaviour is the clear-history click. A click
 * on the clear frame arrives in onItemClick through the generated OnClickListener and calls
 * showLoading on the current view model, if one is set. setViewModel stores and observes the view
 * model. executeBindings attaches the click listener only on a full refresh, so a later view model
 * change alters what the click acts on but not the listener itself.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.localsearch.FlowLayout;
import com.huawei.lives.R;
import com.huawei.lives.generated.callback.OnClickListener;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;

public class SearchHistoryLayoutHugeBindingImpl extends SearchHistoryLayoutHugeBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final View.OnClickListener mClearHistoryClickListener;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.flow, 2);
    }

    public SearchHistoryLayoutHugeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots are mapped: the history container at 0, the clear frame at 1 and the flow
        // layout at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public SearchHistoryLayoutHugeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (FrameLayout) bindings[1], (FlowLayout) bindings[2], (LinearLayout) bindings[0]);
        this.flClearHistory.setTag(null);
        this.llHistoryContainer.setTag(null);
        setRootTag(view);
        // Source id 1 identifies the clear frame; onItemClick does not check the id because this
        // is the only listener.
        this.mClearHistoryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SearchGuidAssociateViewModel searchGuidAssociateViewModel) {
        // Registered as local field 0, the single slot declared in the constructor and the only id
        // onFieldChange handles.
        updateRegistration(0, searchGuidAssociateViewModel);
        this.mViewModel = searchGuidAssociateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 42 routes to setViewModel and 153 to setShowGuide; a 153 variable is unboxed, so it must
        // be a non-null Boolean.
        if (42 == variableId) {
            setViewModel((SearchGuidAssociateViewModel) variable);
        } else if (153 != variableId) {
            return false;
        } else {
            setShowGuide(((Boolean) variable).booleanValue());
        }
        return true;
    }

    public void setShowGuide(boolean showGuide) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SearchGuidAssociateViewModel) object, fieldId);
    }

    public final boolean onChangeViewModel(SearchGuidAssociateViewModel searchGuidAssociateViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit and the only bit executeBindings tests; bit 1 from
            // setViewModel only makes hasPendingBindings report work.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // The view model is read at click time, so a click uses whichever view model was set last
        // and does nothing while none is set.
        SearchGuidAssociateViewModel searchGuidAssociateViewModel = this.mViewModel;
        if (searchGuidAssociateViewModel != null) {
            searchGuidAssociateViewModel.showLoading();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener is attached once per full refresh; 2 and 500L are passed to the common
            // adapter unchanged.
            CommonBindingAdapters.setOnClickListener(this.flClearHistory, this.mClearHistoryClickListener, 2, 500L);
        }
    }
}
