/*
 * A WebView that takes part in AndroidX vertical nested scrolling, so an enclosing scrolling
 * container can take part of each drag or fling. onInterceptTouchEvent starts a touch nested
 * scroll on each down. onTouchEvent turns moves into a pre-scroll dispatch, its own clamped scroll
 * and a post-scroll dispatch, and on release hands a fast enough gesture to fling. The fling runs
 * on the OverScroller and advances frame by frame in computeScroll with TYPE_NON_TOUCH dispatches.
 * The public fields hold the gesture state these methods share, and overScrollBy sends the
 * WebView's own scroll requests through the same clampedOverScroll.
 */
package com.huawei.maps.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.huawei.maps.app.common.utils.LogM;

public class NestedScrollingWebView extends ImplNestedScrollingWebView {

    /**
     * Created on demand by initVelocityTracker or resetVelocityTracker and released in endTouch,
     * so it is null between gestures.
     */
    public VelocityTracker velocityTracker;
    public OverScroller scroller;
    /**
     * Y of the previous touch sample, corrected for how far nested scrolling moved this view, so
     * deltaY measures finger travel only.
     */
    public int lastMotionY;
    /**
     * Total shift of this view caused by the parent consuming scroll during the current gesture;
     * it is added to the copy of each event fed to the velocity tracker.
     */
    public int nestedYOffset;
    /**
     * Set once a move exceeds touchSlop or a touch lands on a running fling; while set,
     * overScrollBy leaves scrolling to onTouchEvent.
     */
    public boolean dragging = false;
    public int touchSlop;
    public int minimumFlingVelocity;
    public int maximumFlingVelocity;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    /**
     * Reused out-parameters for the nested dispatch calls; index 1 holds the vertical component.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Scroller position at the previous computeScroll frame, so each frame dispatches only the
     * increment.
     */
    public int lastScrollY;

    public NestedScrollingWebView(Context context) {
        this(context, null);
    }

    public NestedScrollingWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("JavascriptInterface")
    public NestedScrollingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Edge effects are off; movement past the content edges is offered to the nested parent
        // instead.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        initScrollConfig();
        setNestedScrollingEnabled(true);
    }

    @Override
    public void computeScroll() {
        // True while a fling started by startFling is still running.
        if (scroller.computeScrollOffset()) {
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Example: lastScrollY 100 and the scroller now at 130 give dy 30, which the parent is
            // offered first.
            int dy = y - lastScrollY;
            lastScrollY = y;
            scrollConsumed[1] = 0;
            dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH);

            // Whatever the parent did not take is scrolled by the WebView itself.
            dy -= scrollConsumed[1];

            int range = computeVerticalScrollRange();
            if (dy != 0) {
                final int oldY = getScrollY();
                // Example: oldY 950, range 1000, dy 80 clamps to 1000, so overScrolledBy is 50 and
                // the unconsumed 30 is passed on to the parent.
                clampedOverScroll(dy, oldY, range, 0);
                final int overScrolledBy = getScrollY() - oldY;
                final int unconsumed = dy - overScrolledBy;

                scrollConsumed[1] = 0;
                dispatchNestedScroll(0, overScrolledBy, 0, unconsumed, scrollOffset,
                    ViewCompat.TYPE_NON_TOUCH, scrollConsumed);
                dy = unconsumed - scrollConsumed[1];
            }
            // Movement that neither the parent nor the WebView could absorb means an edge was
            // reached, so the fling is stopped instead of continuing.
            if (dy != 0) {
                scroller.abortAnimation();
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                LogM.logDebug("NestedScrollingWebView", "stopNestedScroll");
            } else {
                // Schedules the next frame; the redraw calls computeScroll again.
                if (!scroller.isFinished()) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    /**
     * The parent may take the whole fling in the pre-fling; only if it declines is it told the
     * fling was consumed here and the WebView runs its own fling.
     */
    public final void fling(int velocityY) {
        if (!dispatchNestedPreFling(0f, velocityY)) {
            dispatchNestedFling(0f, velocityY, true);
            startFling(velocityY);
        }
    }

    /**
     * Starts each gesture with an empty tracker, reusing an existing one.
     */
    public final void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Lazy creation for onTouchEvent, which uses the tracker whether or not a reset happened at
     * intercept time.
     */
    public final void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Reads the platform touch and fling thresholds in this display's pixels; it runs from the
     * constructor and must run before any scroll or touch handling, since those use scroller.
     */
    public final void initScrollConfig() {
        scroller = new OverScroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The vertical bounds are unlimited, so the scroller itself never stops at the content edges;
     * computeScroll clamps each step and stops the fling when movement is left over. lastScrollY
     * is synced so the first frame's delta starts from the current position.
     */
    public final void startFling(int velocityY) {
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE,
            Integer.MAX_VALUE, 0, 0);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        lastScrollY = getScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionY = (int) ev.getY();
            activePointerId = ev.getPointerId(0);
            resetVelocityTracker();
            velocityTracker.addMovement(ev);
            scroller.computeScrollOffset();
            // A touch that lands on a running fling counts as a drag at once.
            dragging = !scroller.isFinished();
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        }
        // Always true, so every event of the gesture goes to this view's onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTracker();
        final int actionMasked = event.getActionMasked();
        boolean handle = false;
        // Reset before vtev is built, so the new gesture's copy carries no shift from the previous
        // gesture.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        // Copy used only for velocity tracking; it is offset by the nested shift and recycled at
        // the end.
        final MotionEvent vtev = MotionEvent.obtain(event);
        vtev.offsetLocation(0, nestedYOffset);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // The WebView still receives the down so its own tap handling can run.
                handle = super.onTouchEvent(event);
                // Assigns dragging and tests it: touching a running fling stops it and keeps
                // ancestors from intercepting the gesture.
                if (dragging = !scroller.isFinished()) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
                lastMotionY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer is no longer in the event, so the move is ignored.
                if (activePointerIndex == -1) {
                    break;
                }
                final int y = (int) event.getY(activePointerIndex);
                // Example: lastMotionY 500 and y 480 give deltaY 20, a finger moving up that
                // scrolls the content down.
                int deltaY = lastMotionY - y;
                // The parent gets the first claim; its share is removed from deltaY and any shift
                // of this view is accumulated.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset,
                    ViewCompat.TYPE_TOUCH)) {
                    deltaY -= scrollConsumed[1];
                    nestedYOffset += scrollOffset[1];
                }
                // Zero means the pre-scroll did not move this view.
                boolean preBottom = (scrollOffset[1] == 0);
                // Example: with touchSlop 16 and deltaY 25 the drag starts and only 9 is scrolled,
                // so the slop distance does not show as a jump.
                if (!dragging && Math.abs(deltaY) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (dragging) {
                    // Stored relative to where the view now sits, then corrected again below by
                    // any shift from the post-scroll.
                    lastMotionY = y - scrollOffset[1];
                    final int oldY = getScrollY();
                    // With zero overscroll, the WebView's scroll stays between 0 and the scroll
                    // range.
                    clampedOverScroll(deltaY, oldY, computeVerticalScrollRange(), 0);
                    final int overScrolledBy = getScrollY() - oldY;
                    final int unconsumed = deltaY - overScrolledBy;
                    scrollConsumed[1] = 0;

                    // The part beyond the WebView's edge is offered to the parent.
                    dispatchNestedScroll(0, overScrolledBy, 0, unconsumed, scrollOffset,
                        ViewCompat.TYPE_TOUCH, scrollConsumed);
                    lastMotionY -= scrollOffset[1];
                    nestedYOffset += scrollOffset[1];
                }
                boolean afterBottom = (scrollOffset[1] == 0);
                // The WebView gets the move only when neither dispatch shifted this view;
                // otherwise ancestors are again kept from intercepting.
                boolean bottomEvent = preBottom && afterBottom;
                if (bottomEvent) {
                    handle = super.onTouchEvent(event);
                } else {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel ends the gesture without a fling.
                activePointerId = -1;
                endTouch();
                handle = true;
                break;
            }
            // A newly pressed finger takes over tracking.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                lastMotionY = (int) event.getY(index);
                activePointerId = event.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over and the tracker is cleared so velocities from the two fingers are not
                    // mixed.
                    activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                }
                lastMotionY = (int) event.getY(event.findPointerIndex(activePointerId));
                break;
            }
            case MotionEvent.ACTION_UP: {
                // If nested scrolling shifted the view by more than touchSlop, the WebView
                // receives a cancel instead of an up, so the release is not handled as a tap.
                if (Math.abs(nestedYOffset) > touchSlop) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                handle = super.onTouchEvent(event);

                final VelocityTracker velTracker = velocityTracker;
                // Pixels per second, capped at maximumFlingVelocity.
                velTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int initialVelocity = (int) velTracker.getYVelocity(activePointerId);
                if (Math.abs(initialVelocity) >= minimumFlingVelocity) {
                    // Negated because an upward finger velocity is negative while the matching
                    // scrollY change is positive.
                    fling(-initialVelocity);
                }
                activePointerId = -1;
                endTouch();
                break;
            }
            default:
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        return handle;
    }

    /**
     * Shared teardown for up and cancel.
     */
    public final void endTouch() {
        dragging = false;
        recycleVelocityTracker();
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // While dragging, onTouchEvent already scrolls through clampedOverScroll, so the WebView's
        // own requests are ignored; otherwise they go through the same clamp. Always returns true.
        if (!dragging) {
            clampedOverScroll(deltaY, scrollY, scrollRangeY, maxOverScrollY);
        }
        return true;
    }

    /**
     * Clamps scrollY + deltaY to the range from -maxOverScrollY to scrollRangeY + maxOverScrollY
     * and applies it through onOverScrolled with the clamped flag. Example: scrollY 990, deltaY
     * 30, range 1000, max 0 gives 1000 with clampedY true.
     */
    public final void clampedOverScroll(int deltaY, int scrollY, int scrollRangeY, int maxOverScrollY) {
        int newScrollY = scrollY + deltaY;
        final int bottom = maxOverScrollY + scrollRangeY;
        final int top = -maxOverScrollY;
        boolean clampedY = true;
        if (newScrollY > bottom) {
            newScrollY = bottom;
        } else if (newScrollY < top) {
            newScrollY = top;
        } else {
            clampedY = false;
        }
        onOverScrolled(0, newScrollY, false, clampedY);
    }
}
