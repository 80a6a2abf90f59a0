/*
 * Holds the bindable inputs and the fixed views of a confirmation dialog with a cancel button, a
 * content view and a delete button. The views are handed in once by the generated subclass and
 * stay final. The subclass must implement the two listener setters, which are the only setters
 * that schedule view updates.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;

public abstract class DelEmergenctContactConfirmDialogBinding extends ViewDataBinding {
    @Bindable
    public boolean mActionEnabled;
    @Bindable
    public View.OnClickListener mCancelListener;
    @Bindable
    public String mContent;
    @Bindable
    public DialogLayoutParams mParams;
    @Bindable
    public View.OnClickListener mDeleteListener;
    @NonNull
    public final MapTextView cancelButton;
    @NonNull
    public final MapCustomTextView contentView;
    @NonNull
    public final MapTextView deleteButton;
    /**
     * localFieldCount is passed straight to ViewDataBinding. The three views are already resolved
     * by the caller and are never reassigned.
     */
    public DelEmergenctContactConfirmDialogBinding(Object bindingComponent, View root, int localFieldCount, MapTextView cancelButton, MapCustomTextView contentView, MapTextView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.contentView = contentView;
        this.deleteButton = deleteButton;
    }
    @Nullable
    public DialogLayoutParams getDialogParams() {
        // Returns whatever the subclass's setDialogParams stored last, or null if it has not been
        // called.
        return this.mParams;
    }
    public abstract void setCancelListener(@Nullable View.OnClickListener onClickListener);
    public abstract void setDeleteListener(@Nullable View.OnClickListener onClickListener);
}
