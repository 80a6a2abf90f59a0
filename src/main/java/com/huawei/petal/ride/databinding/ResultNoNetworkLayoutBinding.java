/*
 * Declares the views and bindable variables of a warning layout binding: a status text, status
 * image, message text and root RelativeLayout, plus a darkMode flag and a WarnLayoutViewModel. The
 * subclass's setters write darkMode and viewModel, and its executeBindings reads them.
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
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public abstract class ResultNoNetworkLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MapTextView statusText;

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

    public ResultNoNetworkLayoutBinding(Object bindingComponent, View root, int localFieldCount, MapTextView
        statusText, MapImageView statusImage, MapCustomTextView messageText, RelativeLayout rootLayout) {
        // localFieldCount is the number of LiveData observer slots the subclass may register;
        // ResultNoNetworkLayoutBindingImpl passes 2.
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.statusImage = statusImage;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    public abstract void setDarkMode(boolean darkMode);

    public abstract void setViewModel(@Nullable WarnLayoutViewModel viewModel);
}
