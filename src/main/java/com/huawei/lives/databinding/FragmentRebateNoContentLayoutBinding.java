/*
 * Declares the no-content binding: four final view references supplied by the subclass, and two
 * bindable values, a display text and a click event.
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
 * 暂无内容提示Fragment布局
 */
public abstract class FragmentRebateNoContentLayoutBinding extends ViewDataBinding {
    @NonNull public final TextView contentText;
    @NonNull public final CommonImageView serverErrorImage;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final RelativeLayout rootLayout;

    /**
     * Read by the subclass's executeBindings: the text goes to contentText and the click event to
     * contentLayout.
     */
    @Bindable public CharSequence text;
    @Bindable public LiveEvent clickEvent;

    public FragmentRebateNoContentLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView contentText
        , CommonImageView serverErrorImage
        , LinearLayout contentLayout
        , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.serverErrorImage = serverErrorImage;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    /**
     * Only the text setter is abstract here; the subclass adds a click-event setter of its own.
     */
    public abstract void setText(@Nullable CharSequence text);

}
