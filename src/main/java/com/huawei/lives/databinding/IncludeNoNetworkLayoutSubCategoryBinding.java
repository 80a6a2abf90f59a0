/*
 * Declares the view handles and bindable state for the sub-category no-network layout: an image, a
 * parent layout, a retry layout and a message text, plus an event and a message that a concrete
 * subclass stores when setEvent and setMessage run.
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

public abstract class IncludeNoNetworkLayoutSubCategoryBinding extends ViewDataBinding {

    @NonNull
    public final CommonImageView imageView;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final RelativeLayout retryLayout;
    @NonNull
    public final TextView messageView;
    @Bindable
    public LiveEvent mEvent;
    @Bindable
    public String mMessage;

    /**
     * Views arrive already located by the subclass and are kept in final fields. The local field
     * count is passed straight to ViewDataBinding, which sizes its observed-field tracking from
     * it.
     */
    public IncludeNoNetworkLayoutSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonImageView imageView, LinearLayout parentLayout, RelativeLayout retryLayout, TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.parentLayout = parentLayout;
        this.retryLayout = retryLayout;
        this.messageView = messageView;
    }

    public abstract void setEvent(@Nullable LiveEvent event);
    public abstract void setMessage(@Nullable String Message);
}
