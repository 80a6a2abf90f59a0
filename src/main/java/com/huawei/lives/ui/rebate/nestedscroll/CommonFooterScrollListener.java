/*
 * Triggers paging when a RecyclerView is dragged near its end. Each scroll callback records the
 * direction and, for a LinearLayoutManager, compares the last fully visible position with the item
 * count. Subclasses supply onLoadMore, which runs on every qualifying downward scroll event rather
 * than once.
 */
package com.huawei.lives.ui.rebate.nestedscroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.log.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * 触底加载功能
 */
public abstract class CommonFooterScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "CommonFooterScrollListener";

    public boolean scrollingDown;
    public CommonFooterScrollListener() {
        this.scrollingDown = false;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        Logger.info(TAG, "onScrollStateChanged");
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        Logger.info(TAG, "onScrolled");
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy means the content moved toward the end; a zero or upward scroll clears the
        // flag, so loading never starts while scrolling back.
        this.scrollingDown = dy > 0;

        // 获取RecyclerView的布局管理器
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 获取最后一个完全可见的项目的位置
            lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
        // 检查最后一个可见项目是否接近数据集的末尾（例如，剩2个项目）
        if (lastVisibleItemPosition >= layoutManager.getItemCount() - 2 && scrollingDown) {
            // 当用户滚动到底部且正在向下滚动时，加载更多数据
            onLoadMore();
        }
    }

    /**
     * 加载数据
     */
    public abstract void onLoadMore();
}
