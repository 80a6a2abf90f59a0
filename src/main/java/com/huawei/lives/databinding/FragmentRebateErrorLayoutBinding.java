/*
 * Declares the views of the rebate error layout and its two bindable variables, a retry click
 * event and an error text. It also declares the abstract setter for the retry event, which the
 * base rebate layout calls to pass its view model's event down.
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

public abstract class FragmentRebateErrorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @Bindable
    public LiveEvent mRetryClickEvent;
    @Bindable
    public String mErrorText;
    @NonNull
    public final CommonImageView errorImage;
    @NonNull
    public final TextView hintText;

    /**
     * The superclass gets only the component, root and field count; the five views arrive in
     * argument order and are stored once in final fields.
     */
    public FragmentRebateErrorLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView hintText, CommonImageView errorImage, LinearLayout errorLayout, RelativeLayout rootLayout, TextView errorMessage) {
        super(bindingComponent, view, localFieldCount);
        this.hintText = hintText;
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.errorMessage = errorMessage;
    }

    public abstract void setRetryClickEvent(@Nullable LiveEvent retryClickEvent);
}
