package com.huawei.lives.widget.databinding.recyclerview.draghelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 开始拖动 监听器
 */
public interface OnStartDragListener {

    /**
     * 开始拖动
     *
     * @param viewHolder 视图 容器
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
