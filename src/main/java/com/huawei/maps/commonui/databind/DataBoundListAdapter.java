package com.huawei.maps.commonui.databind;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * recycler view style adapter
 */
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding> extends ListAdapter<T, DataBoundViewHolder<V>> {

    public OnItemClickListener<T> itemClickListener;

    public OnItemLongClickListener<T> itemLongClickListener;

    public boolean darkMode;

    /**
     * darkMode is reapplied on every bind so that notifyDataSetChanged in setDarkMode reaches
     * recycled holders.
     */
    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
        // Bind to a holder.
        // Setting the item clicked listener.
        holder.binding.setVariable(BR.variableId, darkMode);
        if (null != itemClickListener) {
            // The listener captures the position at bind time. The guard skips clicks once the
            // list has shrunk below it.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position < getItemCount())
                        itemClickListener.onItemClick(getItem(position), position);
                }
            });
        }
        if (null != itemLongClickListener) {
            holder.binding.getRoot().setOnLongClickListener(view -> {
                if (position < getItemCount())
                    itemLongClickListener.onItemLongClick(getItem(position), position);
                // Returning false leaves the long click unconsumed, so the view may still deliver
                // a click when the touch is released.
                return false;
            });
        }

        bindItem(holder.binding, getItem(position));
        holder.binding.executePendingBindings();
    }

    public DataBoundListAdapter(@NonNull DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
    }

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        // Every new holder rereads the system mode and overwrites darkMode, replacing any value
        // given to setDarkMode.
        darkMode = UIModeUtil.isDarkMode();
        binding.setVariable(BR.variableId, darkMode);
        return new DataBoundViewHolder<>(binding);
    }

    public int getDefaultViewType() {
        return -1;
    }

    public void onItemBound(int position) {
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public abstract V createBinding(ViewGroup parent);

    public abstract void bindItem(V binding, T item);

    /**
     * Rebinds all items so the new mode reaches every visible holder.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        notifyDataSetChanged();
    }
}
