/*
 * Binds the large search main screen, which works like the regular one but includes the
 * search_bar_huge layout. setViewModel and invalidateAll mark dirty bits and request a rebind, and
 * the included search bar reports its own changes through onFieldChange. executeBindings takes and
 * clears the flags under the lock, passes the model to the search bar when bit 1 or 2 is set, and
 * then always runs the search bar's bindings. Invalidation and the lifecycle owner reach the
 * search bar too, and hasPendingBindings checks both bindings.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.BR;

public class ActivitySearchMainHugeBindingImpl extends ActivitySearchMainHugeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    public static final SparseIntArray viewIds;

    // bit 0: search bar changed, bit 1: view model changed, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The search_bar_huge include is nested in the root at slot 0 and takes slot 1, and the
        // container takes slot 2, so there are three slots in all.
        includes.setIncludes(0, new String[]{"search_bar_huge"}, new int[]{1}, new int[]{R.layout.search_bar_huge});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.container, 2);
    }

    public ActivitySearchMainHugeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    public void setViewModel(@Nullable SearchMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 0 and returns true only for a BR._all notification; other field ids return false
     * and leave the flags as they are.
     */
    public final boolean onSearchBarChanged(SearchBarHugeBinding searchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchMainViewModel currentViewModel = this.viewModel;
        // Mask 6 is bits 1 and 2: a new view model (flags 2) or a full invalidation (flags 4)
        // pushes the model, while flags of 1 alone do not.
        if ((dirtyFlags & 6) != 0) {
            this.searchBar.setSearchMainViewModel(currentViewModel);
        }
        // Called on every pass, so search bar changes flagged only by bit 0 are still applied.
        ViewDataBinding.executeBindingsOn(this.searchBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the included search bar makes this binding pending too.
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Invalidates the included search bar so that its views are fully rebound as well.
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.searchBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the huge search bar, matching the local field count of 1 passed
                // to the superclass.
                return onSearchBarChanged((SearchBarHugeBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ActivitySearchMainHugeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The array holds the root ConstraintLayout in slot 0, the huge search bar binding in slot
        // 1 and the container in slot 2.
        super(bindingComponent, root, 1, (FrameLayout) objects[2], (ConstraintLayout) objects[0], (SearchBarHugeBinding) objects[1]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.searchBar);
        setRootTag(root);
        // Sets the flags to 4, so the first executeBindings passes the view model to the search
        // bar even when it is null.
        invalidateAll();
    }
}
