/*
 * Lays out adapter items in one horizontal row that scrolls, keeping only visible children and
 * reusing those that scroll out. currentX is the requested scroll position and previousX the
 * position at the last layout. Each onLayout clamps currentX to 0..maxX and sets dx = previousX -
 * currentX. It then removes children that moved fully off screen, adds adapter views on either
 * side, and positions every child shifted by dx. Touches feed a GestureDetector built with a
 * GestureListener. onFling starts the Scroller, and onLayout keeps posting a PostLayoutRunnable
 * while the fling runs. Adapter changes reach the view through a ListDataObserver.
 */
package com.huawei.lifeservice.services.movie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import yedemo.AppLogger;
import yedemo.GestureListener;
import yedemo.ListDataObserver;
import yedemo.PostLayoutRunnable;

public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * AlwaysOverrideTouch
     */
    private boolean alwaysOverrideTouch = true;

    /**
     * Adapter
     */
    private ListAdapter adapter;

    /**
     * Adapter position just left of the first child; -1 means there is nothing further left.
     */
    private int leftIndex = -1;

    /**
     * Adapter position of the next item to add on the right, one past the last child.
     */
    private int rightIndex = 0;

    /**
     * 当前滚动位置
     */
    public int currentX;

    /**
     * 上一次布局时的滚动位置
     */
    protected int previousX;

    /**
     * Largest allowed scroll position; it stays unbounded until the last adapter item has been
     * added and measured.
     */
    private int maxX = Integer.MAX_VALUE;

    /**
     * 第一个子视图的显示偏移
     */
    private int displayOffset = 0;

    /**
     * Scroller
     */
    private Scroller scroller;

    private GestureDetector gestureDetector;

    /**
     * Removed children are queued here and handed to the adapter as convertView; poll gives null
     * when the queue is empty.
     */
    private Queue<View> recycler = new LinkedList<View>();

    /**
     * OnItemSelectedListener
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    /**
     * OnItemClickListener
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * onItemLongClickListener
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    /**
     * When true, the next onLayout rebuilds all children but keeps the last scroll position.
     */
    private boolean dataChanged = false;

    /**
     * 重置视图
     *
     * @param horizontalListView {@link HorizontalListView}
     */
    public static void resetView(HorizontalListView horizontalListView) {
        horizontalListView.reset();
    }

    /**
     * 设置需要刷新
     *
     * @param horizontalListView {@link HorizontalListView}
     * @param dataChanged 数据是否变化
     * @return boolean
     */
    public static boolean setDataChanged(HorizontalListView horizontalListView, boolean dataChanged) {
        horizontalListView.dataChanged = dataChanged;
        return dataChanged;
    }

    /**
     * 获取单击事件监听
     *
     * @param horizontalListView {@link HorizontalListView}
     * @return OnItemClickListener
     */
    public static AdapterView.OnItemClickListener getOnItemClickListener(HorizontalListView horizontalListView) {
        return horizontalListView.onItemClickListener;
    }

    /**
     * leftIndex
     *
     * @param horizontalListView {@link HorizontalListView}
     * @return int
     */
    public static int getLeftIndex(HorizontalListView horizontalListView) {
        return horizontalListView.leftIndex;
    }

    public static AdapterView.OnItemSelectedListener getOnItemSelectedListener(HorizontalListView horizontalListView) {
        return horizontalListView.onItemSelectedListener;
    }

    public static AdapterView.OnItemLongClickListener getOnItemLongClickListener(HorizontalListView horizontalListView) {
        return horizontalListView.onItemLongClickListener;
    }

    /**
     * Registered on every adapter passed to setAdapter and unregistered when that adapter is
     * replaced.
     */
    private DataSetObserver observer = new ListDataObserver(this);

    private GestureDetector.OnGestureListener gestureListener = new GestureListener(this);

    /**
     * HorizontalListView
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    /**
     * InitState
     */
    private synchronized void initState() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        previousX = 0;
        currentX = 0;
        maxX = Integer.MAX_VALUE;
        // New Scroller and GestureDetector instances are created here, so any running fling is
        // dropped.
        setmScroller(new Scroller(getContext()));
        setmGesture(new GestureDetector(getContext(), gestureListener));
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return getmAdapter();
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked, so this returns null and setSelection does nothing.
        return null;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The old adapter is unregistered before the swap so it no longer notifies this view.
        if (null != getmAdapter()) {
            getmAdapter().unregisterDataSetObserver(observer);
        }
        setmAdapter(listAdapter);
        getmAdapter().registerDataSetObserver(observer);
        reset();
    }

    private synchronized void reset() {
        initState();
        // Restarts from position 0 with no children, then asks for a new layout to refill.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {}

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        // A child without params gets FILL_PARENT both ways; it is measured AT_MOST this view's
        // size, so it can be no wider or taller than the view.
        if (params == null) {
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.getmAdapter() != null) {
            // Rebuild with the old position: if previousX was 300, initState zeroes it and
            // currentX is set back to 300. That gives dx = -300, so items are added from position
            // 0 and shifted 300 to the left.
            if (dataChanged) {
                int oldCurrentX = previousX;
                initState();
                removeAllViewsInLayout();
                currentX = oldCurrentX;
                dataChanged = false;
            }
            // While a fling runs, the Scroller's current x replaces the requested position.
            if (getmScroller().computeScrollOffset()) {
                int scrollx = getmScroller().getCurrX();
                currentX = scrollx;
            }
            // Reaching either end also stops the fling.
            if (currentX <= 0) {
                currentX = 0;
                getmScroller().forceFinished(true);
            }
            if (currentX >= maxX) {
                currentX = maxX;
                getmScroller().forceFinished(true);
            }
            // Example: previousX 100 and currentX 160 give dx = -60, so every child moves 60
            // pixels left.
            int dx = previousX - currentX;
            removeNonVisibleChildren(dx);
            fillList(dx);
            positionChildren(dx);
            previousX = currentX;
            // Another layout pass is posted while the Scroller is still running, which animates
            // the fling.
            if (!getmScroller().isFinished()) {
                PostLayoutRunnable runnable = new PostLayoutRunnable(this);
                this.post(runnable);
            }
        }
    }

    /**
     * fillList
     *
     * @param dx int
     */
    private void fillList(final int dx) {
        // The right side is filled from the last child's right edge, then the left from the first
        // child's left edge; with no children both edges start at 0.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillLeft(edge, dx);
    }

    /**
     * fillRight
     *
     * @param rightEdge int
     * @param dx int
     */
    private void fillRight(int rightEdge, final int dx) {
        // Adds items while the shifted right edge is still inside the width. When the last item is
        // added, maxX = previousX + rightEdge - width: ending at 1200 in a 1000-wide view from
        // previousX 0 gives 200, and a negative result is raised to 0.
        while (rightEdge + dx < getWidth() && rightIndex < this.getmAdapter().getCount()) {
            View child = this.getmAdapter().getView(rightIndex, recycler.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightIndex == this.getmAdapter().getCount() - 1) {
                maxX = previousX + rightEdge - getWidth();
            }
            if (maxX < 0) {
                maxX = 0;
            }
            rightIndex++;
        }
    }

    /**
     * fillLeft
     *
     * @param leftEdge int
     * @param dx int
     */
    private void fillLeft(int leftEdge, final int dx) {
        // Each child added at the front lowers displayOffset by its width, so existing children
        // keep their x positions.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = getmAdapter().getView(leftIndex, recycler.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * removeNonVisibleChildren
     *
     * @param dx int
     */
    private void removeNonVisibleChildren(final int dx) {
        View child = getChildAt(0);
        // Left children whose right edge after the shift is at or before 0 are dropped;
        // displayOffset grows by their width to keep the next child in place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            boolean bSuc = recycler.offer(child);
            if (bSuc) {
                AppLogger.debug("HorizontalListView", "offer bSuc = " + bSuc);
            }
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Right children whose left edge after the shift is at or past the width are dropped, and
        // rightIndex steps back so they are re-added later.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            boolean bSuc = recycler.offer(child);
            if (bSuc) {
                AppLogger.debug("HorizontalListView", "offer bSuc = " + bSuc);
            }
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * positionChildren
     *
     * @param dx int
     */
    private void positionChildren(final int dx) {
        int childCount = getChildCount();
        if (childCount > 0) {
            // Children are placed left to right starting at displayOffset + dx, each at top 0 with
            // its measured size; each step advances by the child's width plus its right padding.
            displayOffset += dx;
            int leftOffset = displayOffset;
            for (int index = 0; index < childCount; index++) {
                View child = this.getChildAt(index);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int top = 0;
                int bottom = childHeight;
                child.layout(leftOffset, top, leftOffset + childWidth, bottom);
                leftOffset += child.getPaddingRight() + childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Every event also goes to the gesture detector after normal dispatch, and either side
        // handling it counts as handled.
        handled |= getmGesture().onTouchEvent(event);
        return handled;
    }

    /**
     * fling
     *
     * @param e1 MotionEvent
     * @param e2 MotionEvent
     * @param velocityX float
     * @param velocityY float
     * @return boolean
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a finger moving left means scrolling to larger x; the
            // fling is bounded to 0..maxX with no vertical movement.
            getmScroller().fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    /**
     * onDown(MotionEvent e)
     *
     * @param e MotionEvent
     * @return boolean
     */
    public boolean onDown(MotionEvent e) {
        // A new touch stops any running fling.
        getmScroller().forceFinished(true);
        return true;
    }

    /**
     * setmAlwaysOverrideTouch
     *
     * @param alwaysOverrideTouch boolean
     */
    public void setmAlwaysOverrideTouch(boolean alwaysOverrideTouch) {
        this.alwaysOverrideTouch = alwaysOverrideTouch;
    }

    /**
     * getmAdapter
     *
     * @return ListAdapter
     */
    public ListAdapter getmAdapter() {
        return adapter;
    }

    /**
     * setmAdapter
     *
     * @param adapter ListAdapter
     */
    public void setmAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * getmScroller
     *
     * @return Scroller
     */
    public Scroller getmScroller() {
        return scroller;
    }

    /**
     * setmScroller
     *
     * @param scroller Scroller
     */
    public void setmScroller(Scroller scroller) {
        this.scroller = scroller;
    }

    /**
     * getmGesture
     *
     * @return GestureDetector
     */
    public GestureDetector getmGesture() {
        return gestureDetector;
    }

    /**
     * setmGesture
     *
     * @param gestureDetector GestureDetector
     */
    public void setmGesture(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
