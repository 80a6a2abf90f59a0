/*
 * Binds a dialog layout with a hint-dependent action text and a loading-dependent button text.
 * Each setter records a dirty bit in mDirtyFlags under the instance lock and calls requestRebind.
 * executeBindings later reads those bits and decides which of the two text views get a new string
 * resource. setSubmitEnabled only stores a value and never schedules that pass.
 */
package com.huawei.petal.ride.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class BindPhoneDialogBindingImpl extends BindPhoneDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final MapCustomTextView mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to the full-rebind bit 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Lists views found by resource id instead of by binding tag. Each value is the view's
        // slot in the bindings array: phone_and_code_view goes to index 3 and bind_phone_tv to
        // index 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_and_code_view, 3);
        sViewsWithIds.put(R.id.bind_phone_tv, 4);
    }

    public BindPhoneDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots. Slot 0 is the root LinearLayout, slots 1 and 2 are views found
        // by binding tag, and slots 3 and 4 come from sViewsWithIds. The superclass receives slots
        // 4, 2 and 3 in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BindPhoneDialogBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[2]
            , (com.huawei.petal.ride.travel.mine.layout.PhoneAndCodeView) bindings[3]
        );
        // The binding tags only let mapBindings place views in the array, so they are cleared once
        // the views are held in fields.
        this.cancelButton.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (MapCustomTextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);

        // Schedules the first full pass, so both text views receive their initial strings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionEnabled == variableId) {
            // An unknown id returns false instead of throwing. A null value for one of the Boolean
            // ids throws NullPointerException when it is unboxed.
            setSubmitEnabled((Boolean) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        // Stores the value without setting a dirty bit or calling requestRebind, so
        // executeBindings never reacts to this call.
        this.agreed = submitEnabled;
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // Bit 0x4 is matched only by mask 0xc, so a loading change rewrites cancelButton and
            // leaves mboundView1 alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized (this) {
            // Bit 0x2 is matched only by mask 0xa, so a hint change rewrites mboundView1 and
            // leaves cancelButton alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never a
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside one lock means a setter that runs during this
            // pass sets a fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Hint = this.mHint;
        boolean Loading = this.mLoading;
        String cancelButtonCancelText = null;
        boolean hintEmpty = false;
        String viewActionClose = null;

        // 0x2: hint changed, 0x4: loading changed, 0x8: everything invalidated
        if ((dirtyFlags & 0xaL) != 0) {
            // A null or zero-length hint selects travel_bind_phone_action for mboundView1. Any
            // other hint selects travel_sure_phone.
            hintEmpty = TextUtils.isEmpty(Hint);
            if((dirtyFlags & 0xaL) != 0) {
                if(hintEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if(hintEmpty) {
                viewActionClose = mboundView1.getResources().getString(R.string.travel_bind_phone_action);
            } else {
                viewActionClose = mboundView1.getResources().getString(R.string.travel_sure_phone);
            }
        }

        // Example: setLoading(true) alone leaves dirtyFlags at 0x4. Then 0x4 & 0xc is nonzero, so
        // cancelButton gets travel_sure_cancel, while 0x4 & 0xa is zero, so mboundView1 keeps its
        // current text.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(Loading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if(Loading) {
                cancelButtonCancelText = cancelButton.getResources().getString(R.string.travel_sure_cancel);
            } else {
                cancelButtonCancelText = cancelButton.getResources().getString(R.string.travel_modifying);
            }

        }
        // Each view write is guarded by the same mask as its string computation. A string that was
        // never computed is still null and is therefore never applied.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonCancelText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewActionClose);
        }
    }
}
