/*
 * Binds a container layout that holds the guide layout and the keyword result layout as included
 * child bindings. The main view model's search text decides which child is shown: empty text turns
 * the guide on and the results off, and any text does the reverse. The guide view model is
 * forwarded to both children. Setters and change callbacks OR bits into dirtyFlags and request a
 * rebind; executeBindings reads those bits, pushes values to the children, then makes each child
 * run its own pending bindings.
 */
package com.huawei.lives.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.BR;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.search.SearchBarViewModel;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;

public class SearchGuidAssociateFragBindingImpl extends SearchGuidAssociateFragBinding {

    /**
     * The includes
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;

    /**
     * The view ids
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(3);
        // The root in slot 0 includes two layouts whose bindings go to slots 1 and 2 of the mapped
        // array, the guide layout first and the keyword result layout second.
        includedLayouts.setIncludes(0, new String[]{"search_guid_layout", "search_keyword_result_layout"}, new int[]{1, 2}, new int[]{R.layout.search_guid_layout, R.layout.search_keyword_result_layout});
        viewIdMap = null;
    }

    /**
     * The dirty flags
     */
    public long dirtyFlags = -1L;

    /**
     * Create a {@link SearchGuidAssociateFragBindingImpl} instance.
     *
     * @param component Data binding component
     * @param root      View of the root layout
     */
    public SearchGuidAssociateFragBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, viewIdMap));
    }

    public SearchGuidAssociateFragBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Four local field slots match onFieldChange: 0 guide layout, 1 guide view model, 2
        // keyword result layout, and 3 the search text LiveData.
        super(component, root, 4, (FrameLayout) bindings[0], (SearchGuidLayoutBinding) bindings[1], (SearchKeywordResultLayoutBinding) bindings[2]);
        this.container.setTag(null);
        // Registers each included binding as contained in this one.
        this.setContainedBinding(this.guidLayoutBinding);
        this.setContainedBinding(this.keywordResultLayoutBinding);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x20 falls in both masks tested by executeBindings, and the
            // children are invalidated as well so they redraw completely.
            dirtyFlags = 0x20L;
        }
        this.guidLayoutBinding.invalidateAll();
        this.keywordResultLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either child also counts, because executeBindings is what drives the
            // children.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.guidLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (this.keywordResultLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGuidLayoutChanged((SearchGuidLayoutBinding) object, fieldId);
            case 1:
                return onGuidViewModelChanged((SearchGuidAssociateViewModel) object, fieldId);
            case 2:
                return onKeywordResultChanged((SearchKeywordResultLayoutBinding) object, fieldId);
            case 3:
                // The unchecked cast relies on slot 3 holding only the search text LiveData
                // registered in executeBindings.
                return onSearchTextChanged((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Invoke on guide layout update
     *
     * @param object  the {@link SearchGuidLayoutBinding}
     * @param fieldId The field id
     * @return True if successfully
     */
    public final boolean onGuidLayoutChanged(SearchGuidLayoutBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Invoke on guide layout view model update
     *
     * @param object  the {@link SearchGuidAssociateViewModel}
     * @param fieldId The field id
     * @return True if successfully.
     */
    public final boolean onGuidViewModelChanged(SearchGuidAssociateViewModel object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Invoke on result layout update
     *
     * @param object  the {@link SearchKeywordResultLayoutBinding}
     * @param fieldId The field id
     * @return True if successfully.
     */
    public final boolean onKeywordResultChanged(SearchKeywordResultLayoutBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Invoke on searched text update
     *
     * @param object  the {@link SafeMutableLiveData}
     * @param fieldId The field id
     * @return True if successfully.
     */
    public final boolean onSearchTextChanged(SafeMutableLiveData<String> object, int fieldId) {
        // Any whole-object change of the search text sets 0x8, which is part of the 0x38 mask, so
        // the guide and results are toggled again.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Invoke on view model variable update
     *
     * @param variableId The variable id
     * @param variable   The variable
     * @return True if successfully
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (251 == variableId) {
            setMainViewModel((SearchMainViewModel) variable);
        } else if (49 == variableId) {
            setGuidViewModel((SearchGuidAssociateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children receive the same owner, so the LiveData they observe follows this binding's
        // lifecycle owner.
        this.guidLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.keywordResultLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the guide view model.
     *
     * @param viewModel guide view model
     */
    @Override
    public void setGuidViewModel(@Nullable SearchGuidAssociateViewModel viewModel) {
        // Slot 1 now watches this view model, and the previous one, if any, is no longer observed
        // there.
        updateRegistration(1, viewModel);
        this.guidViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Sets the search main view model
     *
     * @param model search main view model
     */
    @Override
    public void setMainViewModel(@Nullable SearchMainViewModel model) {
        // The main view model itself is not observed; only its search text is, once
        // executeBindings registers it in slot 3.
        this.mainViewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchGuidAssociateViewModel localGuidViewModel = this.guidViewModel;
        SearchBarViewModel localMainViewModel = this.mainViewModel;
        // Mask 0x22 means the guide view model was replaced or a full rebind happened; only in
        // those cases are the children given the view model.
        boolean shouldLoad = (dirtyFlag & 0x22L) != 0L;
        boolean searchTextState = false;
        boolean otherState = false;
        SafeMutableLiveData<String> searchText = null;

        // Mask 0x38 covers the search text, the main view model and a full rebind. Example: text
        // null or "" gives guide visible true and showResult false, while "tea" gives false and
        // true.
        if ((dirtyFlag & 0x38L) != 0L) {
            searchText = localMainViewModel != null ? localMainViewModel.getSearchText() : null;
            // Registration is redone on each such pass so slot 3 follows the current main view
            // model's LiveData; with no main view model, null is registered.
            updateLiveDataRegistration(3, searchText);
            boolean isEmptyString = TextUtils.isEmpty(searchText != null ? searchText.getValue() : null);
            searchTextState = isEmptyString;
            otherState = !isEmptyString;
        }
        if ((dirtyFlag & 0x38L) != 0L) {
            this.guidLayoutBinding.setVisible(searchTextState);
            this.keywordResultLayoutBinding.setShowResult(otherState);
        }
        if (shouldLoad) {
            this.guidLayoutBinding.setGuidViewModel(localGuidViewModel);
            this.keywordResultLayoutBinding.setViewModel(localGuidViewModel);
        }
        // The children run their pending bindings here, so flags 0x1 and 0x4, which neither mask
        // above covers, only lead to these two calls.
        executeBindingsOn(this.guidLayoutBinding);
        executeBindingsOn(this.keywordResultLayoutBinding);
    }
}
