/*
 * Declares the binding for an error dialog layout with a title, a message and two text actions,
 * cancel and view-order. It holds the four views fixed at construction and bindable fields for the
 * two texts, a cancelable flag, two click listeners and a DialogLayoutParams; a subclass supplies
 * the four abstract setters.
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

public abstract class LayoutStoppingServicesErrorDialogBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView titleView;
    @NonNull
    public final MapCustomTextView cancelView;
    @NonNull
    public final MapCustomTextView viewOrderView;
    @NonNull
    public final MapTextView messageView;

    @Bindable
    public String mTitleText;

    @Bindable
    public String mMessageText;

    @Bindable
    public boolean mCancelable;

    @Bindable
    public View.OnClickListener mCancelListener;

    @Bindable
    public View.OnClickListener mViewOrderListener;

    @Bindable
    public DialogLayoutParams mDialogParams;

    /**
     * Stores the view references as given; localFieldCount goes to ViewDataBinding as the number
     * of observable slots.
     */
    public LayoutStoppingServicesErrorDialogBinding(Object bindingComponent, View root, int localFieldCount,
            MapTextView titleView, MapCustomTextView cancelView, MapCustomTextView viewOrderView, MapTextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.viewOrderView = viewOrderView;
        this.messageView = messageView;
    }

    public abstract void setTitleText(@Nullable String titleText);

    public abstract void setMessageText(@Nullable String messageText);

    public abstract void setCancelListener(@Nullable View.OnClickListener listener);

    public abstract void setViewOrderListener(@Nullable View.OnClickListener listener);

    @Nullable
    public DialogLayoutParams getDialogLayoutParams() {
        return mDialogParams;
    }

}
