/*
 * Concrete binding for the order list screen that turns the view model's loading, empty, notice
 * and scroll-listener live data into view visibility and listeners. Setters and live-data
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits and updates just the views whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8
 * stand for the four live data fields, 0x10 for a new view model and 0x20 for invalidateAll. Every
 * group's mask includes 0x10 and 0x20, so either one rebinds everything.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.usercenter.view.RefreshableView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.RefreshableViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.OrderListViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;

public class ActivityOrderListLayoutBindingImpl extends ActivityOrderListLayoutBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Views found by id rather than by binding tag land at slots 4 to 6 of the bindings array
        // that mapBindings fills, and the constructor reads them from those slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.movprogressbar_rl, 4);
        viewIdMap.put(R.id.rl_notice_order, 5);
        viewIdMap.put(R.id.order_icon, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x20 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    public ActivityOrderListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per view index read below, from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private ActivityOrderListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of live data slots registered in executeBindings and dispatched by
        // onFieldChange, ids 0 to 3.
        super(bindingComponent, root, 4, (HwGridLayout)bindings[3], (View)bindings[4], (ImageView)bindings[6], (RefreshableView)bindings[2], (RelativeLayout)bindings[5], (View)bindings[1]);
        this.orderGrid.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.refreshView.setTag(null);
        this.noticeLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable OrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings, so a new view model rebinds all
            // views and moves each live data observer onto the new model's fields.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onChangeLoadingState((SafeMutableLiveData<Boolean>)object, fieldId);
                break;
            case 1:
                changed = onChangeScrollListener((SafeMutableLiveData<AbsListView.OnScrollListener>)object, fieldId);
                break;
            case 2:
                changed = onChangeEmptyState((SafeMutableLiveData<Boolean>)object, fieldId);
                break;
            case 3:
                changed = onChangeNoticeState((SafeMutableLiveData<Boolean>)object, fieldId);
                break;
        }
        return changed;
    }

    private boolean onChangeLoadingState(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks the loading bit; other field ids are ignored,
        // and the three handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeScrollListener(SafeMutableLiveData<AbsListView.OnScrollListener> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmptyState(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNoticeState(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so a change arriving while views are updated sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SafeMutableLiveData<AbsListView.OnScrollListener> scrollListener = null;
        SafeMutableLiveData<Boolean> noticeState = null;
        SafeMutableLiveData<Boolean> emptyState = null;
        SafeMutableLiveData<Boolean> loadingState = null;
        Event retry = null;
        Event refresh = null;
        int visibilityLoadingState = 0;
        boolean boolLoadingState = false;
        int visibilityNoticeState = 0;
        boolean boolNoticeState = false;
        int visibilityEmptyState = 0;
        boolean boolEmptyState = false;
        OrderListViewModel viewModel = this.viewModel;
        if ((0x3FL & dirtyFlags) != 0L) {
            // safeUnbox turns a missing view model or a null value into false, so the progress
            // view is then GONE.
            if ((0x31L & dirtyFlags) != 0L) {
                loadingState = viewModel != null ? viewModel.mIsLoading : null;
                // Re-registering slot 0 each time keeps the observer on whichever live data the
                // current view model holds, or drops it when there is none.
                updateLiveDataRegistration(0, loadingState);
                boolLoadingState = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
                if ((0x31L & dirtyFlags) != 0L)
                {
                    if (boolLoadingState) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                visibilityLoadingState = boolLoadingState ? View.VISIBLE : View.GONE;
            }
            if ((0x32L & dirtyFlags) != 0L) {
                scrollListener = viewModel != null ? viewModel.mOnScrollListener : null;
                updateLiveDataRegistration(1, scrollListener);
                if (scrollListener != null) {
                    scrollListener.getValue();
                }
            }
            // Example: a change to the empty-state live data sets only 0x4, so this group and the
            // emptyView visibility update run while the loading, notice, scroll and event bindings
            // are skipped.
            if ((0x34L & dirtyFlags) != 0L) {
                emptyState = viewModel != null ? viewModel.mIsShowEmpty : null;
                updateLiveDataRegistration(2, emptyState);
                boolEmptyState = ViewDataBinding.safeUnbox(emptyState != null ? emptyState.getValue() : null);
                if ((0x34L & dirtyFlags) != 0L) {
                    if (boolEmptyState) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                visibilityEmptyState = boolEmptyState ? View.VISIBLE : View.GONE;
            }
            if ((0x38L & dirtyFlags) != 0L) {
                noticeState = viewModel != null ? viewModel.mIsShowNotice : null;
                updateLiveDataRegistration(3, noticeState);
                boolNoticeState = ViewDataBinding.safeUnbox(noticeState != null ? noticeState.getValue() : null);
                if ((0x38L & dirtyFlags) != 0L) {
                    if (boolNoticeState) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                visibilityNoticeState = boolNoticeState ? View.VISIBLE : View.GONE;
            }
            // The refresh and retry events are plain fields, not observed, so they are picked up
            // only when the view model is set or everything is invalidated.
            if ((0x30L & dirtyFlags) != 0L && viewModel != null) {
                refresh = viewModel.mRefreshEvent;
                retry = viewModel.mRetryEvent;
            }
        }

        if ((0x38L & dirtyFlags) != 0L) {
            // The order grid is shown only while the notice state is true.
            this.orderGrid.setVisibility(visibilityNoticeState);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.movProgressBar.setVisibility(visibilityLoadingState);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // Passes the live data itself, which may be null, to the adapter rather than its
            // current value.
            RefreshableViewBindingAdapter.setOnScrollListener(this.refreshView, scrollListener);
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            RefreshableViewBindingAdapter.setOnRefresh(this.refreshView, refresh);
            // The retry event is attached as the empty view's click handler, so tapping the empty
            // placeholder fires it.
            ViewBindingAdapter.setClickEvent(this.emptyView, retry, null);
        }

        if ((0x34L & dirtyFlags) != 0L) {
            this.emptyView.setVisibility(visibilityEmptyState);
        }
    }
}
