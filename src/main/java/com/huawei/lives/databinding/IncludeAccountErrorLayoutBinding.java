/*
 * Declares the binding for an account error screen: a root RelativeLayout holding an error image,
 * a server-error LinearLayout, title and message TextViews, and a bindable errorText string. The
 * subclass passes in the views from the inflated layout and derives the title's visibility and the
 * message text from errorText.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;

public abstract class IncludeAccountErrorLayoutBinding extends ViewDataBinding {

    /**
     * setErrorText in the subclass sets this and schedules a rebind.
     */
    @Bindable
    public String errorText;

    public IncludeAccountErrorLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
            CommonImageView errorImage, LinearLayout serverErrorLayout,
            RelativeLayout rootLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.errorImage = errorImage;
        this.serverErrorLayout = serverErrorLayout;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
    public final @NonNull TextView titleText;
    public final @NonNull CommonImageView errorImage;
    public final @NonNull LinearLayout serverErrorLayout;
    public final @NonNull RelativeLayout rootLayout;
    public final @NonNull TextView messageText;
}
