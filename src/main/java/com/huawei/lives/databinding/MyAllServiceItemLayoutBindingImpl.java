/*
 * Binds one all-services item row to a person-center view model. The radio button's checked state
 * follows the view model's getAllServiceMode() LiveData, and the grid receives the view model's
 * mAllServiceClickEvent as its click event. State lives in mDirtyFlags: 0x1 marks a mode change,
 * 0x4 a new view model and 0x8 a full invalidation. Setters and the change callback set these bits
 * under the lock, and executeBindings takes and clears them, then updates only the affected views.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;

public class MyAllServiceItemLayoutBindingImpl extends MyAllServiceItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are found by resource id; slots 0 to 2 (root LinearLayout, grid, radio
        // button) are found by binding tag, which is why only those three have their tags cleared
        // in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_service_rl, 3);
        sViewsWithIds.put(R.id.all_service_model, 4);
        sViewsWithIds.put(R.id.all_service_detail, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MyAllServiceItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MyAllServiceItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id is enough because only the allServiceMode LiveData is observed.
        super(bindingComponent, root, 1
            , (com.huawei.lives.widget.HwGridLayout) bindings[1]
            , (com.huawei.lives.widget.emui.EmuiHwRadioButton) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.allServiceGv.setTag(null);
        this.allServiceModel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks tested by executeBindings (0xd and 0xc), so the next pass
                // recomputes everything.
                mDirtyFlags = 0x8L;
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
        // Variable ids are plain numbers: 301 routes to setPersonCenterViewModel, the same id it
        // passes to notifyPropertyChanged, and 200 routes to setItemModel; any other id returns
        // false.
        if (200 == variableId) {
            setItemModel((com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel) variable);
        }
        else if (301 == variableId) {
            setPersonCenterViewModel((com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonCenterViewModel(@Nullable com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel PersonCenterViewModel) {
        this.mPersonCenterViewModel = PersonCenterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }
    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind, so on its own it
     * causes no view update.
     */
    public void setItemModel(@Nullable com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel ItemModel) {
        this.mItemModel = ItemModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAllServiceModeChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks bit 0x1 and asks for a rebind; other field ids are ignored.
     */
    public final boolean onAllServiceModeChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> PersonCenterViewModelAllServiceMode, int fieldId) {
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
        // Snapshot and clear happen under the lock, so a change during the pass sets fresh bits
        // and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveEvent personCenterViewModelMAllServiceClickEvent = null;
        HwPersonCenterViewModel personCenterViewModel = mPersonCenterViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxPersonCenterViewModelAllServiceModeValue = false;

        // 0xd = mode change (0x1) | new view model (0x4) | invalidation (0x8). For example, a mode
        // change alone gives 0x1, so the checked state is recomputed but the 0xc test below fails
        // and the click event is left as is.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData personCenterViewModelAllServiceMode = null;
                if (personCenterViewModel != null) {
                    // read personCenterViewModel.getAllServiceMode()
                    personCenterViewModelAllServiceMode = personCenterViewModel.getAllServiceMode();
                }
                // Registers the mode LiveData under local id 0, or clears the registration when
                // there is no view model; safeUnbox then maps a missing view model or null value
                // to false, leaving the radio button unchecked.
                updateLiveDataRegistration(0, personCenterViewModelAllServiceMode);

                // read androidx.databinding.ViewDataBinding.safeUnbox(personCenterViewModel.getAllServiceMode().getValue())
                androidxDatabindingViewDataBindingSafeUnboxPersonCenterViewModelAllServiceModeValue = ViewDataBinding.safeUnbox(personCenterViewModelAllServiceMode != null ? (Boolean) personCenterViewModelAllServiceMode.getValue() : null);

            // The click event is a plain field with no observer, so it is read only on a new view
            // model or full invalidation; with a null view model it stays null and null is passed
            // to the adapter.
            if ((dirtyFlags & 0xcL) != 0 && personCenterViewModel != null) {
                // read personCenterViewModel.mAllServiceClickEvent
                personCenterViewModelMAllServiceClickEvent = personCenterViewModel.mAllServiceClickEvent;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setClickEvent(this.allServiceGv, personCenterViewModelMAllServiceClickEvent, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.allServiceModel, androidxDatabindingViewDataBindingSafeUnboxPersonCenterViewModelAllServiceModeValue);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
