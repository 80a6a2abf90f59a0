/*
 * Binds an OrderGroupViewModel and a BaseAdapter to the order-group screen. Four LiveData fields
 * of the model (showLoading, hasNoResult, tipString, networkDisconnect) are observed as local
 * fields 0 to 3, and the included progress binding as field 4. A change ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings copies the flags, re-reads and re-registers only the
 * LiveData whose bits are set, turns booleans into VISIBLE or GONE, applies them, and finally runs
 * the included binding. LiveData observation needs a lifecycle owner, which setLifecycleOwner also
 * forwards to the include.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.OrderGroupViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiHwListView;

public class ActivityOrderGroupLayoutBindingImpl extends ActivityOrderGroupLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // The size 6 equals the slot count; the isw_hw_progress include sits inside slot 0 (the
        // root) and is stored in slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0
                , new String[]{"isw_hw_progress"}
                , new int[]{5}
                , new int[]{R.layout.isw_hw_progress}
        );
        viewIdMap = new SparseIntArray();
        // rl_notice_order is found by ID into slot 4, which the constructor passes on as
        // networkView.
        viewIdMap.put(R.id.rl_notice_order, 4);
    }

    /**
     * Bits: 0x1 showLoading, 0x2 hasNoResult, 0x4 tipString, 0x8 networkDisconnect, 0x10 progress
     * include, 0x20 adapter, 0x40 view model, 0x80 full refresh; 0x100 to 0x2000 are set only on
     * the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityOrderGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public ActivityOrderGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields: the four LiveData plus the include. The root in slot 0
        // becomes noticeContainer.
        super(bindingComponent, root, 5

                , (HwGridLayout) bindings[2]
                , (EmuiHwListView) bindings[1]
                , (IswHwProgressBinding) bindings[5]
                , (CommonImageView) bindings[3]
                , (View) bindings[4]
                , (RelativeLayout) bindings[0]
        );
        this.gridLayout.setTag(null);
        this.listView.setTag(null);
        // Links the include to this binding so that it is managed and rebound together with it.
        setContainedBinding(progressBinding);
        this.imageView.setTag(null);
        this.noticeContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        // The include is invalidated as well, so the first pass refreshes it completely.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work counts as pending if this binding has flags set or the include has its own
            // pending bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BaseAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((OrderGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the reference is stored; the adapter is not observed, so changes inside it do not set
     * bits here.
     */
    public void setAdapter(@Nullable BaseAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable OrderGroupViewModel viewModel) {
        // The model itself is not observed; its LiveData fields are registered during
        // executeBindings, so new ones are picked up on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include's LiveData observe with the same lifecycle.
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local ids 0 to 3 match the slots used by the updateLiveDataRegistration calls in
                // executeBindings.
                return onShowLoadingChange((SafeMutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onHasNoResultChange((SafeMutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onTipStringChange((SafeMutableLiveData<String>) object, fieldId);
            case 3:
                return onNetworkDisconnectChange((SafeMutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onProgressBindingChange((IswHwProgressBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives as fieldId 0; any other id is ignored and returns false.
     */
    public final boolean onShowLoadingChange(SafeMutableLiveData<Boolean> showLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onHasNoResultChange(SafeMutableLiveData<Boolean> hasNoResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onTipStringChange(SafeMutableLiveData<String> tipString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onNetworkDisconnectChange(SafeMutableLiveData<Boolean> networkDisconnect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 is in none of the masks tested in executeBindings; the include's views are
     * refreshed by executeBindingsOn at the end of each pass.
     */
    public final boolean onProgressBindingChange(IswHwProgressBinding ProgressBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Boolean> hasNoResult = null;
        OrderGroupViewModel viewModel = this.viewModel;
        int hasNoResultViewVISIBLEViewGONE = 0;
        BaseAdapter adapter = this.adapter;
        boolean showLoadingViewModelGet = false;
        LiveData<Boolean> showLoading = null;
        boolean hasNoResultViewModelGet = false;
        int showLoadingViewVISIBLEViewGONE = 0;
        LiveEvent onRefreshFromNotNetClickEvent = null;
        LiveData<String> tipString = null;
        String tipStringViewModelGet = null;
        LiveData<Boolean> networkDisconnect = null;
        boolean networkDisconnectViewModelGet = false;
        int networkDisconnectViewModelGetViewVISIBLEViewGONE = 0;

        // Taking a copy and clearing it under the lock keeps changes that arrive during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0xcf is 0x80|0x40|0x8|0x4|0x2|0x1, so a pass with only 0x20 (adapter) set skips the
        // whole read phase.
        if ((dirtyFlags & 0xcfL) != 0) {


            // The click event is a plain field that is not observed, so it is re-read only on a
            // model change or a full refresh (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefreshFromNotNetClickEvent
                    onRefreshFromNotNetClickEvent = viewModel.onRefreshFromNotNetClickEvent;
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showLoading
                    showLoading = viewModel.showLoading;
                }
                // This runs even when the model is null, so slot 0 then observes nothing and the
                // old model's LiveData is dropped.
                updateLiveDataRegistration(0, showLoading);


                // A null LiveData or a null value unboxes to false and gives GONE; a value of true
                // gives VISIBLE for the progress root.
                showLoadingViewModelGet = ViewDataBinding.safeUnbox(showLoading != null ? showLoading.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (showLoadingViewModelGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read ViewDataBinding.safeUnbox(showLoading.getValue()) ? View.VISIBLE : View.GONE
                showLoadingViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showLoadingViewModelGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasNoResult
                    hasNoResult = viewModel.hasNoResult;
                }
                updateLiveDataRegistration(1, hasNoResult);


                hasNoResultViewModelGet = ViewDataBinding.safeUnbox(hasNoResult != null ? hasNoResult.getValue() : null);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (hasNoResultViewModelGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read ViewDataBinding.safeUnbox(hasNoResult.getValue()) ? View.VISIBLE : View.GONE
                hasNoResultViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(hasNoResultViewModelGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipString
                    tipString = viewModel.tipString;
                }
                updateLiveDataRegistration(2, tipString);


                // Without a LiveData the message stays null, and null is passed to setMessage.
                if (tipString != null) {
                    // read tipString.getValue()
                    tipStringViewModelGet = tipString.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.networkDisconnect
                    networkDisconnect = viewModel.networkDisconnect;
                }
                updateLiveDataRegistration(3, networkDisconnect);


                networkDisconnectViewModelGet = ViewDataBinding.safeUnbox(networkDisconnect != null ? networkDisconnect.getValue() : null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (networkDisconnectViewModelGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(networkDisconnect.getValue()) ? View.VISIBLE : View.GONE
                networkDisconnectViewModelGetViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(networkDisconnectViewModelGet) ? View.VISIBLE : View.GONE;
            }
        }
        // The grid is shown only when hasNoResult holds true.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.gridLayout.setVisibility(hasNoResultViewVISIBLEViewGONE);
        }
        // 0xa0 means the adapter is re-applied only after setAdapter or a full refresh, not after
        // a model change.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.listView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressBinding.setMessage(tipStringViewModelGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.progressBinding.getRoot().setVisibility(showLoadingViewVISIBLEViewGONE);
        }
        // Runs only on a full refresh: the top margin comes from calcContentHeight(0.4, 120) and
        // does not depend on the model.
        if ((dirtyFlags & 0x80L) != 0) {

            CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.networkView.setVisibility(networkDisconnectViewModelGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With no model the event is null, and null is passed to setClickEvent.
            ViewBindingAdapter.setClickEvent(this.networkView, onRefreshFromNotNetClickEvent, null);
        }
        // Running the include last applies the message set above within the same pass.
        executeBindingsOn(progressBinding);
    }
}
