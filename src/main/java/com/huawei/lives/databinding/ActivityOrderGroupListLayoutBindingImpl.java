/*
 * Binds the order group list screen to an OrderGroupViewModel and a list adapter. Four LiveData
 * fields of the view model drive three things: the visibility of the grid, the included progress
 * layout and the network view, plus the progress message text. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads only the values whose bits are set, and applies them to views. The included progress
 * binding shares this binding's lifecycle owner and pending state, and is rebound at the end of
 * each pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.viewmodel.OrderGroupViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;

public class ActivityOrderGroupListLayoutBindingImpl extends ActivityOrderGroupListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 0 is the root layout, which includes the isw_hw_progress layout.
        // That layout's binding lands in slot 5 and is handed to the base constructor as the
        // progress binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]
                {"isw_hw_progress"}, new int[]{5}, new int[]{R.layout.isw_hw_progress});
        sViewsWithIds = new SparseIntArray();
        // The rl_notice_order view has no binding expression, so it is located by its id and
        // stored in slot 4 rather than found through a binding tag.
        sViewsWithIds.put(R.id.rl_notice_order, 4);
    }

    /**
     * Pending work as bits, listed in the flag mapping at the end. The initial all-ones value is
     * replaced with 0x80 by invalidateAll in the constructor. Every access holds this object's
     * lock.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(@Nullable OrderGroupViewModel viewModel) {
        // The reference is stored before the bit is set, so the scheduled pass sees it. Bit 0x40
        // is part of every view-model mask, so a new view model re-reads all four LiveData fields
        // and the refresh click event.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BaseRecyclerViewBindingAdapter adapter) {
        // Bit 0x20 appears only in mask 0xa0, so a new adapter re-runs setFillAdapter on the
        // recycler view and touches nothing else.
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public ActivityOrderGroupListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array from binding tags, the
        // include table and the id table. The other constructor consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityOrderGroupListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                    Object[] bindings) {
        // A local field count of 5 matches onFieldChange cases 0 to 4: the four view-model
        // LiveData fields and the included progress binding.
        super(bindingComponent, root, 5, (HwGridLayout) bindings[2], (EmuiHwRecyclerView) bindings[1],
                (IswHwProgressBinding) bindings[5], (CommonImageView) bindings[3], (View) bindings[4],
                (RelativeLayout) bindings[0]);

        // Clears the binding tags mapBindings used to find these views. setContainedBinding ties
        // the included progress binding into this binding's rebind cycle.
        this.gridLayout.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(progressBinding);
        this.imageView.setTag(null);
        this.noticeContainer.setTag(null);

        // setRootTag stores this binding on the root view so it can be looked up from that view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. If none are set, pending work in the
        // included progress layout still counts.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return progressBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is in every mask in executeBindings, so it alone
            // forces every value to be re-read and every view to be set, including the top margin,
            // which only this bit applies.
            mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so hasPendingBindings and the final
        // executeBindingsOn both treat it as dirty.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when registering a LiveData field or the included binding.
        // The return value says whether a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onShowLoadingChanged((SafeMutableLiveData) object, fieldId);
            case 1:
                return onHasNoResultChanged((SafeMutableLiveData) object, fieldId);
            case 2:
                return onTipStringChanged((SafeMutableLiveData) object, fieldId);
            case 3:
                return onNetworkDisconnectChanged((SafeMutableLiveData) object, fieldId);
            case 4:
                return onProgressBindingChanged((IswHwProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onShowLoadingChanged(SafeMutableLiveData<Boolean> oldValue, int fieldId) {
        // LiveData registrations report changes with BR._all, so only that id marks bit 0x1. Any
        // other fieldId is ignored and requests no rebind.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHasNoResultChanged(SafeMutableLiveData<Boolean> oldValue, int fieldId) {
        // Same rule as for showLoading; bit 0x2 feeds the grid layout's visibility.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTipStringChanged(SafeMutableLiveData<String> oldValue, int fieldId) {
        // Same rule; bit 0x4 feeds the progress message text.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNetworkDisconnectChanged(SafeMutableLiveData<Boolean> oldValue, int fieldId) {
        // Same rule; bit 0x8 feeds the network view's visibility.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onProgressBindingChanged(IswHwProgressBinding oldValue, int fieldId) {
        // Marks bit 0x10 when the included progress binding reports a change under BR._all.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included progress binding observe its LiveData with the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by its BR id to the typed setter. Ids this layout does not declare
        // return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderGroupViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((BaseRecyclerViewBindingAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives while views
        // are being set then marks a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRecyclerViewBindingAdapter adapter = this.adapter;
        OrderGroupViewModel viewModel = this.viewModel;
        LiveEvent onRefreshFromNotNetClickEvent = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewModel = 0;
        int androidxDatabindingViewDataBindingSafeUnboxHasNoResultViewModel = 0;
        String viewModelTipString = null;
        LiveData<Boolean> viewModelShowLoading = null;
        LiveData<String> viewModelTipStringData = null;
        LiveData<Boolean> viewModelHasNoResult = null;
        LiveData<Boolean> viewModelNetworkDisconnect = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNetworkDisconnect = 0;

        // 0xcf covers the four LiveData bits, the view-model bit and the full-invalidate bit. With
        // only the adapter or progress-binding bit set, no view-model value is read. Example: a
        // showLoading change alone gives 0x1. It passes here and the 0xc1 check, but fails 0xc2,
        // 0xc4 and 0xc8, so only the progress root's visibility is reapplied.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

                // read viewModel.onRefreshFromNotNetClickEvent
                if (viewModel != null) {
                    onRefreshFromNotNetClickEvent = viewModel.onRefreshFromNotNetClickEvent;
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel.showLoading
                if (viewModel != null) {
                    viewModelShowLoading = viewModel.showLoading;
                }
                // Registering slot 0 on each read moves the observer to the current LiveData
                // object, so a replaced view model stops driving this view.
                updateLiveDataRegistration(0, viewModelShowLoading);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoading.getValue())
                boolean viewModelShowLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoading != null ? viewModelShowLoading.getValue() : null);
                // safeUnbox turns a null LiveData or null value into false, so the progress layout
                // stays GONE until showLoading holds true. The 0x400/0x800 bits record the branch
                // only in the local copy.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelShowLoadingValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoading.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewModel = viewModelShowLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                // read viewModel.hasNoResult
                if (viewModel != null) {
                    viewModelHasNoResult = viewModel.hasNoResult;
                }
                updateLiveDataRegistration(1, viewModelHasNoResult);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNoResult.getValue())
                boolean viewModelHasNoResultValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNoResult != null ? viewModelHasNoResult.getValue() : null);
                // As with showLoading, a missing view model, LiveData or value yields false, so
                // the grid is GONE; true makes it VISIBLE.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelHasNoResultValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNoResult.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxHasNoResultViewModel = viewModelHasNoResultValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel.tipString
                if (viewModel != null) {
                    viewModelTipStringData = viewModel.tipString;
                }
                // The tip text stays null when there is no view model or no value, and that null
                // is passed on to setMessage.
                updateLiveDataRegistration(2, viewModelTipStringData);


                // read viewModel.tipString.getValue()
                viewModelTipString = viewModelTipStringData != null ? viewModelTipStringData.getValue() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // read viewModel.networkDisconnect
                if (viewModel != null) {
                    viewModelNetworkDisconnect = viewModel.networkDisconnect;
                }
                updateLiveDataRegistration(3, viewModelNetworkDisconnect);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.networkDisconnect.getValue())
                boolean viewModelNetworkDisconnectValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNetworkDisconnect != null ? viewModelNetworkDisconnect.getValue() : null);
                // A missing value hides the network view; only true shows it.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelNetworkDisconnectValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.networkDisconnect.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelNetworkDisconnect = viewModelNetworkDisconnectValue ? View.VISIBLE : View.GONE;
            }
        }
        // The apply phase runs after all reads, each step guarded by the same mask as its read. A
        // view is therefore set only when its value was recomputed in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.gridLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHasNoResultViewModel);
        }
        // Mask 0xa0 is the adapter bit plus full invalidate, so a view-model change alone does not
        // reattach the adapter.
        if ((dirtyFlags & 0xa0L) != 0) {

            com.huawei.lives.databindings.bindingadapters.RecycleViewBindAdapter.setFillAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.progressBinding.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLoadingViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressBinding.setMessage(viewModelTipString);
        }
        // The image's top margin depends on no variable, so it is applied only on a full
        // invalidation, such as the one from the constructor.
        if ((dirtyFlags & 0x80L) != 0) {

            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.imageView, com.huawei.lives.utils.DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.networkView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNetworkDisconnect);
        }
        // Rebound only on a view-model change or full invalidate, because the event is read as a
        // plain field and is not registered for changes.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.networkView, onRefreshFromNotNetClickEvent, null);
        }
        // Runs the included progress binding's own pending bindings last, after its message and
        // root visibility have been set above.
        executeBindingsOn(progressBinding);
    }

    /* flag mapping
        0x1L: viewModel.showLoading
        0x2L: viewModel.hasNoResult
        0x4L: viewModel.tipString
        0x8L: viewModel.networkDisconnect
        0x10L: progressBinding
        0x20L: adapter
        0x40L: viewModel
        0x80L: invalidate all
        0x100L / 0x200L: viewModel.hasNoResult false / true
        0x400L / 0x800L: viewModel.showLoading false / true
        0x1000L / 0x2000L: viewModel.networkDisconnect false / true
    flag mapping end*/
}
