/*
 * Declares the typed view fields and two bindable booleans, darkMode and preTrip, for the recall
 * dialog layout, and inflates that layout. The subclass constructor supplies the views and
 * implements both setters.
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

public abstract class TravelRecallDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MapTextView accentText;
    @NonNull
    public final MapTextView confirmButton;
    @NonNull
    public final MapTextView contentText;
    @NonNull
    public final MapTextView titleText;

    /**
     * Chooses between dark and light colours and card background in the subclass's
     * executeBindings.
     */
    @Bindable
    public boolean darkMode;

    /**
     * Chooses between the pre-trip and current-trip title, content and confirm strings.
     */
    @Bindable
    public boolean preTrip;

    /**
     * The parameter order differs from the field declaration order; subclasses pass views as
     * content, accent, confirm, title.
     */
    public TravelRecallDialogLayoutBinding(
        Object bindingComponent,
        View root, int localFieldCount,
        MapTextView contentText,
        MapTextView accentText,
        MapTextView confirmButton,
        MapTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.accentText = accentText;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    public abstract void setDarkMode(boolean darkMode);
    public abstract void setPreTrip(boolean preTrip);

    /**
     * Inflates with the default DataBindingComponent.
     */
    @NonNull
    public static TravelRecallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static TravelRecallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToParent is false, so the caller adds the returned root to
        // a dialog or container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.travel_recall_dialog_layout, null, false, component);
    }
}
