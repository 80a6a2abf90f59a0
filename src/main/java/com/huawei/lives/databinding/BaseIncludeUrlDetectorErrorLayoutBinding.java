/*
 * Declares a bindable view holder for an error layout with two bindable values, a click event and
 * an error message, and final references to the root constraint layout, an image and a text view.
 * The setters are abstract, so a concrete subclass decides how the two values reach the views.
 * This class only stores the views its constructor is handed.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class BaseIncludeUrlDetectorErrorLayoutBinding extends ViewDataBinding {

    @Bindable
    public LiveEvent mClickEvent;

    @Bindable
    public String mErrorMessage;

    @NonNull
    public final ImageView detectorErrorImage;

    @NonNull
    public final ConstraintLayout mboxDetectorErrorRootLayout;

    @NonNull
    public final HwTextView detectorErrorText;

    /**
     * The three views are assigned straight from the arguments. localFieldCount goes unchanged to
     * ViewDataBinding, where it sizes the observer slots.
     */
    public BaseIncludeUrlDetectorErrorLayoutBinding(Object bindingComponent, View view, int localFieldCount, ImageView detectorErrorImage, ConstraintLayout mboxDetectorErrorRootLayout, HwTextView detectorErrorText) {
        super(bindingComponent, view, localFieldCount);
        this.detectorErrorImage = detectorErrorImage;
        this.mboxDetectorErrorRootLayout = mboxDetectorErrorRootLayout;
        this.detectorErrorText = detectorErrorText;
    }

    public abstract void setClickEvent(@Nullable LiveEvent clickEvent);

    public abstract void setErrorMessage(@Nullable String errorMessage);
}
