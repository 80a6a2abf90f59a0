/*
 * Holds the view references and bindable variables of a warning layout binding: an image, a
 * message text and the root RelativeLayout, plus darkMode and a WarnLayoutViewModel.
 * ResultNoPermissionLayoutBindingImpl supplies the views through the constructor and implements
 * both setters.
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

public abstract class ResultNoPermissionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapImageView statusImage;

    @NonNull
    public final MapCustomTextView messageText;

    @NonNull
    public final RelativeLayout rootLayout;

    @Bindable
    public boolean darkMode;

    @Bindable
    public WarnLayoutViewModel viewModel;

    public ResultNoPermissionLayoutBinding(Object bindingComponent, View root, int localFieldCount, MapImageView
        statusImage, MapCustomTextView messageText, RelativeLayout rootLayout) {
        // localFieldCount is the number of LiveData observer slots the subclass uses;
        // ResultNoPermissionLayoutBindingImpl passes 1.
        super(bindingComponent, root, localFieldCount);
        this.statusImage = statusImage;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    public abstract void setDarkMode(boolean darkMode);

    public abstract void setViewModel(@Nullable WarnLayoutViewModel viewModel);
}
