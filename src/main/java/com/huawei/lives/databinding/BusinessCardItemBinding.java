package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.huawei.live.core.http.model.WidgetData;

/**
 * Base binding of business_card_item: the views that BusinessCardItemBindingImpl passes up, in the order of its
 * constructor call.
 */
public abstract class BusinessCardItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View menban;

    @NonNull
    public final TextView picTitle;

    @NonNull
    public final TextView price;

    @NonNull
    public final ImageView productImg;

    @NonNull
    public final TextView score;

    @Bindable
    public WidgetData widgetData;

    public BusinessCardItemBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout container,
        View menban,
        TextView picTitle,
        TextView price,
        ImageView productImg,
        TextView score) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.menban = menban;
        this.picTitle = picTitle;
        this.price = price;
        this.productImg = productImg;
        this.score = score;
    }

    public abstract void setWidgetData(@Nullable WidgetData widgetData);
}
