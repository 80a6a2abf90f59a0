/*
 * Binds the recycler view of the main layout to HwPersonCenterViewModel. setViewModel, or
 * setVariable with BR.viewModel, stores the model, sets bit 0x2 and requests a rebind.
 * executeBindings reads the item list LiveData and four helpers from the model: the item binder,
 * the click handler and two diff handlers. It passes them all to one recycler-view adapter call.
 * The list LiveData is observed in local field 0, so a new list value arrives through
 * onMixItemListChanged, sets bit 0x1 and repeats the same call with the new list. All flag access
 * happens under the object's lock.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

public class IswPercenterMainBindingImpl extends IswPercenterMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen untagged views are found by id into slots 2 to 14; the root at slot 0 and the
        // recycler view at slot 1 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.actionbar_content, 3);
        sViewsWithIds.put(R.id.search_area, 4);
        sViewsWithIds.put(R.id.isw_base_actionbar_title, 5);
        sViewsWithIds.put(R.id.base_appbar_right_icon, 6);
        sViewsWithIds.put(R.id.percenter_msg_lay, 7);
        sViewsWithIds.put(R.id.percenter_msg_btn, 8);
        sViewsWithIds.put(R.id.percenter_iv_msg, 9);
        sViewsWithIds.put(R.id.percenter_iv_msg_red_point, 10);
        sViewsWithIds.put(R.id.collapsing_login, 11);
        sViewsWithIds.put(R.id.login_icon, 12);
        sViewsWithIds.put(R.id.login_reminder, 13);
        sViewsWithIds.put(R.id.login_reminder_name, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // bit 0: mixItemList changed, bit 1: view model set, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    public IswPercenterMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indexes 0 to 14, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public IswPercenterMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot for the observed item list; the view arguments follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.huawei.lives.widget.RingLayout) bindings[3]
            , (com.huawei.lives.widget.HwGridLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[13]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Slot 0 is the root LinearLayout, kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the recycler view were tagged, so only their tags are cleared.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because the one binding block tests the 0x7 mask.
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
        // BR.viewModel is taken from the widget module's BR class; an unmatched id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told of the new model before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only ever registered with the model's item list LiveData, which
                // is why this cast holds.
                return onMixItemListChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel>>) object, fieldId);
        }
        return false;
    }
    public final boolean onMixItemListChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.util.List<com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel>> MixItemList, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the list value itself changed; returning true makes the base class
            // request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a list change during the pass sets bit 0x1
            // again and causes another pass.
            mDirtyFlags = 0;
        }
        com.huawei.lives.widget.databinding.handler.DiffContentsHandler viewModelDiffContentsHandler = null;
        java.util.List<com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel> viewModelMixItemListGetValue = null;
        com.huawei.lives.widget.databinding.binder.ItemBinder viewModelMixItemBinder = null;
        com.huawei.lives.widget.databinding.handler.ClickHandler viewModelItemModelClickHandler = null;
        com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel>> viewModelMixItemList = null;
        com.huawei.lives.widget.databinding.handler.DiffItemsHandler viewModelDiffItemsHandler = null;


        if ((dirtyFlags & 0x7L) != 0) {


                // With a null model, all five values stay null, and the adapter is still called
                // with nulls.
                if (viewModel != null) {
                    // read viewModel.diffItemsHandler()
                    viewModelDiffItemsHandler = viewModel.diffItemsHandler();
                    // read viewModel.mixItemBinder()
                    viewModelMixItemBinder = viewModel.mixItemBinder();
                    // read viewModel.itemModelClickHandler()
                    viewModelItemModelClickHandler = viewModel.itemModelClickHandler();
                    // read viewModel.mixItemList
                    viewModelMixItemList = viewModel.getMixItemList();
                    // read viewModel.diffContentsHandler()
                    viewModelDiffContentsHandler = viewModel.diffContentsHandler();
                }
                // Re-registering keeps one observer on the current list LiveData; null drops the
                // observer of a replaced model.
                updateLiveDataRegistration(0, viewModelMixItemList);


                if (viewModelMixItemList != null) {
                    // read viewModel.mixItemList.getValue()
                    viewModelMixItemListGetValue = viewModelMixItemList.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every path into this call passes the same mask, so a single list change still
            // re-reads and re-passes all five values. The literal nulls and the 0 are passed
            // unchanged on every call.
            com.huawei.lives.widget.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, viewModelMixItemListGetValue, viewModelMixItemBinder, viewModelItemModelClickHandler, null, null, null, null, null, null, null, 0, viewModelDiffItemsHandler, viewModelDiffContentsHandler, null, null, null);
        }
    }
}
