/*
 * Generic RecyclerView adapter driven by data binding, where subclasses supply a layout id and a
 * data object for each position. The layout id doubles as the view type, so onCreateViewHolder can
 * inflate that layout directly, and each bind sets the item into the layout's obj variable.
 */
package com.huawei.lives.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.BR;

public abstract class BaseRecyclerViewBindingAdapter
        extends RecyclerView.Adapter<BaseRecyclerViewBindingAdapter.BindingViewHolder> {

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Object item = getObjForPosition(position);
        holder.bind(item);
    }

    @Override
    @NonNull
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the layout resource returned by getItemViewType, so the inflated
        // binding always matches the row's layout.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingViewHolder(dataBinding);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout resource as the view type is what lets onCreateViewHolder hand
        // viewType straight to DataBindingUtil.inflate.
        return getLayoutIdForPosition(position);
    }

    @LayoutRes
    public abstract int getLayoutIdForPosition(int position);

    public abstract Object getObjForPosition(int position);


    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Object item) {
            // 数据绑定变量id
            binding.setVariable(BR.obj, item);
            // Flushes the binding now instead of on the next frame, so a recycled row does not
            // briefly show its previous item.
            binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
