/*
 * Base for the message-list view holders: it keeps the owning MsgServiceAdapter for subclasses and
 * requires each of them to implement a typed bindData(T, position).
 */
package com.huawei.hms.hbm.uikit.viewholder;

import android.view.View;

import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;

public abstract class BaseMsgServiceViewHolder<T> extends BaseViewHolder {
    public MsgServiceAdapter mAdapter;

    public BaseMsgServiceViewHolder(View itemView, MsgServiceAdapter adapter) {
        super(itemView);
        this.mAdapter = adapter;
    }

    public abstract void bindData(T data, int position);
}
