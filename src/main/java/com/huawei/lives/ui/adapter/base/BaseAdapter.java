/*
 * Base for vlayout delegate adapters in which every item reports the same view type, taken from
 * the public viewType field.
 */
package com.huawei.lives.ui.adapter.base;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 通用RecyclerView Adapter基类
 *
 */
public abstract class BaseAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    public int viewType;


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
