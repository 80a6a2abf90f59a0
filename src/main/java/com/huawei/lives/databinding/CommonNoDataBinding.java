/*
 * Abstract binding that holds a bindable text value and leaves applying it to a subclass through
 * setText.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CommonNoDataBinding extends ViewDataBinding {
    @Bindable
    public String text;

    public CommonNoDataBinding(final Object object, final View view, final int fieldId) {
        super(object, view, fieldId);

    }

    public abstract void setText(@Nullable String text);
}
