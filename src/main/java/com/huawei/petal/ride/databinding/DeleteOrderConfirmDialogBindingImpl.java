/*
 * Attaches click listeners to a confirmation dialog's cancel and delete buttons. Listener setters
 * record a dirty bit under the instance lock and request a rebind. executeBindings sets only the
 * listeners whose bits are pending. The other setters store their values without updating any
 * view.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;
import com.huawei.petal.ride.BR;

public class DeleteOrderConfirmDialogBindingImpl extends DeleteOrderConfirmDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view needs a resource id, so mapBindings finds all three views by binding tag.
        sViewsWithIds = null;
    }

    public DeleteOrderConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root LinearLayout, 1 is the cancel button and 2 is
        // the delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DeleteOrderConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
        );
        // The tags existed only for mapBindings. They are cleared now that each view is held in a
        // field.
        this.cancelButton.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.deleteButton.setTag(null);

        setRootTag(root);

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
            // 32 is the full-rebind bit 0x20, which both masks in executeBindings include.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionEnabled == variableId) {
            setActionEnabled((Boolean) variable);
        } else if (BR.dialogParams == variableId) {
            setDialogParams((DialogLayoutParams) variable);
        } else if (BR.content == variableId) {
            // BR.content is stored as mMessage. An unknown id returns false. A null value for
            // actionEnabled throws NullPointerException when it is unboxed.
            setMessage((String) variable);
        } else if (BR.deleteListener == variableId) {
            setDeleteListener((View.OnClickListener) variable);
        } else if (BR.cancelListener == variableId) {
            setCancelListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionEnabled(boolean ActionEnabled) {
        // This setter and the next two only assign fields. No dirty bit is set and executeBindings
        // never reads them.
        this.mActionEnabled = ActionEnabled;
    }
    public void setDialogParams(@Nullable DialogLayoutParams DialogParams) {
        this.mParams = DialogParams;

    }
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;

    }
    @Override
    public void setDeleteListener(@Nullable View.OnClickListener DeleteListener) {
        this.mDeleteListener = DeleteListener;
        synchronized (this) {
            // Bit 0x8 is matched only by mask 0x28, which selects deleteButton.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deleteListener);
        super.requestRebind();
    }
    @Override
    public void setCancelListener(@Nullable View.OnClickListener CancelListener) {
        this.mCancelListener = CancelListener;
        synchronized (this) {
            // Bit 0x10 is matched only by mask 0x30, which selects cancelButton.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cancelListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags inside the lock means a listener set during this pass leaves a new
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener DeleteListener = this.mDeleteListener;
        View.OnClickListener CancelListener = this.mCancelListener;

        // 0x8: delete listener changed, 0x10: cancel listener changed, 0x20: everything invalidated
        if ((dirtyFlags & 0x30L) != 0) {
            // Example: after setDeleteListener, dirtyFlags is 0x8. Then 0x8 & 0x30 is zero and 0x8
            // & 0x28 is nonzero, so only deleteButton is rewired.
            this.cancelButton.setOnClickListener(CancelListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.deleteButton.setOnClickListener(DeleteListener);
        }
    }
}
