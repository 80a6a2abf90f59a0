/*
 * Keeps the search bar in step with a SearchMainViewModel through five dirty bits. setViewModel
 * and invalidateAll set bits directly. Three LiveData values, registered under local ids 0 to 2,
 * come back through onFieldChange, which maps each id to its own bit. executeBindings takes and
 * clears the bits, re-reads only the values whose masks are hit, highlights the query hint inside
 * the action bar title, and drives the search view and the title text with opposite flags. A click
 * on the grid returns through onItemClick, which calls onBack on the current model.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.BR;

/**
 * Binds SearchMainViewModel to the search bar. Clicks come back through
 * onItemClick via mCallback1.
 */
public class FontSearchBarBindingImpl extends FontSearchBarBinding implements com.huawei.lives.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the back icon is found by id alone, and it lands in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.navigation_back, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FontSearchBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FontSearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one for each LiveData registered in executeBindings under
        // ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.huawei.lives.widget.emui.EmuiSearchView) bindings[2]
            , (com.huawei.lives.widget.HwGridLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.searchView.setTag(null);
        this.searchGridLayout.setTag(null);
        // This text view has no field in the base class, so it is held here. It receives the
        // highlighted title.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.lives.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings, so one full rebind recomputes
                // all values and reattaches the click listener.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SearchMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside masks 0x19, 0x1e and 0x1c but not in the 0x10-only check, so a new
            // model re-reads all three LiveData values without reattaching the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers equal the ids passed to updateLiveDataRegistration, so each LiveData
        // sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSearchFlag((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelActionBarTitle((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelQueryHintText((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelShowSearchFlag(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelShowSearchFlag, int fieldId) {
        // Only a whole-value change (BR._all) counts. Any other field id returns false and leaves
        // the flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean onChangeViewModelActionBarTitle(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelActionBarTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 passes 0x1e but not 0x1c, so a new title is re-highlighted without resetting
            // the search view's hint.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onChangeViewModelQueryHintText(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ViewModelQueryHintText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 passes both 0x1e and 0x1c, so a new hint re-highlights the title and also
            // updates the search view's hint.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps changes that arrive during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActionBarTitleGetValue = null;
        java.lang.Boolean viewModelShowSearchFlagGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActionBarTitle = null;
        android.text.SpannableString javaLangStringViewModelActionBarTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchFlag = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValueNot = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQueryHintText = null;
        com.huawei.lives.viewmodel.search.SearchBarViewModel viewModel = mViewModel;
        java.lang.String viewModelQueryHintTextGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is set when showSearchFlag changes, a new model arrives or a full rebind runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSearchFlag
                        viewModelShowSearchFlag = viewModel.getShowSearchFlag();
                    }
                    // Registers under id 0 on every pass, so observation follows the LiveData of a
                    // replaced model. With no model, the value read below stays null.
                    updateLiveDataRegistration(0, viewModelShowSearchFlag);


                    if (viewModelShowSearchFlag != null) {
                        // read viewModel.showSearchFlag.getValue()
                        viewModelShowSearchFlagGetValue = viewModelShowSearchFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearchFlag.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchFlagGetValue);
                    // safeUnbox turns a null Boolean into false. For a missing flag, searchView
                    // gets false and mboundView3 gets true.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValueNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValue;
            }
            // 0x1e covers title, hint, model and full rebind. Title and hint are read together
            // because both feed a single highlight call.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionBarTitle
                        viewModelActionBarTitle = viewModel.getActionBarTitle();
                        // read viewModel.queryHintText
                        viewModelQueryHintText = viewModel.getQueryHintText();
                    }
                    updateLiveDataRegistration(1, viewModelActionBarTitle);
                    updateLiveDataRegistration(2, viewModelQueryHintText);


                    if (viewModelActionBarTitle != null) {
                        // read viewModel.actionBarTitle.getValue()
                        viewModelActionBarTitleGetValue = viewModelActionBarTitle.getValue();
                    }
                    if (viewModelQueryHintText != null) {
                        // read viewModel.queryHintText.getValue()
                        viewModelQueryHintTextGetValue = viewModelQueryHintText.getValue();
                    }


                    // highlight the query hint inside the action bar title
                    javaLangStringViewModelActionBarTitle = com.huawei.lives.utils.HighLightKeyWordUtil.highlightKeyword(com.huawei.skytone.framework.utils.ResUtils.getColor(R.color.lives_functional_yellow), viewModelActionBarTitleGetValue, viewModelQueryHintTextGetValue);
            }
        }
        // 0x1c leaves out the title bit, so a title-only change (0x2) does not touch the search
        // view's hint.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.searchView.setQueryHint(viewModelQueryHintTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The flag and its negation drive these two views in opposition.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.searchView, androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValue);
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelShowSearchFlagGetValueNot);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full rebind, because mCallback1 never changes after construction.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.searchGridLayout, mCallback1, 2, 500L);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringViewModelActionBarTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.huawei.lives.viewmodel.search.SearchBarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not used, and with no model bound the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBack();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.showSearchFlag
        0x2L: viewModel.actionBarTitle
        0x4L: viewModel.queryHintText
        0x8L: viewModel
        0x10L: full rebind
    */
}
