/*
 * Binds this layout's push switch and open-service row to an OtherViewModel. Two LiveData flags
 * set whether pushSwitch is checked and whether it can be used. Two event objects read from the
 * view model become the switch's check handler and the row's click handler. Changes only set bits
 * in mDirtyFlags and request a rebind, and executeBindings then reads and applies the values whose
 * bits are set.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.OtherViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityOtherLayoutBindingImpl extends ActivityOtherLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ScrollView scrollView;

    static {
        // No includes. Eight views are found by id and placed in slots 3 to 10; slots 0 to 2 come
        // from binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 3);
        sViewsWithIds.put(R.id.ll_notify, 4);
        sViewsWithIds.put(R.id.hw_push, 5);
        sViewsWithIds.put(R.id.hw_hbm_message_notify_tv, 6);
        sViewsWithIds.put(R.id.hw_hbm_message_notify_sub_tv, 7);
        sViewsWithIds.put(R.id.cv_location_authorized, 8);
        sViewsWithIds.put(R.id.tv_location_authorized, 9);
        sViewsWithIds.put(R.id.tv_location_authorized_des, 10);
    }

    /**
     * Pending-work bits, guarded by this object's lock. The constructor's invalidateAll replaces
     * the initial value with 0x8.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(@Nullable OtherViewModel viewModel) {
        // The view model itself is not registered for changes; only its two LiveData fields are,
        // inside executeBindings. Bit 0x4 is in every mask, so a new view model re-reads both
        // LiveData values and both events.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ActivityOtherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityOtherLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // A local field count of 2 gives slot 0 to businessNotifyEnable and slot 1 to
        // businessNotifyUsable. The ScrollView in binding slot 0 is kept in this class's own
        // field.
        super(bindingComponent, root, 2, (ColumnContainerLayout) bindings[3],
                (EmuiHwAdvancedCardView) bindings[8], (EmuiTextView) bindings[7], (EmuiTextView) bindings[6],
                (LinearLayout) bindings[5], (EmuiHwSwitch) bindings[2], (LinearLayout) bindings[4],
                (LinearLayout) bindings[1], (EmuiTextView) bindings[9], (EmuiTextView) bindings[10]);

        this.pushSwitch.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.openServiceLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask, so a full invalidate refreshes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is businessNotifyEnable and slot 1 is businessNotifyUsable; any other slot needs
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onBusinessNotifyEnableChanged((SafeMutableLiveData) object, fieldId);
            case 1:
                return onBusinessNotifyUsableChanged((SafeMutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onBusinessNotifyEnableChanged(SafeMutableLiveData<Boolean> oldValue, int fieldId) {
        // LiveData changes arrive with BR._all and mark bit 0x1, which only the checked-state mask
        // 0xd contains.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBusinessNotifyUsableChanged(SafeMutableLiveData<Boolean> oldValue, int fieldId) {
        // Bit 0x2 is only in mask 0xe, so a usability change re-applies clickable, enabled and
        // focusable and nothing else.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view-model variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((OtherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared in one locked step, so changes made during this pass
        // schedule another.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherViewModel viewModel = mViewModel;
        boolean viewModelBusinessNotifyEnableValue = false;
        LiveEvent<Boolean> viewModelBusinessNotifyEnableChanged = null;
        LiveData<Boolean> viewModelBusinessNotifyEnable = null;
        LiveEvent onOpenServiceClickEvent = null;
        LiveData<Boolean> viewModelBusinessNotifyUsable = null;
        boolean androidxDatabindingSafeUnboxViewModelBusinessNotifyUsable = false;

        // Example: a businessNotifyUsable change gives 0x2. It passes 0xf, fails 0xd and 0xc, and
        // matches 0xe, so only the usable value is read and only the switch's clickable, enabled
        // and focusable states are set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.businessNotifyEnable
                if (viewModel != null) {
                    viewModelBusinessNotifyEnable = viewModel.businessNotifyEnable;
                }
                // Registering slot 0 here follows the current LiveData. With no view model or no
                // value, safeUnbox yields false and the switch shows unchecked.
                updateLiveDataRegistration(0, viewModelBusinessNotifyEnable);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.businessNotifyEnable.getValue())
                viewModelBusinessNotifyEnableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessNotifyEnable != null ? viewModelBusinessNotifyEnable.getValue() : null);
            }
            // Both event objects are plain fields, read only on a view-model change or full
            // invalidate; they are not observed.
            if ((dirtyFlags & 0xcL) != 0) {

                // read viewModel.onOpenServiceClickEvent
                if (viewModel != null) {
                    onOpenServiceClickEvent = viewModel.onOpenServiceClickEvent;
                }

                // read viewModel.businessNotifyEnableChanged
                if (viewModel != null) {
                    viewModelBusinessNotifyEnableChanged = viewModel.businessNotifyEnableChanged;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.businessNotifyUsable
                if (viewModel != null) {
                    viewModelBusinessNotifyUsable = viewModel.businessNotifyUsable;
                }
                // A null LiveData or null value gives false, which disables the switch.
                updateLiveDataRegistration(1, viewModelBusinessNotifyUsable);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.businessNotifyUsable.getValue())
                androidxDatabindingSafeUnboxViewModelBusinessNotifyUsable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusinessNotifyUsable != null ? viewModelBusinessNotifyUsable.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Handlers are attached before the checked state is applied further down in the same
            // pass.
            com.huawei.lives.databindings.bindingadapters.SwitchBindingAdapter.setCheckEvent(this.pushSwitch, viewModelBusinessNotifyEnableChanged);
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.openServiceLayout, onOpenServiceClickEvent, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the new state
            // differs from the current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushSwitch, viewModelBusinessNotifyEnableValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // One flag drives all three properties, so the switch is either fully interactive or
            // not interactive at all.
            this.pushSwitch.setClickable(androidxDatabindingSafeUnboxViewModelBusinessNotifyUsable);
            this.pushSwitch.setEnabled(androidxDatabindingSafeUnboxViewModelBusinessNotifyUsable);
            this.pushSwitch.setFocusable(androidxDatabindingSafeUnboxViewModelBusinessNotifyUsable);
        }
    }

    /* flag mapping
        0x1L: viewModel.businessNotifyEnable
        0x2L: viewModel.businessNotifyUsable
        0x4L: viewModel
        0x8L: invalidate all
    flag mapping end*/
}
