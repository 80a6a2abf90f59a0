/*
 * Declares the views of a server-error block (outer container, inner layout, image and two text
 * views) and a bindable LiveEvent for it. The constructor only stores the views a subclass passes
 * in, and that subclass implements setServerErrorEvent.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.databindings.event.LiveEvent;

/**
 *@Desc:SignIncludeServerErrorLayoutBinding
 */
public abstract class SignIncludeServerErrorLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView customText;

    @NonNull
    public final CommonImageView errorImage;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final RelativeLayout errorContainer;

    @NonNull
    public final TextView errorText;

    /**
     * A raw LiveEvent type, so an event with any payload type is accepted; the implementation
     * binds it to the container's click.
     */
    @Bindable
    public LiveEvent serverErrorEvent;

    public SignIncludeServerErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customText, CommonImageView errorImage, LinearLayout errorLayout, RelativeLayout errorContainer, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customText = customText;
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.errorContainer = errorContainer;
        this.errorText = errorText;
    }

    public abstract void setServerErrorEvent(@Nullable LiveEvent serverErrorEvent);
}
