/*
 * Lays out adapter-supplied views in a single horizontally scrolling row. It creates only the
 * children that fit in the visible width and recycles those that scroll off. Touch events go
 * through a GestureDetector whose scroll and fling callbacks move currentX, directly or through a
 * Scroller, and then request layout. onLayout clamps currentX to 0..maxX, drops offscreen
 * children, fills gaps on both sides and shifts everything by the change since lastScrollX.
 * firstPosition, lastPosition and leftOffset are the state that layout passes share, and a data
 * change sets needsReset so the next pass rebuilds the children at the same scroll offset.
 */
package com.huawei.lifeservice.services.movie.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

@SuppressLint("DrawAllocation")
public class HorizontalListViews extends AdapterView<ListAdapter>
{
    
    
    private GestureDetector gestureDetector;
    
    /**
     * Target scroll offset in pixels from the start of the row. Gesture callbacks change it, and
     * onLayout clamps it to 0..maxX before applying it.
     */
    public int currentX;
    
    /**
     * Offset applied in the previous layout pass; lastScrollX - currentX is the dx by which every
     * child shifts in the next pass.
     */
    protected int lastScrollX;
    
    private ListAdapter adapter;
    
    private OnItemSelectedListener onItemSelectedListener;
    
    private OnItemClickListener onItemClickListener;
    
    private OnItemLongClickListener onItemLongClickListener;
    
    /**
     * Drives the fling animation. While it runs, each layout pass reads its current X and posts
     * another layout request.
     */
    private Scroller scroller;
    
    /**
     * Adapter index just before the first child view. The value -1 means the first child is item
     * 0, which stops fillLeft.
     */
    private int firstPosition = -1;
    
    /**
     * Adapter index just after the last child view, which is the next item fillRight will request.
     */
    private int lastPosition = 0;
    
    /**
     * Largest allowed scroll offset. It stays Integer.MAX_VALUE until fillRight has added the
     * final item, so scrolling to the right is unbounded before then.
     */
    private int maxX = Integer.MAX_VALUE;
    
    /**
     * Left edge of the first child relative to this view, before the current dx is added. It goes
     * negative as items scroll past the left edge.
     */
    private int leftOffset = 0;
    
    /**
     * Views taken out by removeOffscreenViews, passed back to the adapter as convertView so
     * getView can reuse them.
     */
    private Queue<View> removedViewQueue = new LinkedList<View>();
    
    /**
     * Set by the data observer; the next onLayout discards every child and restarts from the saved
     * scroll offset.
     */
    private boolean needsReset = false;
    
    /**
     * These static accessors expose private state to other code. resetView drops all children and
     * restarts scrolling from offset zero.
     */
    public static void resetView(HorizontalListViews views)
    {
        views.resetLayout();
    }
    
    /**
     * Returns the value just stored, so callers always get back their own argument.
     */
    public static boolean setNeedsReset(HorizontalListViews views, boolean value)
    {
        views.needsReset = value;
        return views.needsReset;
    }
    
    public static OnItemClickListener peekOnItemClickListener(HorizontalListViews views)
    {
        return views.onItemClickListener;
    }
    
    /**
     * Returns the index before the first child, so a child's adapter position is this value plus
     * its child index plus one.
     */
    public static int getFirstPosition(HorizontalListViews views)
    {
        return views.firstPosition;
    }
    
    public static OnItemSelectedListener peekOnItemSelectedListener(HorizontalListViews views)
    {
        return views.onItemSelectedListener;
    }
    
    public static OnItemLongClickListener peekOnItemLongClickListener(HorizontalListViews views)
    {
        return views.onItemLongClickListener;
    }
    
    public HorizontalListViews(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initState();
    }
    
    /**
     * Restores the scroll state to the start of the list and builds a fresh Scroller and
     * GestureDetector. It touches neither the child views nor needsReset. gestureListener is set
     * by a field initializer, so it already exists when the constructor calls this method.
     */
    private synchronized void initState()
    {
        firstPosition = -1;
        lastPosition = 0;
        leftOffset = 0;
        lastScrollX = 0;
        currentX = 0;
        maxX = Integer.MAX_VALUE;
        setmScroller(new Scroller(getContext()));
        setmGesture(new GestureDetector(getContext(), gestureListener));
    }
    
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener)
    {
        this.onItemSelectedListener = listener;
    }
    
    @Override
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.onItemClickListener = listener;
    }
    
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener)
    {
        this.onItemLongClickListener = listener;
    }
    
    @Override
    public ListAdapter getAdapter()
    {
        return null;
    }
    
    @Override
    public View getSelectedView()
    {
        return null;
    }
    
    /**
     * Moves the data observer from the old adapter to the new one, then resets scrolling and
     * children so the row is rebuilt from item 0. The new adapter must not be null, because the
     * observer is registered on it unconditionally.
     */
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (null != getmAdapter())
        {
            getmAdapter().unregisterDataSetObserver(dataSetObserver);
        }
        setmAdapter(adapter);
        getmAdapter().registerDataSetObserver(dataSetObserver);
        resetLayout();
    }
    
    private synchronized void resetLayout()
    {
        initState();
        removeAllViewsInLayout();
        requestLayout();
    }
    
    @Override
    public void setSelection(int position)
    {
    }
    
    /**
     * Adds the child without triggering another layout request, at index position (-1 appends, 0
     * prepends). It then measures the child with this view's width and height as upper bounds, so
     * the fill loops know its measured width before they advance their edge. A child with no
     * layout params gets MATCH_PARENT in both directions.
     */
    private void addAndMeasure(View child, int position)
    {
        LayoutParams params = child.getLayoutParams();
        if (params == null)
        {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, position, params, true);
        
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.AT_MOST);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.AT_MOST);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }
    
    
    @Override
    protected synchronized void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (getmAdapter() == null)
        {
            return;
        }
        // Rebuild after a data change: save the applied offset, clear the state and children, then
        // restore the offset. Because initState has set lastScrollX to 0, dx becomes the negated
        // saved offset. The fill therefore starts again at item 0 and layout places it that many
        // pixels left of the edge.
        if (needsReset)
        {
            int tempX = lastScrollX;
            initState();
            removeAllViewsInLayout();
            currentX = tempX;
            needsReset = false;
        }
        // While a fling is animating, its current position replaces currentX.
        if (getmScroller().computeScrollOffset())
        {
            currentX = getmScroller().getCurrX();
        }
        // Clamp to the scrollable range and stop any fling that reached an edge.
        if (currentX <= 0)
        {
            currentX = 0;
            getmScroller().forceFinished(true);
        }
        if (currentX >= maxX)
        {
            currentX = maxX;
            getmScroller().forceFinished(true);
        }
        // dx is the pixel shift for this pass: a negative value moves the content left and a
        // positive one moves it back right. For example, lastScrollX 100 and currentX 160 give dx
        // -60. Offscreen views are removed first so the fill can reuse them, and layout runs last
        // because removal and filling both adjust leftOffset.
        int dx = lastScrollX - currentX;
        removeOffscreenViews(dx);
        fillBothSides(dx);
        layoutChildren(dx);
        lastScrollX = currentX;
        // Keep requesting layout while the fling runs; post defers the request until this pass has
        // finished.
        if (!getmScroller().isFinished())
        {
            post(new Runnable()
            {
                
                @Override
                public void run()
                {
                    requestLayout();
                }
            });
        }
    }
    
    /**
     * Uses the right edge of the last child and the left edge of the first child as the edges to
     * fill from. With no children the right edge is 0, so filling starts at this view's left edge.
     */
    private void fillBothSides(int dx)
    {
        View lastView = getChildAt(this.getChildCount() - 1);
        int tempRight = 0;
        if (null != lastView)
        {
            tempRight = lastView.getRight();
        }
        fillRight(tempRight, dx);
        View firstView = getChildAt(0);
        int tempLeft = 0;
        if (null != firstView)
        {
            tempLeft = firstView.getLeft();
        }
        fillLeft(tempLeft, dx);
    }
    
    /**
     * Appends adapter items at lastPosition while the right edge, shifted by dx, is still inside
     * the width. When the final item is added, maxX becomes the offset that puts its right edge at
     * the view's right edge. For example, lastScrollX 0, end 1500 and width 1080 give maxX 420. If
     * all items fit on screen, maxX is clamped to 0.
     */
    private void fillRight(int end, int dx)
    {
        while (end + dx < this.getWidth() && lastPosition < getmAdapter().getCount())
        {
            View view = getmAdapter().getView(lastPosition, getmRemovedViewQueue().poll(), this);
            addAndMeasure(view, -1);
            end += view.getMeasuredWidth();
            if (lastPosition == getmAdapter().getCount() - 1)
            {
                maxX = lastScrollX + end - getWidth();
            }
            if (maxX < 0)
            {
                maxX = 0;
            }
            ++lastPosition;
        }
    }
    
    /**
     * Prepends items at firstPosition while the first child's shifted left edge is still right of
     * 0, stopping once item 0 is added and firstPosition becomes -1. leftOffset moves left by each
     * added width, so layoutChildren starts at the new first child.
     */
    private void fillLeft(int start, int dx)
    {
        while (start + dx > 0 && firstPosition >= 0)
        {
            View view = getmAdapter().getView(firstPosition, getmRemovedViewQueue().poll(), this);
            addAndMeasure(view, 0);
            start -= view.getMeasuredWidth();
            --firstPosition;
            leftOffset -= view.getMeasuredWidth();
        }
    }
    
    /**
     * From the left, removes children whose right edge after the shift is at or before 0. From the
     * right, removes children whose left edge after the shift is at or past the width. Each
     * removed view is queued for reuse and firstPosition or lastPosition moves inward. A removal
     * on the left adds its width to leftOffset so the remaining children keep their place.
     */
    private void removeOffscreenViews(int dx)
    {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0)
        {
            leftOffset += child.getMeasuredWidth();
            
            boolean offer = getmRemovedViewQueue().offer(child);
            Log.d("HorizontalListViews", "offer result = " + offer);
            
            removeViewInLayout(child);
            ++firstPosition;
            child = getChildAt(0);
        }
        
        child = getChildAt(this.getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= this.getWidth())
        {
            
            boolean offer = getmRemovedViewQueue().offer(child);
            Log.d("HorizontalListViews", "offer result = " + offer);
            
            removeViewInLayout(child);
            --lastPosition;
            child = getChildAt(this.getChildCount() - 1);
        }
    }
    
    /**
     * Applies dx to leftOffset and places the children left to right from there, top-aligned at y
     * 0 with their measured sizes. Each step also adds the child's right padding as a gap before
     * the next child.
     */
    private void layoutChildren(int dx)
    {
        if (this.getChildCount() > 0)
        {
            leftOffset += dx;
            int left = leftOffset;
            for (int i = 0; i < this.getChildCount(); i++)
            {
                View child = this.getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width + child.getPaddingRight();
            }
        }
    }
    
    /**
     * Normal dispatch runs first so children still get the event. The gesture detector then sees
     * every event as well, and the result is true if either of them consumed it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean returnVal = super.dispatchTouchEvent(ev);
        returnVal |= getmGesture().onTouchEvent(ev);
        return returnVal;
    }
    
    
    /**
     * A data change marks the children for a rebuild on the next layout pass, keeping the applied
     * scroll offset.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            synchronized (HorizontalListViews.this)
            {
                needsReset = true;
            }
            invalidate();
            requestLayout();
        }
        
        // Only requests a redraw and a layout; needsReset is left unchanged, so the existing
        // children are kept.
        @Override
        public void onInvalidated()
        {
            invalidate();
            requestLayout();
        }
    };
    
    
    
    /**
     * Starts a fling from currentX, bounded to 0..maxX. The velocity is negated because a
     * rightward swipe must decrease the scroll offset. onLayout then follows the Scroller's
     * position.
     */
    public boolean fling2(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        synchronized (this)
        {
            getmScroller().fling(currentX, 0, (int)-velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }
    
    /**
     * Stops any running fling when a finger touches down, and returns true so the gesture counts
     * as handled in dispatchTouchEvent.
     */
    public boolean onDown(MotionEvent arg0)
    {
        getmScroller().forceFinished(true);
        return true;
    }
    
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener()
    {
        
        @Override
        public boolean onDown(MotionEvent e)
        {
            return HorizontalListViews.this.onDown(e);
        }
        
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return HorizontalListViews.this.fling2(e1, e2, velocityX, velocityY);
        }
        
        // Finds the child under the press by its screen coordinates and reports its adapter
        // position, firstPosition + i + 1. Nothing is reported if no child contains the point.
        @Override
        public void onLongPress(MotionEvent e)
        {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                View child = getChildAt(i);
                if (isEventWithinView(e, child))
                {
                    if (null != onItemLongClickListener)
                    {
                        onItemLongClickListener.onItemLongClick(HorizontalListViews.this,
                                child,
                                firstPosition + i + 1,
                                getmAdapter().getItemId(firstPosition + i + 1));
                    }
                    break;
                }
            }
        }
        
        // distanceX is the movement since the previous scroll event and is positive when the
        // finger moves left, so adding it advances the offset. onLayout clamps the result.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            synchronized (HorizontalListViews.this)
            {
                currentX += distanceX;
            }
            requestLayout();
            return true;
        }
        
        @Override
        public void onShowPress(MotionEvent e)
        {
        }
        
        // The click listener is told first, then the selected listener, for the item under the
        // tap.
        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            boolean returnValue = false;
            // With neither listener set, the tap is not consumed and the method returns false.
            if (null != onItemClickListener || null != onItemSelectedListener)
            {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++)
                {
                    View child = getChildAt(i);
                    if (isEventWithinView(e, child))
                    {
                        if (null != onItemClickListener)
                        {
                            onItemClickListener.onItemClick(HorizontalListViews.this,
                                    child,
                                    firstPosition + i + 1,
                                    getmAdapter().getItemId(firstPosition + i + 1));
                        }
                        returnValue = true;
                        break;
                    }
                }
                // The second loop repeats the hit test for the selected listener; returnValue is
                // true if either loop found a child.
                if (null != onItemSelectedListener)
                {
                    int childCount1 = getChildCount();
                    for (int i = 0; i < childCount1; i++)
                    {
                        View child = getChildAt(i);
                        if (isEventWithinView(e, child))
                        {
                            onItemSelectedListener.onItemSelected(HorizontalListViews.this,
                                    child,
                                    firstPosition + i + 1,
                                    getmAdapter().getItemId(firstPosition + i + 1));
                            returnValue = true;
                            break;
                        }
                    }
                }
            }
            return returnValue;
        }
        
    };
    
    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so the test
     * does not depend on this view's own position or scroll.
     */
    private boolean isEventWithinView(MotionEvent e, View child)
    {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int)e.getRawX(), (int)e.getRawY());
    }
    
    /**
     * Replacing the queue, scroller, adapter or detector here swaps the object that the layout and
     * touch code use. Unlike setAdapter, setmAdapter does not move the data observer.
     */
    public Queue<View> getmRemovedViewQueue()
    {
        return removedViewQueue;
    }
    
    public void setmRemovedViewQueue(Queue<View> removedViewQueue)
    {
        this.removedViewQueue = removedViewQueue;
    }
    
    public Scroller getmScroller()
    {
        return scroller;
    }
    
    public void setmScroller(Scroller scw)
    {
        this.scroller = scw;
    }
    
    public ListAdapter getmAdapter()
    {
        return adapter;
    }
    
    public void setmAdapter(ListAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public GestureDetector getmGesture()
    {
        return gestureDetector;
    }
    
    public void setmGesture(GestureDetector detector)
    {
        this.gestureDetector = detector;
    }
    
    
}
