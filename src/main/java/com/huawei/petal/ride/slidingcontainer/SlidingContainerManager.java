/*
 * Process-wide holder for the map's sliding bottom panel. The layout is handed in through
 * setScrollLayout, which also attaches a scroll listener on a pool thread; every other method
 * forwards to that layout or returns quietly while it is null. Scroll progress goes to
 * MapUIController when another view is displayed and to an optional ScrollListener, which also
 * gets finished scroll states. The two offset methods turn a progress value into a bottom height
 * for the map controller.
 */
package com.huawei.petal.ride.slidingcontainer;

import android.view.ViewGroup;

import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.petal.ride.map.MapUIController;

public class SlidingContainerManager {

    public static SlidingContainerManager instance;

    /**
     * Volatile because bindScrollListener reads it on a pool thread while the setters and
     * clearScrollLayout write it on the caller's thread.
     */
    public volatile MapScrollLayout scrollLayout;
    /**
     * Read on every scroll callback rather than captured at binding, so a listener set later, or
     * cleared to null, takes effect on the next event.
     */
    public ScrollListener scrollListener;
    public boolean visible;
    public boolean enabled;

    public static synchronized SlidingContainerManager getInstance() {
        if (instance == null) {
            instance = new SlidingContainerManager();
        }
        return instance;
    }

    /**
     * Each call schedules a fresh listener binding, which attaches to whatever layout is stored
     * when the pool task runs.
     */
    public void setScrollLayout(MapScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
        bindScrollListenerAsync();
    }

    public void setScreenHeight(int mainContainerHeight) {
        if (scrollLayout == null) {
            return;
        }
        scrollLayout.setScreenHeight(mainContainerHeight);
    }

    public void setLayoutHeight(int height) {
        if (scrollLayout == null) {
            return;
        }
        scrollLayout.restoreStatus(height);
    }

    /**
     * Only progress values at or below zero reach the controller, and exactly 1.0 is treated as 0.
     * Example: open margin 400, exit margin 100, progress -0.5 gives 400 + 300 × -0.5 = 250, while
     * progress 1.0 or 0 gives 400.
     */
    public void setMapBottomOffset(float progressValueScroll){
        if (scrollLayout == null) {
            return;
        }
        float progress = progressValueScroll;
        if (progress == 1.0f) {
            progress = 0.0f;
        }
        if (progress > 0.0f) {
            return;
        }
        int totalMapHeight = scrollLayout.getOpenMarginBottom();
        int changeMapHeight = scrollLayout.getOpenMarginBottom() - scrollLayout.getExitMarginBottom();
        int driveRouteHeight = (int) (totalMapHeight + changeMapHeight * progress);
        MapUIController.getInstance().adjustDriveRouteHeight(driveRouteHeight);
    }
    /**
     * Same height calculation as setMapBottomOffset, but the result goes to adjustBottomMargins
     * instead.
     */
    public void setMapBottomOffsetSecondary(float progressValueScroll){
        if (scrollLayout == null) {
            return;
        }
        float progress = progressValueScroll;
        if (progress == 1.0f) {
            progress = 0.0f;
        }
        if (progress > 0.0f) {
            return;
        }
        int totalMapHeight = scrollLayout.getOpenMarginBottom();
        int changeMapHeight = scrollLayout.getOpenMarginBottom() - scrollLayout.getExitMarginBottom();
        int driveRouteHeight = (int) (totalMapHeight + changeMapHeight * progress);
        MapUIController.getInstance().adjustBottomMargins(driveRouteHeight);
    }


    public final void bindScrollListenerAsync() {
        ThreadPoolManager.getInstance().execute(() -> bindScrollListener());
    }

    private void bindScrollListener() {
        // Copied to a local so the null check and the listener call use the same reference even if
        // clearScrollLayout runs on another thread in between.
        MapScrollLayout layout = scrollLayout;
        if (layout == null) {
            return;
        }
        layout.setOnScrollChangedListener(new MapScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float scrollProgress) {
                if (MapUIController.getInstance().isOtherViewDisplayed()) {
                    MapUIController.getInstance().onScrollProgress(scrollProgress);
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(scrollProgress);
                }
            }

            @Override
            public void onScrollFinished(MapScrollLayout.Status status) {
                if (scrollListener != null) {
                    scrollListener.onStatusChanged(status);
                }
            }
        });
    }

    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (scrollLayout == null) {
            return;
        }
        scrollLayout.setLayoutParams(layoutParams);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return scrollLayout != null && scrollLayout.getCurrentStatus() == MapScrollLayout.Status.EXPANDED;
    }

    public void clearScrollLayout() {
        scrollLayout = null;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Both methods default to no-ops, so implementers override only the events they need.
     */
    public interface ScrollListener {
        default void onScroll(float scrollProgress) {

        }
        default void onStatusChanged(MapScrollLayout.Status status) {

        }
    }
}
