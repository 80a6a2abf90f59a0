/*
 * Declares the binding for the offline deleting dialog. It exposes the deletingText view and a
 * bindable deleting flag, and builds the binding from R.layout.offline_dialog_deleting through its
 * inflate helpers. A subclass implements the setter that turns the flag into a text colour.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public abstract class OfflineDialogDeletingBinding extends ViewDataBinding {

    @Bindable
    public boolean mDeleting;
    @NonNull
    public final MapTextView deletingText;

    public OfflineDialogDeletingBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, MapTextView deletingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deletingText = deletingText;
    }

    @NonNull
    public static OfflineDialogDeletingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfflineDialogDeletingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and with attachToParent false, so the caller must add the root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.offline_dialog_deleting,
                null, false, component);
    }

    public abstract void setDeleting(boolean deleting);

}
