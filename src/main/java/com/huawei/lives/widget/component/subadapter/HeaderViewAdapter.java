/*
 * Shows a view that is built elsewhere as a single-item section of a vlayout DelegateAdapter. It
 * reports one item of the given type, and onCreateViewHolder wraps that same view each time it is
 * called. onBindViewHolder does nothing, so the view's content is set by whoever created it.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * 头部组件AdapterView
 *
 */
public class HeaderViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two-argument constructor supplies a SingleLayoutHelper here.
     */
    private LayoutHelper mLayoutHelper;
    private View mView;
    private int type;

    /**
     * 构造方法
     *
     * @param view       view
     * @param helper     helper
     * @param headerType type
     */
    public HeaderViewAdapter(@NonNull View view, @NonNull LayoutHelper helper, @NonNull int headerType) {
        mView = view;
        mLayoutHelper = helper;
        type = headerType;
    }

    /**
     * 构造方法
     *
     * @param view       view
     * @param headerType type
     */
    public HeaderViewAdapter(@NonNull View view, @NonNull int headerType) {
        this(view, new SingleLayoutHelper(), headerType);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the type given at construction, so the outer list can keep this
        // header apart from other sections.
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the same view instance on every call rather than inflating a new one.
        return new BaseViewHolder(mView);
    }
}
