/*
 * Data-binding ListAdapter whose subclasses build a binding for each view type and bind by size
 * and position rather than by item. Every holder gets the darkMode flag. The click and long-click
 * callbacks skip the last position, so the final row never reaches the listeners.
 */
package com.huawei.maps.commonui.databind;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.utils.UIModeUtil;

/**
 * Data binding list adapter whose item callbacks skip the last item.
 */
public abstract class DataBoundMoreTypeAdapter<T, V extends ViewDataBinding> extends ListAdapter<T, DataBoundViewHolder<V>> {

    public OnItemClickListener<T> itemClickListener;

    public OnItemLongClickListener<T> itemLongClickListener;

    public boolean darkMode;

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
        // Bind to a holder.
        // Setting the item clicked listener.
        holder.binding.setVariable(BR.variableId, darkMode);
        // The count is captured at bind time for bindItem; the click checks below read the live
        // position and count.
        int itemCount = getItemCount();
        if (null != itemClickListener) {
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    // The live count is re-read on each click. With 5 items, only positions 0 to 3
                    // reach the listener.
                    if (pos != RecyclerView.NO_POSITION && pos < getItemCount() - 1) {
                        itemClickListener.onItemClick(getItem(pos), pos);
                    }
                }
            });
        }
        if (null != itemLongClickListener) {
            holder.binding.getRoot().setOnLongClickListener(view -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < getItemCount() - 1) {
                    itemLongClickListener.onItemLongClick(getItem(pos), pos);
                }
                // Returning false leaves the long click unconsumed, so the normal click handler
                // can still run when the touch is released.
                return false;
            });
        }

        // Subclasses receive the list size and position rather than the item, so they can treat
        // the last row differently.
        bindItem(holder.binding, itemCount, position);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = createBinding(parent, viewType);
        // Every new holder rereads the system mode and overwrites darkMode. Holders bound after
        // this see the latest system value.
        darkMode = UIModeUtil.isDarkMode();
        binding.setVariable(BR.variableId, darkMode);
        return new DataBoundViewHolder<V>(binding);
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public abstract V createBinding(ViewGroup parent, int viewType);

    public abstract void bindItem(V binding, int size, int position);

    /**
     * Both DiffUtil checks use equals, so items that are equal are treated as the same entry with
     * unchanged contents. Items are declared NonNull.
     */
    protected DataBoundMoreTypeAdapter() {
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return oldItem.equals(newItem);
            }
        });
    }
}
