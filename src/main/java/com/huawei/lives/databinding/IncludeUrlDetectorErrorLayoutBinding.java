/*
 * Declares what a URL-detector error layout exposes to callers: an image, a text view and their
 * enclosing constraint layout, plus a bindable WebViewModel. The three views are final and fixed
 * at construction, while the model is written only through the abstract setter a subclass
 * implements.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class IncludeUrlDetectorErrorLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final HwTextView errorText;

    /**
     * Nullable, since the setter accepts null.
     */
    @Bindable
    public WebViewModel mWebViewModel;

    /**
     * Stores the three views once, in parameter order.
     */
    public IncludeUrlDetectorErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView errorImage, ConstraintLayout errorLayout, HwTextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
    }

    public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);
}
