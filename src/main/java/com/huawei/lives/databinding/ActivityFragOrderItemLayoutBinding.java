/*
 * Holds the views of one order-list entry: a card container, the order and shop images, and text
 * views for fee, name, status, time and shop name. A concrete binding passes each view into the
 * constructor, which stores them in final fields for callers to fill.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;

/**
 * Base binding of activity_frag_order_item_layout: the views that ActivityFragOrderItemLayoutBindingImpl passes up, in the order of its
 * constructor call.
 */
public abstract class ActivityFragOrderItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EmuiHwAdvancedCardView content;

    @NonNull
    public final ImageView ivOrderImg;

    @NonNull
    public final ImageView ivShopLogo;

    @NonNull
    public final TextView tvOrderFee;

    @NonNull
    public final TextView tvOrderName;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvShopName;

    /**
     * The view arguments must come in the same order as the fields. Two ImageViews and five
     * TextViews share types, so a swapped argument still compiles but lands in the wrong field.
     */
    public ActivityFragOrderItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        EmuiHwAdvancedCardView content,
        ImageView ivOrderImg,
        ImageView ivShopLogo,
        TextView tvOrderFee,
        TextView tvOrderName,
        TextView tvOrderStatus,
        TextView tvOrderTime,
        TextView tvShopName) {
        // ViewDataBinding keeps the binding component and root view, and sizes its tracking for
        // localFieldCount observed fields before the views are assigned.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.ivOrderImg = ivOrderImg;
        this.ivShopLogo = ivShopLogo;
        this.tvOrderFee = tvOrderFee;
        this.tvOrderName = tvOrderName;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTime = tvOrderTime;
        this.tvShopName = tvShopName;
    }
}
