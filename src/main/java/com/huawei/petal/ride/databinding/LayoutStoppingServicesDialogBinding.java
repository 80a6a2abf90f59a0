/*
 * Declares the binding for a dialog layout with a title, a message and positive, neutral and
 * negative buttons. The views are fixed at construction, while the bindable fields hold texts,
 * click listeners and a DialogLayoutParams. The concrete subclass implements the abstract setters
 * so that each one stores its field, marks it dirty and schedules a rebind.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;

public abstract class LayoutStoppingServicesDialogBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomButton negativeButton;
    @NonNull
    public final MapCustomButton neutralButton;
    @NonNull
    public final MapCustomButton positiveButton;
    @NonNull
    public final MapCustomTextView messageView;
    @NonNull
    public final MapCustomTextView titleView;

    /**
     * Writing these fields directly does not update the views; only the setters, as implemented in
     * the subclass, request a rebind.
     */
    @Bindable
    public String title;

    @Bindable
    public String positiveText;

    @Bindable
    public View.OnClickListener positiveListener;

    @Bindable
    public String neutralText;

    @Bindable
    public View.OnClickListener neutralListener;

    @Bindable
    public String negativeText;

    @Bindable
    public View.OnClickListener negativeListener;

    @Bindable
    public DialogLayoutParams dialogLayoutParams;

    /**
     * localFieldCount is the number of observable slots the subclass watches; the view references
     * are stored as given.
     */
    public LayoutStoppingServicesDialogBinding(Object bindingComponent, View root, int localFieldCount,
            MapCustomButton negativeButton, MapCustomButton neutralButton, MapCustomButton positiveButton,
            MapCustomTextView messageView, MapCustomTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    /**
     * Each setter accepts null, which the subclass passes on to the view as is.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setPositiveText(@Nullable String positiveText);

    public abstract void setPositiveListener(@Nullable View.OnClickListener listener);

    public abstract void setNeutralText(@Nullable String neutralText);

    public abstract void setNeutralListener(@Nullable View.OnClickListener listener);

    public abstract void setNegativeText(@Nullable String negativeText);

    public abstract void setNegativeListener(@Nullable View.OnClickListener listener);

    public abstract void setDialogLayoutParams(@Nullable DialogLayoutParams layoutParams);

    @Nullable
    public DialogLayoutParams getDialogLayoutParams() {
        return dialogLayoutParams;
    }
}
