/*
 * Asks the subclass to load more items once a staggered-grid list has been scrolled toward its end
 * and its last item is visible, and calls loadFinish when the adapter's item count grows. Both
 * checks run only in onScrolled calls that arrive while the list's scroll state is idle; calls
 * made during a drag or fling only record the direction. Two pieces of state carry across calls:
 * the last item count that was seen, and the direction of the last non-zero vertical move.
 */
package com.huawei.lives.widget.nestedstaggered;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.lives.cache.DistributeCache;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "EndlessRecyclerOnScroll";

    /**
     * Starts one above the material count in the "MAIN" cache. With a cached count of 10 this is
     * 11, so loadFinish first fires when itemCount reaches 12.
     */
    private int oldItemCount = DistributeCache.getCacheByKey("MAIN").getMaterialCount().get() + 1;
    private boolean isSlidingUpward =false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.debugObject(TAG, "onScrollStateChanged: newState: " + newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Logger.info(TAG, "onScrolled: ");
        // Recorded before the idle check so the latest non-zero dy is kept even when this call returns
        // early. dy > 0 means the content moved toward its end.
        if (dy != 0) {
            isSlidingUpward = dy > 0;
        }
        int state = recyclerView.getScrollState();
        // Only calls that arrive while idle go on, such as the ones RecyclerView sends after a
        // layout change. Calls made while dragging or flinging stop here.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            Logger.debugObject(TAG, "onScrolled: is scrolling");
            return;
        }

        StaggeredGridLayoutManager layoutManager =
                ClassCastUtils.cast(recyclerView.getLayoutManager(), StaggeredGridLayoutManager.class);
        if (layoutManager == null) {
            Logger.warn(TAG, "onScrollStateChanged: manager is null");
            return;
        }
        int[] into = new int[layoutManager.getSpanCount()];
        layoutManager.findLastVisibleItemPositions(into);
        // Only spans 0 and 1 are compared, and a missing span counts as 0. With last visible
        // positions [17, 18], last is 18.
        int last = Math.max(ArrayUtils.getIntOrDefault(into, 0, 0),
            ArrayUtils.getIntOrDefault(into, 1, 0));
        int itemCount = layoutManager.getItemCount();

        // 检测到 item 变化后，认为数据加载完成
        if (itemCount > oldItemCount) {
            Logger.debugObject(TAG, "item increased: oldItemCount: " + oldItemCount + " itemCount: " + itemCount);
            // Raising the baseline makes each growth in item count trigger loadFinish once, not on
            // every idle scroll event after it.
            oldItemCount = itemCount;
            loadFinish();
        }

        Logger.debugObject(TAG, " itemCount: " + itemCount + " last: " + last);
        // With itemCount 19, last 18 and a last non-zero dy above 0, this asks for more. It can
        // fire again on each later idle call while the end is still shown.
        if (last == itemCount - 1 && isSlidingUpward) {
            Logger.debugObject(TAG, "onScrolled: load more");
            onLoadMore();
        }
    }

    public abstract void loadFinish();

    public abstract void onLoadMore();

}
