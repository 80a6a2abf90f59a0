/*
 * Declares the view handles and bindable state for the sub-category server-error layout: an error
 * text, an image, a content layout, a retry layout and a message text. It also holds the message
 * and click event that a concrete subclass stores in setMessage and setEvent.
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

public abstract class IncludeServerErrorLayoutSubCategoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorView;
    @NonNull
    public final CommonImageView imageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout retryLayout;
    @NonNull
    public final TextView messageView;
    @Bindable
    public String mMessage;
    @Bindable
    public LiveEvent mEvent;

    /**
     * A subclass supplies every view from its mapped bindings, and each one is stored once in a
     * final field. The local field count goes straight to ViewDataBinding, which uses it to track
     * observed fields.
     */
    public IncludeServerErrorLayoutSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorView, CommonImageView imageView, LinearLayout contentLayout, RelativeLayout retryLayout, TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.retryLayout = retryLayout;
        this.messageView = messageView;
    }

    public abstract void setMessage(@Nullable String message);
    public abstract void setEvent(@Nullable LiveEvent event);
}
