/*
 * Declares the image, root RelativeLayout and message text of a warning layout binding, plus the
 * bindable darkMode flag and WarnLayoutViewModel. ResultOfflineLayoutBindingImpl passes the views
 * in this constructor order and implements both setters.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public abstract class ResultOfflineLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView statusImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final MapCustomTextView messageText;

    @Bindable
    public boolean darkMode;

    @Bindable
    public WarnLayoutViewModel viewModel;

    public ResultOfflineLayoutBinding(Object bindingComponent, View root, int localFieldCount, MapImageView
        statusImage, RelativeLayout rootLayout, MapCustomTextView messageText) {
        // localFieldCount sets how many LiveData observer slots the subclass may register;
        // ResultOfflineLayoutBindingImpl uses 1.
        super(bindingComponent, root, localFieldCount);
        this.statusImage = statusImage;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    public abstract void setDarkMode(boolean darkMode);

    public abstract void setViewModel(@Nullable WarnLayoutViewModel viewModel);
}
