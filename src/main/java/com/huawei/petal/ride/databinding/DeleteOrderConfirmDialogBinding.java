/*
 * Holds the bindable inputs and the two fixed buttons of a confirmation dialog with cancel and
 * delete actions. The generated subclass supplies the buttons through the constructor. It must
 * also implement the two listener setters, which drive the only view updates.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;

public abstract class DeleteOrderConfirmDialogBinding extends ViewDataBinding {
    @Bindable
    public boolean mActionEnabled;
    @Bindable
    public View.OnClickListener mCancelListener;
    @Bindable
    public String mMessage;
    @Bindable
    public DialogLayoutParams mParams;
    @Bindable
    public View.OnClickListener mDeleteListener;
    @NonNull
    public final MapTextView cancelButton;
    @NonNull
    public final MapTextView deleteButton;

    /**
     * The buttons arrive already resolved by the subclass and are never reassigned afterwards.
     */
    public DeleteOrderConfirmDialogBinding(Object bindingComponent, View root, int localFieldCount, MapTextView cancelButton, MapTextView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    @Nullable
    public DialogLayoutParams getDialogParams() {
        // Returns the params stored by the subclass, or null if none were stored.
        return this.mParams;
    }
    public abstract void setCancelListener(@Nullable View.OnClickListener onClickListener);
    public abstract void setDeleteListener(@Nullable View.OnClickListener onClickListener);

}
