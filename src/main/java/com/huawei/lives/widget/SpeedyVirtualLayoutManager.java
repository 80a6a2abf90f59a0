/*
 * A VirtualLayoutManager that logs and swallows IndexOutOfBoundsException during child layout. It
 * also replaces smooth scrolling with a LinearSmoothScroller whose time per pixel is 1 ms divided
 * by the screen density, which makes scrolling much faster.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huawei.skytone.framework.log.Logger;

/**
 * 加快平滑滚动速度的VirtualLayoutManager
 *
 */
public class SpeedyVirtualLayoutManager extends VirtualLayoutManager {

    /**
     * 滚动一英寸需要的时间(毫秒)
     */
    private static final float MILLISECONDS_PER_INCH = 1f;

    public SpeedyVirtualLayoutManager(Context context) {
        super(context);
    }

    public SpeedyVirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The exception is logged with its message, and the layout pass ends without
            // rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            final String message = e.getMessage();
            Logger.error("VirtualLayoutManager", "onLayoutChildren: " + message);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // view上下文
        final Context context = recyclerView.getContext();
        // 滚动辅助工具
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context){
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is one millisecond per inch divided by dots per inch. For
                // example, at 480 dpi each pixel takes 1/480 ms, so 960 px take about 2 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi ;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }
        } ;
        // 设置要滚动到的数据的位置
        smoothScroller.setTargetPosition(position);
        // 开启RecyclerView滚动
        startSmoothScroll(smoothScroller);
    }
}
