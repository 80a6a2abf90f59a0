/*
 * Binds a DetailOrderListViewModel to the detail order list screen. Six Boolean LiveData values
 * set the visibility of the grid, the progress include, the content view, the error, loading and
 * refresh layouts, and the net-error click event and pull-to-refresh listener are wired in.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits and updates only the views whose mask overlaps them. The
 * included progress binding is invalidated, given the lifecycle owner and rebound together with
 * this one.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.DetailOrderListViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.refreshview.RefreshListenerAdapter;
import com.huawei.lives.widget.refreshview.TwinklingRefreshLayout;

public class ActivityDetailOrderListLayoutBindingImpl extends ActivityDetailOrderListLayoutBinding {

    /**
     * Describes the single included layout: the progress layout fills slot 7 of the nine-slot view
     * array, under the root at index 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views located by id rather than by binding tag, with their slots in that array: the net
     * error view goes to 6 and the list view to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // 0x1: progress include, 0x2..0x40: view model LiveData fields, 0x80: view model, 0x100: full rebind
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,  new String[] { "isw_hw_progress"},
                new int[] { 7}, new int[] { R.layout.isw_hw_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lives_common_net_error, 6);
        sViewsWithIds.put(R.id.order_list_view, 8);
    }

    /**
     * mapBindings walks the inflated tree once to fill a nine-entry array, which is then handed to
     * the array constructor.
     */
    public ActivityDetailOrderListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public ActivityDetailOrderListLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observable slots: 0 for the included progress binding and 1 to 6 for
        // the LiveData fields, matching the cases in onFieldChange. Array index 0 is the root
        // RelativeLayout and 1 is the refresh layout.
        super(bindingComponent, view, 7, (HwGridLayout) bindings[4], (IswHwProgressBinding) bindings[7], (View) bindings[6], (CommonImageView) bindings[5], (PinnedSectionListView) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (RelativeLayout) bindings[0], (TwinklingRefreshLayout) bindings[1]);
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.gridLayout.setTag(null);
        // Registers the included progress binding as contained in this one, so its rebinding is
        // driven from here.
        setContainedBinding(this.progressBinding);
        this.imageView.setTag(null);
        this.errorLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.noDataLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings sets
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any partial bits. That is harmless because 0x100 is part of
                // every view mask.
                dirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the progress
        // layout.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set, or if the included progress
        // binding has its own pending work.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, telling the caller that
        // this layout does not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((DetailOrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of every LiveData mask and of the listener mask. The next
            // executeBindings therefore re-reads all values from the new view model and moves each
            // LiveData registration onto it.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the included binding observes under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (1 to
        // 6), or 0 for the included binding. Each case sets the matching dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((IswHwProgressBinding) object, fieldId);
            case 1 :
                return onChangeShowNetError((SafeMutableLiveData) object, fieldId);
            case 2 :
                return onChangeRefreshFailed((SafeMutableLiveData) object, fieldId);
            case 3 :
                return onChangeShowEmptyOrder((SafeMutableLiveData) object, fieldId);
            case 4 :
                return onChangeShowLoading((SafeMutableLiveData) object, fieldId);
            case 5 :
                return onChangeRefreshSuccess((SafeMutableLiveData) object, fieldId);
            case 6 :
                return onChangeShowListView((SafeMutableLiveData) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Bit 0x1 is outside every view mask in executeBindings, so this change leads only to
     * executeBindingsOn for the included binding.
     */
    public final boolean onChangeProgressBinding(IswHwProgressBinding progressBinding, int fieldId) {
        // Only a whole-object change (BR._all) counts. Any other field id leaves the flags
        // unchanged and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowNetError(SafeMutableLiveData<Boolean> showNetError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeRefreshFailed(SafeMutableLiveData<Boolean> refreshFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowEmptyOrder(SafeMutableLiveData<Boolean> showEmptyOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowLoading(SafeMutableLiveData<Boolean> showLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeRefreshSuccess(SafeMutableLiveData<Boolean> refreshSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowListView(SafeMutableLiveData<Boolean> showListView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are being
        // set marks the field again and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailOrderListViewModel viewModel = this.viewModel;
        // 0 equals View.VISIBLE, so a visibility stays visible unless its Boolean resolves to
        // false.
        int showListViewVisibility = 0;
        int showNetErrorVisibility;
        LiveEvent viewModelOnNetErrorClickedEvent;
        RefreshListenerAdapter viewModelRefreshListener;
        int refreshFailedVisibility;
        int showEmptyOrderVisibility;
        int showLoadingVisibility;
        int refreshSuccessVisibility;

        // 0x1fe covers bits 0x2 to 0x100. Each property mask is its own bit plus 0x80 and 0x100.
        // For example, if only showLoading changed, dirtyFlags is 0x10: only the 0x190 block runs,
        // and only the progress root's visibility is set.
        if ((dirtyFlags & 0x1feL) != 0L) {
            long showNetErrorDirty = dirtyFlags & 0x182L;
            if (showNetErrorDirty != 0L) {
                LiveData viewModelShowNetErrorMd;
                // With no view model the LiveData is null, safeUnbox turns the missing value into
                // false, and the view gets GONE.
                if (viewModel != null) {
                    viewModelShowNetErrorMd = viewModel.getShowNetErrorMd();
                } else {
                    viewModelShowNetErrorMd = null;
                }
                // Passing the current LiveData, or null, to slot 1 replaces any earlier
                // observation in that slot, so a view model that has been swapped out stops
                // driving this view.
                updateLiveDataRegistration(1, viewModelShowNetErrorMd);
                boolean showNetError = ViewDataBinding.safeUnbox(viewModelShowNetErrorMd != null
                        ? (Boolean) viewModelShowNetErrorMd.getValue() : null);
                if (showNetErrorDirty != 0L) {
                    // Bits above 0x100 record the chosen branch in the local snapshot only; the
                    // field itself was already cleared.
                    dirtyFlags |= showNetError ? 0x1000L : 0x800L;
                }
                if (!showNetError) {
                    showNetErrorVisibility = View.GONE;
                } else {
                    showNetErrorVisibility = View.VISIBLE;
                }
            } else {
                showNetErrorVisibility = 0;
            }
            // The click event and refresh listener are read only when the view model changed or on
            // a full rebind, because no LiveData bit affects them.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                viewModelOnNetErrorClickedEvent = viewModel.getOnNetErrorClickedEvent();
                viewModelRefreshListener = viewModel.getRefreshListener();
            } else {
                viewModelOnNetErrorClickedEvent = null;
                viewModelRefreshListener = null;
            }
            long refreshFailedDirty = dirtyFlags & 0x184L;
            if (refreshFailedDirty != 0L) {
                LiveData viewModelRefreshFailed;
                if (viewModel != null) {
                    viewModelRefreshFailed = viewModel.getRefreshFailed();
                } else {
                    viewModelRefreshFailed = null;
                }
                updateLiveDataRegistration(2, viewModelRefreshFailed);
                boolean refreshFailed = ViewDataBinding.safeUnbox(viewModelRefreshFailed != null
                        ? (Boolean) viewModelRefreshFailed.getValue() : null);
                if (refreshFailedDirty != 0L) {
                    dirtyFlags |= refreshFailed ? 0x100000L : 0x80000L;
                }
                if (!refreshFailed) {
                    refreshFailedVisibility = View.GONE;
                } else {
                    refreshFailedVisibility = View.VISIBLE;
                }
            } else {
                refreshFailedVisibility = 0;
            }
            long showEmptyOrderDirty = dirtyFlags & 0x188L;
            if (showEmptyOrderDirty != 0L) {
                LiveData viewModelShowEmptyOrderMd;
                if (viewModel != null) {
                    viewModelShowEmptyOrderMd = viewModel.getShowEmptyOrderMd();
                } else {
                    viewModelShowEmptyOrderMd = null;
                }
                updateLiveDataRegistration(3, viewModelShowEmptyOrderMd);
                boolean showEmptyOrder = ViewDataBinding.safeUnbox(viewModelShowEmptyOrderMd != null
                        ? (Boolean) viewModelShowEmptyOrderMd.getValue() : null);
                if (showEmptyOrderDirty != 0L) {
                    dirtyFlags |= showEmptyOrder ? 0x400L : 0x200L;
                }
                if (!showEmptyOrder) {
                    showEmptyOrderVisibility = View.GONE;
                } else {
                    showEmptyOrderVisibility = View.VISIBLE;
                }
            } else {
                showEmptyOrderVisibility = 0;
            }
            long showLoadingDirty = dirtyFlags & 0x190L;
            if (showLoadingDirty != 0L) {
                LiveData viewModelShowLoadingMd;
                if (viewModel != null) {
                    viewModelShowLoadingMd = viewModel.getShowLoadingMd();
                } else {
                    viewModelShowLoadingMd = null;
                }
                updateLiveDataRegistration(4, viewModelShowLoadingMd);
                boolean showLoading = ViewDataBinding.safeUnbox(viewModelShowLoadingMd != null
                        ? (Boolean) viewModelShowLoadingMd.getValue() : null);
                if (showLoadingDirty != 0L) {
                    dirtyFlags |= showLoading ? 0x40000L : 0x20000L;
                }
                if (!showLoading) {
                    showLoadingVisibility = View.GONE;
                } else {
                    showLoadingVisibility = View.VISIBLE;
                }
            } else {
                showLoadingVisibility = 0;
            }
            long refreshSuccessDirty = dirtyFlags & 0x1a0L;
            if (refreshSuccessDirty != 0L) {
                LiveData viewModelRefreshSuccess;
                if (viewModel != null) {
                    viewModelRefreshSuccess = viewModel.getRefreshSuccess();
                } else {
                    viewModelRefreshSuccess = null;
                }
                updateLiveDataRegistration(5, viewModelRefreshSuccess);
                boolean refreshSuccess = ViewDataBinding.safeUnbox(viewModelRefreshSuccess != null
                        ? (Boolean) viewModelRefreshSuccess.getValue() : null);
                if (refreshSuccessDirty != 0L) {
                    dirtyFlags |= refreshSuccess ? 0x4000L : 0x2000L;
                }
                if (!refreshSuccess) {
                    refreshSuccessVisibility = View.GONE;
                } else {
                    refreshSuccessVisibility = View.VISIBLE;
                }
            } else {
                refreshSuccessVisibility = 0;
            }
            long showListViewDirty = dirtyFlags & 0x1c0L;
            if (showListViewDirty != 0L) {
                LiveData viewModelShowListViewMd;
                if (viewModel != null) {
                    viewModelShowListViewMd = viewModel.getShowListViewMd();
                } else {
                    viewModelShowListViewMd = null;
                }
                updateLiveDataRegistration(6, viewModelShowListViewMd);
                boolean showListView = ViewDataBinding.safeUnbox(viewModelShowListViewMd != null
                        ? (Boolean) viewModelShowListViewMd.getValue() : null);
                if (showListViewDirty != 0L) {
                    dirtyFlags |= showListView ? 0x10000L : 0x8000L;
                }
                // the list is hidden and gives up its layout space
                if (!showListView) {
                    showListViewVisibility = View.GONE;
                }
            }
        } else {
            // Reached when only bit 0x1, or no bit, is set. Every setter below is then skipped,
            // because each mask lies within 0x1fe, and only the included binding runs.
            refreshSuccessVisibility = 0;
            showNetErrorVisibility = 0;
            showListViewVisibility = 0;
            refreshFailedVisibility = 0;
            showEmptyOrderVisibility = 0;
            showLoadingVisibility = 0;
            viewModelOnNetErrorClickedEvent = null;
            viewModelRefreshListener = null;
        }
        // Each setter tests the same mask as the block that computed its value, so a view is
        // touched only when its source may have changed.
        if ((dirtyFlags & 0x188L) != 0L) {
            this.gridLayout.setVisibility(showEmptyOrderVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            this.progressBinding.getRoot().setVisibility(showLoadingVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.contentView.setVisibility(showNetErrorVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // When the view model is null, both the event and the listener are null and are still
            // passed on.
            ViewBindingAdapter.setClickEvent(this.contentView, viewModelOnNetErrorClickedEvent, null);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The top margin depends on no bound variable, so it is computed only on a full rebind
            // (0x100).
            CommonBindingAdapters.setLayoutMarginTop(this.imageView, DeviceScreenUtil.calcContentHeight(0.4, 120));
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            this.errorLayout.setVisibility(refreshFailedVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.loadingLayout.setVisibility(refreshSuccessVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            this.refreshLayout.setVisibility(showListViewVisibility);
        }
        // Runs on every pass after this binding's own views are set, so the included progress
        // layout applies its pending changes in the same pass.
        ViewDataBinding.executeBindingsOn(progressBinding);
    }

}
