/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Moves are forwarded to a
 * DragItemTouchHelperAdapter, while an optional ItemMovedHandler and any view holder implementing
 * DragItemTouchHelperViewHolder are told when an item is picked up and when it is released.
 * Long-press drag and touch swipe are both reported as off, so a drag has to be started from code.
 * The alpha and horizontal offset set while drawing a swipe are undone in clearView, which matters
 * because item views are recycled.
 */
package com.huawei.lives.widget.databinding.recyclerview.draghelper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.databinding.recyclerview.BindingDragRecyclerViewAdapter;

/**
 * ItemTouchHelper 使用的 Callback 回调类
 */
public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 透明度 标准
     */
    public static final float ALPHA_FULL = 1.0f;

    /**
     * 拖动适配器
     */
    private final DragItemTouchHelperAdapter mAdapter;
    /**
     * Optional; it stays null when the one-argument constructor is used, so every call on it is
     * null-checked.
     */
    private BindingDragRecyclerViewAdapter.ItemMovedHandler mItemMoveHandler;

    /**
     * 构造函数
     *
     * @param adapter 适配器
     */
    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public DragItemTouchHelperCallback(DragItemTouchHelperAdapter adapter,
        BindingDragRecyclerViewAdapter.ItemMovedHandler itemMoveHandler) {
        mAdapter = adapter;
        mItemMoveHandler = itemMoveHandler;
    }

    /**
     * 拖动项 视图归位
     *
     * @param recyclerView 列表
     * @param viewHolder 需要复位的视图
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mItemMoveHandler != null) {
            mItemMoveHandler.clearView(viewHolder);
        }
        // Restores the opacity lowered by onChildDraw during a swipe; without it a recycled view
        // could reappear faded.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof DragItemTouchHelperViewHolder) {
            DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    /**
     * 是否支持长按拖动
     *
     * @return 默认不支持 false 不支持， true 支持
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // With false, ItemTouchHelper never begins a drag on long press, so the owner must call
        // ItemTouchHelper.startDrag itself.
        return false;
    }

    /**
     * 是否支持滑动
     *
     * @return 默认不支持 false 不支持， true 支持
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grid items may be dragged in all four directions and cannot be swiped; in any other
        // layout they drag only up or down and swipe toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags =
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 绘制子项，滑动时改变透明度
     *
     * @param canvas 画布
     * @param recyclerView 列表
     * @param viewHolder 视图容器
     * @param dX X 轴偏移
     * @param dY Y 轴偏移
     * @param actionState 状态
     * @param isCurrentlyActive 当前是否处于活动状态
     */
    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a swipe the item fades as it moves: 100 px on a 400 px wide view gives alpha 1 -
        // 100/400 = 0.75, reaching 0 at full width. Drag and other states keep the default
        // drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 根据滑动距离动态改变透明度
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 拖动移动，仅同类型项之间可移动
     *
     * @param recyclerView 回收列表
     * @param source 源
     * @param target 目标
     * @return 是否移动
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
        @NonNull RecyclerView.ViewHolder target) {
        // Refuses moves across view types, so items only reorder among their own kind. The boolean
        // from onItemMove is ignored, and true always tells ItemTouchHelper that the move
        // happened.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * 选中状态变化
     *
     * @param viewHolder 容器
     * @param actionState 当前状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe is reported here; the return to IDLE is handled in
        // clearView, and super is called in every state.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mItemMoveHandler != null) {
                mItemMoveHandler.onSelectedChanged(viewHolder);
            }
            if (viewHolder instanceof DragItemTouchHelperViewHolder) {
                DragItemTouchHelperViewHolder itemViewHolder = (DragItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached when a swipe completes; passes the item's adapter position so the adapter can
        // remove it.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
