package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.huawei.lives.viewmodel.OrderListItemViewModel;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.RingView;

/**
 * Base binding of activity_order_list_item_layout: the views that ActivityOrderListItemLayoutBindingImpl passes up, in the order of its
 * constructor call.
 */
public abstract class ActivityOrderListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView nextImg;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RingLayout relative;

    @NonNull
    public final View spaceView;

    @NonNull
    public final RingView ringView;

    @Bindable
    public OrderListItemViewModel mViewModel;

    public ActivityOrderListItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout itemLayout,
        LinearLayout innerLayout,
        TextView subtitleText,
        ImageView nextImg,
        TextView titleText,
        TextView statusText,
        TextView priceText,
        RelativeLayout rootLayout,
        RingLayout relative,
        View spaceView,
        RingView ringView) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.innerLayout = innerLayout;
        this.subtitleText = subtitleText;
        this.nextImg = nextImg;
        this.titleText = titleText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
        this.relative = relative;
        this.spaceView = spaceView;
        this.ringView = ringView;
    }

    public abstract void setViewModel(@Nullable OrderListItemViewModel viewModel);
}
