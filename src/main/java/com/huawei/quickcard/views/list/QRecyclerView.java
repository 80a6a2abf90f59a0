/*
 * A RecyclerView carrying the list element's settings and scroll events. Each of flexDirection,
 * columns and layoutType rebuilds the layout manager from all three fields. Snap settings are
 * stored in fields and passed to a GravitySnapHelper that exists only while a snap mode other than
 * none is set. Scroll events come from one scroll listener added in the constructor and from
 * onTouchEvent, and each fires only when its handler is set.
 */
package com.huawei.quickcard.views.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The view of a card list: its rows in a column (or a row, by flexDirection), in several columns
 * as a grid or staggered grid, with the list's scroll events (scroll with the offsets, top, bottom,
 * end, touch up).
 */
public class QRecyclerView extends RecyclerView {
    /**
     * Only read when columns is above 1; the default "grid" then gives a GridLayoutManager.
     */
    private String layoutType = "grid";

    private String flexDirection = "column";

    /**
     * Kept at 1 or more by setColumns.
     */
    private int columns = 1;

    private boolean enableBounce;

    private String snapMode;

    private String snapGravity;

    /**
     * Stored so that a snap helper made later by setSnapMode starts with this offset.
     */
    private float snapOffset;

    private int initPos = -1;

    private boolean tabMode;

    private GravitySnapHelper snapHelper;

    private OnScrollEvent onScrollEvent;

    private OnScrollTopEvent onScrollTopEvent;

    private OnScrollBottomEvent onScrollBottomEvent;

    private OnScrollEndEvent onScrollEndEvent;

    private OnScrollTouchUpEvent onScrollTouchUpEvent;

    public QRecyclerView(@NonNull Context context) {
        super(context);
        // The over-scroll effect is off until setEnableBounce turns it on.
        setOverScrollMode(OVER_SCROLL_NEVER);
        // With the field defaults this builds a vertical single-column LinearLayoutManager.
        updateLayoutManager();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll end is reported each time the scroll state returns to idle, whether after
                // a drag or a fling.
                if (newState == SCROLL_STATE_IDLE && onScrollEndEvent != null) {
                    onScrollEndEvent.onScrollEnd();
                }
            }
        });
    }

    private boolean isRow() {
        return "row".equals(flexDirection);
    }

    private void updateLayoutManager() {
        int orientation = isRow() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
        // Example: columns 3 with "stagger" and flexDirection "row" gives a horizontal staggered
        // grid of 3 spans, columns 3 with any other layoutType gives a grid, and columns 1 gives a
        // linear list whatever layoutType is.
        if (columns > 1 && "stagger".equals(layoutType)) {
            setLayoutManager(new StaggeredGridLayoutManager(columns, orientation));
        } else if (columns > 1) {
            setLayoutManager(new GridLayoutManager(getContext(), columns, orientation, false));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
    }

    /**
     * The scroll event carries this callback's deltas, not the total offset; the end checks
     * follow.
     */
    final void dispatchScrolled(int dx, int dy) {
        if (onScrollEvent != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("scrollX", dx);
            params.put("scrollY", dy);
            onScrollEvent.onScroll(params);
        }
        // Only movement along the list's axis counts: dx for a row list, dy for a column list.
        int delta = isRow() ? dx : dy;
        // canScroll…(-1) false means the content cannot move further toward its start, so the list
        // is at its top (or left) edge.
        boolean atStart = isRow() ? !canScrollHorizontally(-1) : !canScrollVertically(-1);
        boolean atEnd = isRow() ? !canScrollHorizontally(1) : !canScrollVertically(1);
        // scrolltop fires only while moving toward the start and already there; e.g. in a column
        // list, dy -12 with no room left above fires it, while dy +12 at the top does not.
        if (delta < 0 && atStart && onScrollTopEvent != null) {
            onScrollTopEvent.onScrollToTop();
        }
        if (delta > 0 && atEnd && onScrollBottomEvent != null) {
            onScrollBottomEvent.onScrollToBottom();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Reported when an ACTION_UP reaches the list's own touch handling, before the default
        // handling runs.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && onScrollTouchUpEvent != null) {
            onScrollTouchUpEvent.onScrollTouchUp();
        }
        // The event is still passed on, so dragging and flings keep working.
        return super.onTouchEvent(e);
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
        // Each layout setter makes a new layout manager from all three fields, so the order they
        // are set in does not change the result.
        updateLayoutManager();
    }

    public String getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(String flexDirection) {
        this.flexDirection = flexDirection;
        updateLayoutManager();
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        // Zero or negative values become 1, e.g. setColumns(0) gives a linear list.
        this.columns = Math.max(1, columns);
        updateLayoutManager();
    }

    public boolean isEnableBounce() {
        return enableBounce;
    }

    /**
     * Bounce: the list shows the over-scroll effect at its ends.
     */
    public void setEnableBounce(boolean enableBounce) {
        this.enableBounce = enableBounce;
        setOverScrollMode(enableBounce ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public String getSnapMode() {
        return snapMode;
    }

    /**
     * Snapping: none (null or "none") or rows snapped to the snap gravity's edge after a scroll;
     * "single" moves one row per fling.
     */
    public void setSnapMode(String snapMode) {
        this.snapMode = snapMode;
        // null or "none" detaches and drops the helper, so a later snap mode makes a fresh one.
        if (snapMode == null || "none".equals(snapMode)) {
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);
                snapHelper = null;
            }
            return;
        }
        // The helper is made once and takes the offset and gravity already stored; later changes
        // reach it through setSnapGravity and setSnapOffset.
        if (snapHelper == null) {
            snapHelper = new GravitySnapHelper();
            snapHelper.attachToRecyclerView(this);
            snapHelper.initSnapOffset(getContext(), null, snapOffset);
            snapHelper.setAlignment(snapGravity);
        }
        // Any mode other than "single" leaves the helper attached but passes false to
        // setSnapEnabled.
        snapHelper.setSnapEnabled("single".equals(snapMode));
    }

    public GravitySnapHelper getSnapHelper() {
        return snapHelper;
    }

    public String getSnapGravity() {
        return snapGravity;
    }

    /**
     * The edge rows snap to: "start" (default), "center" or "end".
     */
    public void setSnapGravity(String snapGravity) {
        this.snapGravity = snapGravity;
        // Without a helper the gravity is only stored; setSnapMode passes it on when it makes one.
        if (snapHelper != null) {
            snapHelper.setAlignment(snapGravity);
        }
    }

    public float getSnapOffset() {
        return snapOffset;
    }

    /**
     * The distance (dp) rows snap away from the snap edge.
     */
    public void setSnapOffset(float snapOffset) {
        this.snapOffset = snapOffset;
        if (snapHelper != null) {
            // Without a helper the offset is only stored until setSnapMode makes one.
            snapHelper.initSnapOffset(getContext(), null, snapOffset);
        }
    }

    public int getInitPos() {
        return initPos;
    }

    /**
     * The row the list starts at.
     */
    public void setInitPos(int initPos) {
        this.initPos = initPos;
        scrollToPosition(initPos);
    }

    public boolean isTabMode() {
        return tabMode;
    }

    public void setTabMode(boolean tabMode) {
        this.tabMode = tabMode;
    }

    public void setOnScrollEvent(OnScrollEvent onScrollEvent) {
        // Handlers may be null; a null handler silences that event, since each dispatch checks for
        // null.
        this.onScrollEvent = onScrollEvent;
    }

    public void setOnScrollTopEvent(OnScrollTopEvent onScrollTopEvent) {
        this.onScrollTopEvent = onScrollTopEvent;
    }

    public void setOnScrollBottomEvent(OnScrollBottomEvent onScrollBottomEvent) {
        this.onScrollBottomEvent = onScrollBottomEvent;
    }

    public void setOnScrollEndEvent(OnScrollEndEvent onScrollEndEvent) {
        this.onScrollEndEvent = onScrollEndEvent;
    }

    public void setOnScrollTouchUpEvent(OnScrollTouchUpEvent onScrollTouchUpEvent) {
        this.onScrollTouchUpEvent = onScrollTouchUpEvent;
    }
}
