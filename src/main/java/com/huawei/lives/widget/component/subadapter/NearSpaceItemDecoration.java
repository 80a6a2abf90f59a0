/*
 * Gives RecyclerView items right-hand spacing by setting each item view's own right padding; the
 * offset rectangle passed in is left untouched.
 */
package com.huawei.lives.widget.component.subadapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * 布局间隔距离
 */
public class NearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int endSpace;
    private final int spanCount;

    /**
     * 带三个参数的构造函数
     *
     * @param space 间隔，若为0，则无间隔
     * @param endSpace 最后一列的间隔
     * @param spanCount 列数
     */
    public NearSpaceItemDecoration(int space, int endSpace, int spanCount) {
        this.space = space;
        this.endSpace = endSpace;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
        @NotNull RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view);
        // 设置item右侧内边距
        if (spanCount != 0 && position == (spanCount - 1)) {
            view.setPadding(0, 0, endSpace, 0);
        } else {
            view.setPadding(0, 0, space, 0);
        }
    }
}
