/*
 * Declares the bindable state of a tip dialog layout (a theme flag stored as `selected`, plus
 * title and content strings) and the views the subclass writes them into. The static `inflate`
 * methods load the `travel_dialog_tips_layout` resource without a parent and cast the result to
 * this type. The data binding library chooses the concrete subclass for that layout.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;

public abstract class TravelDialogTipsLayoutBinding extends ViewDataBinding {
    @Bindable
    public boolean selected;
    @Bindable
    public String contentText;
    @Bindable
    public String titleText;
    @NonNull
    public final MapTextView titleView;
    @NonNull
    public final MapTextView contentView;
    @NonNull
    public final MapImageView iconView;

    /**
     * Not marked `NonNull`: `findViewById` returns null when the layout has no view with that id.
     */
    public final View confirmButton;

    public TravelDialogTipsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            MapTextView titleView, MapTextView contentView, MapImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.iconView = iconView;
        // A plain view of the layout (no binding slot): the button that closes the tip.
        this.confirmButton = root.findViewById(R.id.confirm_button);
    }

    @NonNull
    public static TravelDialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default `DataBindingComponent`, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelDialogTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false leaves adding the root to a window or dialog to
        // the caller.
        return (TravelDialogTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.travel_dialog_tips_layout, null, false, component);
    }

    public abstract void setTitleText(@Nullable String titleText);

    public abstract void setContentText(@Nullable String contentText);

    public abstract void setSelected(boolean selected);
}
