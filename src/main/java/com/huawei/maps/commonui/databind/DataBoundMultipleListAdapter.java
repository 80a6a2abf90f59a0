/*
 * Base RecyclerView adapter that inflates a data-binding layout per view type from getLayoutId. It
 * stores the data itself in subclasses, which bind by position. darkMode comes from the system
 * unless setDarkMode has pinned it, and it is pushed into each binding on both create and bind.
 */
package com.huawei.maps.commonui.databind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView style list adapter.
 */
public abstract class DataBoundMultipleListAdapter<T> extends RecyclerView.Adapter<DataBoundViewHolder> {

    public OnItemClickListener<T> itemClickListener;

    public OnMenuClickListener<T> menuClickListener;

    public OnItemLongClickListener<T> itemLongClickListener;
    public boolean darkMode;

    /**
     * Once true, onCreateViewHolder stops rereading the system mode, so the value given to
     * setDarkMode stays in force.
     */
    private boolean darkModeSet;

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder holder, int position) {
        // Bind to a holder.
        holder.binding.setVariable(BR.variableId, darkMode);
        bindItem(holder.binding, position);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public DataBoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate layout using xml & bind adapter to use with the recycler.
        if (getLayoutId(viewType) == 0) {
            LogM.logError("DataBoundMultipleListAdapter", "layoutId can not be 0");
            throw new IllegalArgumentException("DataBoundMultipleListAdapter, onCreateViewHolder() layoutId can not be 0");
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        // Each new holder rereads the system mode unless a value was given to setDarkMode.
        if (!darkModeSet) {
            darkMode = UIModeUtil.isDarkMode();
        }
        binding.setVariable(BR.variableId, darkMode);
        return new DataBoundViewHolder(binding);
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener<T> menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public abstract void bindItem(ViewDataBinding itemBinding, int position);

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        this.darkModeSet = true;
        // Rebinds every visible row so the new mode reaches existing holders, not only ones
        // created later.
        notifyDataSetChanged();
    }

    public void onDataChanged(List<T> data) {
    }

    public void onDataListChanged(ArrayList<T> dataList) {
    }
}
