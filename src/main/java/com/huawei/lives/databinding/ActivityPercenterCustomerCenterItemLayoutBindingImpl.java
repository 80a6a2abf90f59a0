/*
 * Binds the customer-center row to HwPersonCenterViewModel: the row is shown or hidden from the
 * view model's isShowHelp LiveData, and taps on customerCenterLayout are wired to its help click
 * event. Setters and LiveData callbacks only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose bits are set. Bit 1 marks a change of the observed LiveData, bit 4 a new view model and
 * bit 8 a full refresh.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityPercenterCustomerCenterItemLayoutBindingImpl extends ActivityPercenterCustomerCenterItemLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the ids looked up directly to slots 3 to 7 of the bindings array; slots 0 to 2 hold the
     * root, customerCenterLayout and contentLayout, whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.activity_percenter_setting_divider, 3);
        viewIdMap.put(R.id.activity_percenter_setting_divider_line, 4);
        viewIdMap.put(R.id.iv_customer, 5);
        viewIdMap.put(R.id.customer_center_title, 6);
        viewIdMap.put(R.id.hf_flag, 7);
    }

    public ActivityPercenterCustomerCenterItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots: three tagged views plus the five ids in viewIdMap.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    /**
     * Reached through onFieldChange when the observed isShowHelp LiveData changes. Only the
     * catch-all field id sets bit 1, so visibility is recomputed on the next pass.
     */
    public final boolean onIsShowHelpChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 4 makes the next pass rebind both the visibility and the click event against the new
     * model, which may be null.
     */
    public void setViewModel(@Nullable HwPersonCenterViewModel hwPersonCenterViewModel) {
        this.viewModel = hwPersonCenterViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setItem(@Nullable ItemModel itemModel) {
        this.item = itemModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveEvent liveEvent;
        synchronized (this) {
            // Snapshotting and clearing under the lock means bits set by a setter during this pass
            // survive into the next pass instead of being wiped after this one reads them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HwPersonCenterViewModel hwPersonCenterViewModel = this.viewModel;
        int visibility = 0;
        // Mask 13 is bits 1, 4 and 8: visibility depends on the LiveData value, the view model and
        // a full refresh.
        if ((dirtyFlags & 13) != 0) {
            LiveData<Boolean> isShowHelp = hwPersonCenterViewModel != null ? hwPersonCenterViewModel.getIsShowHelp() : null;
            // Re-registers the observer for local field 0, replacing any earlier LiveData, so a
            // swapped view model stops driving this row.
            updateLiveDataRegistration(0, isShowHelp);
            // A null view model, a null LiveData or a null value all unbox to false. For example,
            // a view model whose isShowHelp holds null leaves visibility at 8 (View.GONE).
            boolean safeUnbox = ViewDataBinding.safeUnbox(isShowHelp != null ? isShowHelp.getValue() : null);
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags |= safeUnbox ? 32 : 16;
            }
            // The whole item is hidden when help is not shown
            if (!safeUnbox) {
                visibility = 8;
            }
            // Mask 12 is bits 4 and 8 and excludes the LiveData bit, so a change to the help flag
            // alone leaves the click listener as it is.
            if ((dirtyFlags & 12) == 0 || hwPersonCenterViewModel == null) {
                liveEvent = null;
            } else {
                liveEvent = hwPersonCenterViewModel.mHelpClickEvent;
            }
        } else {
            liveEvent = null;
        }
        if ((dirtyFlags & 12) != 0) {
            ViewBindingAdapter.setClickEvent(this.customerCenterLayout, liveEvent, null);
        }
        if ((dirtyFlags & 13) != 0) {
            // visibility stays 0 (View.VISIBLE) when the flag is true, so rootLayout follows the
            // flag on every change that affects visibility.
            this.rootLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 8 is in both masks and so already covers
            // everything the other bits would trigger.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count of 1 given to the superclass.
        if (localFieldId != 0) {
            return false;
        }
        return onIsShowHelpChanged((SafeMutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 200 is routed to setItem and BR.viewModel to setViewModel; any other id returns
        // false.
        if (200 == variableId) {
            setItem((ItemModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((HwPersonCenterViewModel) variable);
        }
        return true;
    }

    public ActivityPercenterCustomerCenterItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (HwGridLayout) bindings[1], (HwGridLayout) bindings[3], (View) bindings[4], (RelativeLayout) bindings[2], (EmuiTextView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[5]);
        // The -1 is replaced by 8 in invalidateAll below, which also requests the first binding
        // pass.
        this.dirtyFlags = -1;
        this.customerCenterLayout.setTag(null);
        this.contentLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
