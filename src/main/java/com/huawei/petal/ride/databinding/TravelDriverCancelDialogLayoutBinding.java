/*
 * Holds the bindable state of a driver-cancel dialog (a theme flag stored as `selected`, plus
 * message, subtitle and title strings) and the three text views its subclass fills. The
 * constructor only stores the views it is handed.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;

public abstract class TravelDriverCancelDialogLayoutBinding extends ViewDataBinding {
    @Bindable
    public boolean selected;
    @Bindable
    public String messageText;
    @Bindable
    public String subtitleText;
    @Bindable
    public String titleText;
    /**
     * Set once from the subclass's binding slots; `final` keeps it from being reassigned.
     */
    @NonNull
    public final MapTextView cancelTitle;
    @NonNull
    public final MapTextView desView;
    @NonNull
    public final MapTextView tipView;

    public TravelDriverCancelDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            MapTextView cancelTitle, MapTextView desView, MapTextView tipView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelTitle = cancelTitle;
        this.desView = desView;
        this.tipView = tipView;
    }
}
