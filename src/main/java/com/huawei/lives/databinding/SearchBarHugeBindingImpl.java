/*
 * Binds a search view, a title text view (mboundView3) and a clickable grid layout to a search
 * view model, the same way as SearchBarBindingImpl but with a yellow highlight color. Assigning
 * the view model sets bit 0x8, and updates to its show flag, action bar title and query hint
 * LiveData set bits 0x1, 0x2 and 0x4 through onFieldChange. executeBindings takes the bits,
 * re-registers the observers and refreshes the views each bit reaches. A click on the grid layout
 * returns through onItemClick and calls onBack.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.generated.callback.OnClickListener;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchBarViewModel;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * Data binding class of the search box.
 */
public class SearchBarHugeBindingImpl extends SearchBarHugeBinding implements OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The back image is the only view mapped by id and takes slot 4; no binding expression
        // changes it.
        sViewsWithIds.put(R.id.navigation_back, 4);
    }

    @NonNull
    public final EmuiTextView mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 show flag, 0x2 title, 0x4 query hint, 0x8 new view model, 0x10 full invalidate;
     * invalidateAll in the constructor overwrites the all-ones start with 0x10.
     */
    public long mDirtyFlags = -1L;

    public SearchBarHugeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slots: 0 root LinearLayout, 1 grid layout, 2 search view, 3 title view, 4 back image.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchBarHugeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids 0, 1 and 2 are the show flag, title and query hint; onFieldChange and
        // updateLiveDataRegistration rely on the same numbering.
        super(bindingComponent, root, 3
                , (EmuiSearchView) bindings[2]
                , (HwGridLayout) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
        );
        this.searchView.setTag(null);
        this.gridLayout.setTag(null);
        this.mboundView3 = (EmuiTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can hand a non-null listener to the grid
        // layout; source id 1 routes its clicks to onItemClick.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setSearchMainViewModel(@Nullable SearchMainViewModel SearchMainViewModel) {
        // Observers move to the new view model's LiveData during the next pass, not here.
        this.mSearchMainViewModel = SearchMainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 301 is the only accepted id; anything else returns false.
        if (301 == variableId) {
            setSearchMainViewModel((SearchMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is the local field id of one LiveData, mapping it to its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onShowSearchFlagChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onActionBarTitleChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onQueryHintChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onShowSearchFlagChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> SearchFlag, int fieldId) {
        // A change reported as BR._all marks the bit; the true result makes ViewDataBinding
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onActionBarTitleChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> ActionBarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQueryHintChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> QueryHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<java.lang.String> searchMainViewModelGetQueryHintText = null;
        android.text.SpannableString stringUtilHighlightKeyword = null;
        androidx.lifecycle.LiveData<java.lang.String> searchMainViewModelGetActionBarTitle = null;
        java.lang.String searchMainViewModelGetQueryHintTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> searchMainViewModelGetShowSearchFlag = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchMainViewModelGetShowSearchFlagGetValue = false;
        boolean SearchMainViewModelGetShowSearchFlagGetValueInv = false;
        java.lang.String searchMainViewModelGetActionBarTitleGetValue = null;
        SearchBarViewModel searchMainViewModel = null;
        java.lang.Boolean searchMainViewModelGetShowSearchFlagGetValue = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            searchMainViewModel = mSearchMainViewModel;
        }

        // 0x1f: any bit set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19: show flag changed, new view model or full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                if (searchMainViewModel != null) {
                    // read searchMainViewModel.getShowSearchFlag()
                    searchMainViewModelGetShowSearchFlag = searchMainViewModel.getShowSearchFlag();
                }
                // Registration at local id 0 replaces the previous LiveData; null removes it, so a
                // null view model ends observation.
                updateLiveDataRegistration(0, searchMainViewModelGetShowSearchFlag);


                if (searchMainViewModelGetShowSearchFlag != null) {
                    // read searchMainViewModel.getShowSearchFlag().getValue()
                    searchMainViewModelGetShowSearchFlagGetValue = searchMainViewModelGetShowSearchFlag.getValue();
                }


                // read searchMainViewModel.getShowSearchFlag().getValue()
                androidxDatabindingViewDataBindingSafeUnboxSearchMainViewModelGetShowSearchFlagGetValue = ViewDataBinding.safeUnbox(searchMainViewModelGetShowSearchFlagGetValue);
                // read !searchMainViewModel.getShowSearchFlag().getValue()
                SearchMainViewModelGetShowSearchFlagGetValueInv = !androidxDatabindingViewDataBindingSafeUnboxSearchMainViewModelGetShowSearchFlagGetValue;
            }
            // 0x1e: title, hint, new view model or full invalidate; both strings are re-read even
            // when only one changed.
            if ((dirtyFlags & 0x1eL) != 0) {


                if (searchMainViewModel != null) {
                    // read searchMainViewModel.getActionBarTitle()
                    searchMainViewModelGetActionBarTitle = searchMainViewModel.getActionBarTitle();
                }
                updateLiveDataRegistration(1, searchMainViewModelGetActionBarTitle);
                if (searchMainViewModel != null) {
                    // read searchMainViewModel.getQueryHintText()
                    searchMainViewModelGetQueryHintText = searchMainViewModel.getQueryHintText();
                }
                updateLiveDataRegistration(2, searchMainViewModelGetQueryHintText);


                if (searchMainViewModelGetActionBarTitle != null) {
                    // read searchMainViewModel.getActionBarTitle().getValue()
                    searchMainViewModelGetActionBarTitleGetValue = searchMainViewModelGetActionBarTitle.getValue();
                }
                if (searchMainViewModelGetQueryHintText != null) {
                    // read searchMainViewModel.getQueryHintText().getValue()
                    searchMainViewModelGetQueryHintTextGetValue = searchMainViewModelGetQueryHintText.getValue();
                }
                // read HighLightKeyWordUtil.highlightKeyword(ResUtils.getColor(R.color.lives_functional_yellow), searchMainViewModel.getActionBarTitle().getValue(), searchMainViewModel.getQueryHintText().getValue())
                stringUtilHighlightKeyword = HighLightKeyWordUtil.highlightKeyword(ResUtils.getColor(R.color.lives_functional_yellow), searchMainViewModelGetActionBarTitleGetValue, searchMainViewModelGetQueryHintTextGetValue);
            }
        }


        // The hint bit is in 0x1c but the title bit is not; example: dirty 0x2 updates the title
        // text only.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.searchView.setQueryHint(searchMainViewModelGetQueryHintTextGetValue);
        }
        // One flag and its negation, so exactly one of the two views receives true.
        if ((dirtyFlags & 0x19L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchView, androidxDatabindingViewDataBindingSafeUnboxSearchMainViewModelGetShowSearchFlagGetValue);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, SearchMainViewModelGetShowSearchFlagGetValueInv);
        }
        // Attached only when 0x10 is set; the values 2 and 500L go to CommonBindingAdapters
        // unchanged.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.gridLayout, mCallback2, 2, 500L);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, stringUtilHighlightKeyword);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The source id and view are not used; a null view model turns the click into a no-op.
        SearchBarViewModel searchMainViewModel = mSearchMainViewModel;
        boolean searchMainViewModelJavaLangObjectNull;

        searchMainViewModelJavaLangObjectNull = (searchMainViewModel) != (null);
        if (searchMainViewModelJavaLangObjectNull) {
            searchMainViewModel.onBack();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes every mask in executeBindings, so one bit forces a full refresh.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll or any setter until the next pass clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
