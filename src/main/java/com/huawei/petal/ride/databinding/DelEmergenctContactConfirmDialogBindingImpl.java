/*
 * Wires a confirmation dialog's cancel and delete buttons to click listeners. Listener setters
 * mark a dirty bit under the instance lock and request a rebind. executeBindings then attaches
 * only the listeners whose bits are set. The action-enabled, params and content setters merely
 * store values, and this class renders none of them.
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
import com.huawei.petal.ride.R;

public class DelEmergenctContactConfirmDialogBindingImpl extends DelEmergenctContactConfirmDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content view is located by resource id, at slot 3. Slots 0, 1 and 2 (root,
        // cancel, delete) are found by binding tag.
        sViewsWithIds.put(R.id.tv_dialog_content, 3);
    }

    public DelEmergenctContactConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots. The superclass receives cancel from slot 1, content from slot
        // 3 and delete from slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DelEmergenctContactConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
        );
        // Tags are cleared only on the three tagged views. The content view was found by id and
        // has no binding tag to clear.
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
            // 32 is 0x20, the full-rebind bit, and both masks in executeBindings include it, so
            // both listeners are reattached.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionEnabled == variableId) {
            // BR.content is routed to setContentText. An unknown id returns false. A null value
            // for actionEnabled throws NullPointerException when it is unboxed.
            setActionEnabled((Boolean) variable);
        } else if (BR.dialogParams == variableId) {
            setDialogParams((DialogLayoutParams) variable);
        } else if (BR.content == variableId) {
            setContentText((String) variable);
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
        // This setter and the next two only assign fields. No dirty bit is set, so executeBindings
        // never reads mActionEnabled, mParams or mContent.
        this.mActionEnabled = ActionEnabled;
    }
    public void setDialogParams(@Nullable DialogLayoutParams DialogParams) {
        this.mParams = DialogParams;

    }
    public void setContentText(@Nullable String ContentText) {
        this.mContent = ContentText;

    }
    @Override
    public void setDeleteListener(@Nullable View.OnClickListener DeleteListener) {
        this.mDeleteListener = DeleteListener;
        synchronized (this) {
            // Bit 0x8 is matched only by mask 0x28, so this change reattaches deleteButton alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deleteListener);
        super.requestRebind();
    }
    @Override
    public void setCancelListener(@Nullable View.OnClickListener CancelListener) {
        this.mCancelListener = CancelListener;
        synchronized (this) {
            // Bit 0x10 is matched only by mask 0x30, so this change reattaches cancelButton alone.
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
            // Taking and zeroing the flags under one lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener DeleteListener = this.mDeleteListener;
        View.OnClickListener CancelListener = this.mCancelListener;

        // 0x8: delete listener changed, 0x10: cancel listener changed, 0x20: everything invalidated
        if ((dirtyFlags & 0x30L) != 0) {
            // Example: after setCancelListener, dirtyFlags is 0x10. Then 0x10 & 0x30 is nonzero,
            // so cancelButton gets the listener, while 0x10 & 0x28 is zero, so deleteButton is
            // skipped. A null listener clears the click handler.
            this.cancelButton.setOnClickListener(CancelListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.deleteButton.setOnClickListener(DeleteListener);
        }
    }
}
