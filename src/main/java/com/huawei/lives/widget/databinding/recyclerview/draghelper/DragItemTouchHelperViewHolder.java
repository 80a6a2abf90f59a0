package com.huawei.lives.widget.databinding.recyclerview.draghelper;

/**
 * 拖动 回调
 * Interface for the touch helper to call with ViewHolder
 */
public interface DragItemTouchHelperViewHolder {

    /**
     * 当被选中拖动的时候回调
     */
    void onItemSelected();

    /**
     * 当一个ItemView的触摸结束后回调此方法
     */
    void onItemClear();
}
