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
            // The listener reads the holder's current adapter position at click time. The guard
            // skips clicks when the holder has no valid position.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION && current < getItemCount())
                        itemClickListener.onItemClick(getItem(current), current);
                }
            });
        }
        if (null != itemLongClickListener) {
            holder.binding.getRoot().setOnLongClickListener(view -> {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && current < getItemCount())
                    itemLongClickListener.onItemLongClick(getItem(current), current);
                // Returning true consumes the long click, so no click follows when the touch is
                // released.
                return true;
            });
        }

        bindItem(holder.binding, getItem(position));
        holder.binding.executePendingBindings();
    }

    public DataBoundListAdapter(@NonNull DiffUtil.ItemCallback<T> diffUtil) {
        super(diffUtil);
        darkMode = UIModeUtil.isDarkMode();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        // Every new holder takes the current darkMode value, including any value given to
        // setDarkMode.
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
