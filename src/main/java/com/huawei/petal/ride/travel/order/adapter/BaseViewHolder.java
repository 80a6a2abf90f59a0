package com.huawei.petal.ride.travel.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /**
     * Instantiates a new Base view holder.
     *
     * @param parent the parent
     * @param rId    the r id
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int rId) {
        // Inflates without attaching because RecyclerView adds the item view itself; the parent is
        // still passed so the layout root's layout params are resolved.
        super(LayoutInflater.from(parent.getContext()).inflate(rId, parent, false));
    }

    /**
     * Find view t.
     *
     * @param <T> the type parameter
     * @param rId the r id
     * @return the t
     */
    public <T extends View> T findView(@IdRes int rId) {
        // Looks up only within this item's view, so the same ids in other rows never clash.
        return itemView.findViewById(rId);
    }
}
