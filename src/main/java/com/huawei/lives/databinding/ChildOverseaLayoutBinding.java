/*
 * Abstract binding for a layout with two text lines and a click event; it keeps the bindable
 * values and the root and content views for the subclass that applies them.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;

public abstract class ChildOverseaLayoutBinding extends ViewDataBinding {
    @Bindable
    public LiveEvent liveEvent;
    @Bindable
    public String    upperText;
    @Bindable
    public String    lowerText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout   contentLayout;

    /**
     * Stores the two views taken from the mapped bindings; the bindable fields stay null until
     * their setters run.
     */
    public ChildOverseaLayoutBinding(final Object object, final View view, final int fieldId,
        final RelativeLayout root, final LinearLayout contLayout) {
        super(object, view, fieldId);
        this.rootLayout = root;
        this.contentLayout = contLayout;
    }

    public abstract void setLiveEvent(@Nullable LiveEvent LiveEvent);

    public abstract void setUpperText(@Nullable String text);

    public abstract void setLowerText(@Nullable String text);
}
