/*
 * Feeds hot-search words from a SearchGuidAssociateViewModel into a RecyclerView. The model is
 * registered as an observable in slot 1 and its hotWords LiveData in slot 0. A change reported by
 * either one, or a call to setViewModel, sets a dirty bit and schedules executeBindings. That pass
 * rereads the list together with the item binder, the diff handlers and the exposure handler, and
 * passes them all to one setItemViewBinder call. List animations are switched off only on a full
 * rebind.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.BR;

public class HotSearchLayoutBindingImpl extends HotSearchLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // No view needs an id lookup; both views are found through their binding tags.
        sViewsWithIds = null;
    }
    /**
     * mDirtyFlags 标志位
     */

    public long mDirtyFlags = -1L;

    public HotSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root container at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HotSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the hotWords LiveData (slot 0) and the view model
        // itself (slot 1).
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll
     * 标志位
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full bit; it passes both the 0xb and 0x8 masks, so the first pass
                // also disables animations.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     * 绑定方法
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     * 在加载布局获取ViewDataBinding后，将传过来的Model和我们的布局文件绑定
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 186 goes to setShowHotWords; a null or non-Boolean value makes the unboxing cast
        // throw.
        if (186 == variableId) {
            setShowHotWords((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel)variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowHotWords(boolean showHotWords) {
        this.showHotWords = showHotWords;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Registering the new model in slot 1 replaces the old model's registration, so only the
        // current model's notifications reach onViewModelChanged; a null model just unregisters.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass reread every member that executeBindings takes from the
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the hotWords LiveData and slot 1 is the model; a true result makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onHotWordsChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.ui.model.search.SearchHotWordRow>>) object, fieldId);
            case 1 :
                return onViewModelChanged((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onHotWordsChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lives.ui.model.search.SearchHotWordRow>> HotWordsChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModelChanged, int fieldId) {
        // Only an all-properties change counts; a notification for a single property returns false
        // and leaves the list as it is.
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
            // Taken and cleared under the lock, so bits set during the pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = this.viewModel;
        java.util.List<com.huawei.lives.ui.model.search.SearchHotWordRow> viewModelHotWordsGetValue = null;
        com.huawei.lives.widget.databinding.handler.DiffItemsHandler viewModelHotWordItemsDiff = null;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.lives.ui.model.search.SearchHotWordRow>> viewModelHotWords = null;
        com.huawei.lives.widget.databinding.binder.ItemBinder viewModelCreateHotWordBinder = null;
        com.huawei.lives.widget.databinding.handler.DiffContentsHandler viewModelHotWordContentsDiff = null;
        com.huawei.lives.widget.databinding.handler.ExposureHandler viewModelHotWordExposureHandler = null;

        // 0xb is hotWords (0x1), a new or changed model (0x2) and the full bit (0x8). Example: a
        // new list posted to hotWords gives 0x1, which rereads all five model members and calls
        // setItemViewBinder again, while 0x1 & 0x8 is 0, so animations are not disabled a second
        // time.
        if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.createHotWordBinder()
                        viewModelCreateHotWordBinder = viewModel.createHotWordBinder();
                        // read viewModel.hotWordItemsDiff()
                        viewModelHotWordItemsDiff = viewModel.hotWordItemsDiff();
                        // read viewModel.hotWordExposureHandler()
                        viewModelHotWordExposureHandler = viewModel.hotWordExposureHandler();
                        // read viewModel.hotWords
                        viewModelHotWords = viewModel.getHotWords();
                        // read viewModel.hotWordContentsDiff()
                        viewModelHotWordContentsDiff = viewModel.hotWordContentsDiff();
                    }
                    // Also called with null, so the LiveData of a replaced or cleared model stops
                    // being observed.
                    updateLiveDataRegistration(0, viewModelHotWords);


                // An unset LiveData gives a null list, which setItemViewBinder receives as it is.
                if (viewModelHotWords != null) {
                    // read viewModel.hotWords.getValue()
                    viewModelHotWordsGetValue = viewModelHotWords.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind, which is normally just the one requested by the
            // constructor's invalidateAll.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model, every argument taken from it is null here.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, viewModelHotWordsGetValue, viewModelCreateHotWordBinder, null, null, null, null, null, null, null, null, 0
            , viewModelHotWordItemsDiff, viewModelHotWordContentsDiff, null, null, viewModelHotWordExposureHandler);
        }
    }
}
