package com.huawei.lives.widget.databinding.recyclerview.draghelper;

/**
 * 拖动接口
 */
public interface DragItemTouchHelperAdapter {

    /**
     * 移动列表项
     *
     * @param fromPosition 从什么位置
     * @param toPosition 到那个位置
     * @return 是否移动
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 移除列表项
     *
     * @param position 位置
     */
    void onItemDismiss(int position);
}
