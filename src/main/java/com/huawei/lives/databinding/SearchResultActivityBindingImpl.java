/*
 * Binds the search result screen: a root LinearLayout, an included search bar binding and a
 * FrameLayout container, with one SearchResultViewModel passed on to the search bar. setViewModel,
 * invalidateAll and onFieldChange only set bits in dirtyFlags and ask for a rebind.
 * executeBindings snapshots and clears those bits, hands the view model to the search bar when
 * needed, and then runs the search bar's own bindings.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;

public class SearchResultActivityBindingImpl extends SearchResultActivityBinding {

    /**
     * Declares one include, search_bar, inside slot 0 and mapped to slot 1.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bits guarded by synchronized(this): 0x1 means the search bar changed, 0x2 a
     * new view model and 0x4 full invalidation.
     */
    public long dirtyFlags = ~0L;

    public SearchResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts,
        viewIds));
    }

    static {
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"search_bar"}, new int[] {1},
        new int[] {R.layout.search_bar });
        viewIds = new SparseIntArray();
        viewIds.put(R.id.container, 2);
    }

    /**
     * Slots: 0 is the root layout, 1 the search bar binding and 2 the container; the single local
     * field is the search bar.
     */
    public SearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (SearchBarBinding) bindings[1],
                (LinearLayout) bindings[0]);
        setContainedBinding(this.searchBar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        // Copy and clear under the lock so a change arriving mid-pass sets bits for the next pass.
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchResultViewModel vm = viewModel;

        // 0x06 covers a new view model or full invalidation; a change reported by the search bar
        // alone (0x1) skips this and only re-runs its bindings.
        if ((dirtyFlag & 0x06L) != 0) {

            searchBar.setSearchMainViewModel(vm);
        }
        executeBindingsOn(searchBar);
    }

    /**
     * Sets exactly 0x4 so the next pass re-sends the view model, and invalidates the search bar as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x04L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while this binding or the search bar has unapplied bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2 so the next executeBindings passes the new model, null included, to the search
     * bar.
     */
    @Override
    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchBarChanged((SearchBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification sets bit 0x1 and returns true; other field ids are ignored.
     */
    public final boolean onSearchBarChanged(SearchBarBinding searchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
}
