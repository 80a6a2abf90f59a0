package com.huawei.maps.commonui.databind;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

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
        // The count is captured at bind time, so the click checks below compare against this
        // snapshot, not the live count.
        int itemCount = getItemCount();
        if (null != itemClickListener) {
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last item never triggers the click or long-click callback.
                    if (position < itemCount - 1) {
                        itemClickListener.onItemClick(getItem(position), position);
                    }
                }
            });
        }
        if (null != itemLongClickListener) {
            holder.binding.getRoot().setOnLongClickListener(view -> {
                if (position < itemCount - 1) {
                    itemLongClickListener.onItemLongClick(getItem(position), position);
                }
                return false;
            });
        }

        // Subclasses receive the size and position rather than the item, for example to render the
        // last row differently.
        bindItem(holder.binding, itemCount, position);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = createBinding(parent, viewType);
        // Here isDarkModeEnabled decides, and each new holder overwrites darkMode. This class has
        // no setter for it.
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

    protected DataBoundMoreTypeAdapter() {
        super((AsyncDifferConfig<T>) null);
    }
}
