/*
 * Adapts a HwRspRecyclerView for the expanded-screen case. When applyPolicy reaches adjustView,
 * the view's layout manager gets the configured span count, and one extra decoration is installed
 * that rewrites item offsets from the stored gap, gap type, first-row top and bottom values. The
 * decoration handed to the view is kept in itemDecoration so the installed one can start from its
 * offsets. layoutManager holds the manager the view was given, which
 * HwRspRecyclerView.getLayoutManager returns instead of the attached one while usingFallbackLayout
 * is set. configureLayoutManager runs before installDecoration on each adjustment, and
 * decorationAdded limits installation to once per policy.
 */
package com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.rspuikit.base.hwrsprecyclerview.wiget.RecyclerViewAdjustPolicy;

/**
 * 用于解析recyclerview的属性
 */
public class RecyclerViewSupxAdjustPolicy extends RecyclerViewAdjustPolicy {
    /**
     * 装饰器
     */
    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * 布局管理器
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * 调整View大小
     *
     * @param view 需要调整的视图
     */
    @Override
    public void adjustView(View view) {
        // Views of any other type are left unchanged.
        if (view instanceof HwRspRecyclerView) {
            HwRspRecyclerView recyclerView = (HwRspRecyclerView) view;
            configureLayoutManager(recyclerView);
            installDecoration(recyclerView);
        }
    }

    /**
     * Set after the first install and not cleared in this class, so later measure passes do not
     * stack copies of the decoration.
     */
    public boolean decorationAdded;

    public final void installDecoration(HwRspRecyclerView recyclerView) {
        if (decorationAdded) {
            return;
        }
        // addRawItemDecoration bypasses the wrapping in HwRspRecyclerView.addItemDecoration, so
        // this decoration is neither wrapped nor stored as itemDecoration.
        recyclerView.addRawItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                Rect oldRect = new Rect();
                // Starting from the stored decoration's offsets lets any value left at -1 keep the
                // app's own spacing; with no stored decoration, outRect keeps what RecyclerView
                // passed in.
                if (itemDecoration != null) {
                    itemDecoration.getItemOffsets(oldRect, view, parent, state);
                    outRect.top = oldRect.top;
                    outRect.bottom = oldRect.bottom;
                    outRect.left = oldRect.left;
                    outRect.right = oldRect.right;
                }
                int spanCount = getSpanCount();
                int positionInWrapper = recyclerView.getChildLayoutPosition(view);
                // For non-staggered managers the layout position stands in for the column: with
                // spanCount 3, position 5 gives 5 % 3 = 2, the last column.
                int columnIndex = positionInWrapper;
                if (getItemGap() != -1) {
                    if (getGapType() == 1) {
                        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
                        // Only a staggered manager supplies a real span index here, because its
                        // items are not placed strictly in position order.
                        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                                spanCount = ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
                                columnIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams())
                                        .getSpanIndex();
                            }
                        }
                    }
                    // Gap type 1 leaves the outer edges without a gap: with gap 20 and 3 columns,
                    // column 0 gets left 0 and right 10, column 2 gets left 10 and right 0, column
                    // 1 gets 10 on both sides, as does every column for any other gap type.
                    if (getGapType() == 1 && columnIndex % spanCount == 0) {
                        outRect.left = 0;
                        outRect.right = getItemGap() / 2;
                    } else if (getGapType() == 1 && columnIndex % spanCount == spanCount - 1) {
                        outRect.left = getItemGap() / 2;
                        outRect.right = 0;
                    } else {
                        outRect.left = getItemGap() / 2;
                        outRect.right = getItemGap() / 2;
                    }
                }
                if (getFirstRowTop() != -1) {
                    // Integer division finds the first row: with spanCount 3, positions 0 to 2
                    // give 0 and get firstRowTop.
                    if ((positionInWrapper / spanCount) == 0) {
                        outRect.top = getFirstRowTop();
                    }
                }
                if (getItemBottom() != -1) {
                    outRect.bottom = getItemBottom();
                }
            }
        });
        decorationAdded = true;
    }

    /**
     * 设置分格线
     *
     * @param itemDecoration
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /**
     * 用于配置布局管理器
     *
     * @param recyclerView
     */
    public final void configureLayoutManager(HwRspRecyclerView recyclerView) {
        // Cleared first so recyclerView.getLayoutManager() below returns the manager actually
        // attached rather than the stored one.
        setUsingFallbackLayout(false);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int spanCount = getSpanCount();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            // setRsqLayoutManager reattaches through the superclass without overwriting the stored
            // layoutManager.
            recyclerView.setRsqLayoutManager(layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setSpanCount(spanCount);
            recyclerView.setRsqLayoutManager(layoutManager);
            // A staggered manager the app did not set is the fallback still attached.
            setUsingFallbackLayout(layoutManager != getLayoutManager());
        } else {
            // Any other manager, or none, is replaced by a vertical staggered grid, and the flag
            // makes the view report the stored manager again.
            StaggeredGridLayoutManager fallbackLayoutManager =
                    new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setRsqLayoutManager(fallbackLayoutManager);
            setUsingFallbackLayout(true);
        }
    }

    /**
     * 获取指定策略中保存的分割线
     *
     * @param policy 调整策略
     * @return 分割线
     */
    public static RecyclerView.ItemDecoration getItemDecoration(RecyclerViewSupxAdjustPolicy policy) {
        return policy.itemDecoration;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
