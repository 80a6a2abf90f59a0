/*
 * Lets a list row slide sideways to reveal a menu: a row qualifies when it has exactly two
 * children, and the second child's width caps the slide. onInterceptTouchEvent records the down
 * point, closes any other open row, and takes over a move that is mostly horizontal. onTouchEvent
 * then scrolls the row with the finger and, on release, starts the Scroller toward fully open or
 * fully closed. computeScroll applies each Scroller step to openedItemGroup, so the row last
 * released by a drag is what later animations and resets act on. Open or closed is reported
 * through MenuOpenCallback.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

public class MapSlideRecyclerView extends HwRecyclerView {
    /**
     * Animates openedItemGroup's horizontal scroll; computeScroll reads its position each frame.
     */
    public Scroller scroller;
    /**
     * Set on ACTION_DOWN; the slide test measures total travel from this point, not travel per
     * event.
     */
    public int downX;
    public int downY;
    /**
     * Minimum horizontal travel in pixels before a move counts as a slide.
     */
    public int touchSlop;
    /**
     * X of the previous handled event; dx = lastX - x, so a finger moving left gives a positive dx
     * and scrolls the row content left, revealing the menu.
     */
    public int lastX;
    public VelocityTracker velocityTracker;
    /**
     * Width of the row's second child, or -1 for a row without a menu, which makes hasMaxScroll
     * false and blocks sliding.
     */
    public int maxScrollDistance;
    /**
     * Row found under ACTION_DOWN; null when the touch hit no child.
     */
    public ViewGroup currentItemGroup;
    /**
     * Row left by the last drag; computeScroll, animateClose and resetMenu all act on it.
     */
    public ViewGroup openedItemGroup;
    public boolean isDragging;
    public MenuOpenCallback menuOpenCallback;

    /**
     * When false, both touch handlers pass events straight to the base class.
     */
    public boolean enabled = true;

    public MapSlideRecyclerView(Context context) {
        super(context);
        initScroller();
    }

    public MapSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public MapSlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    public final void initScroller() {
        scroller = new Scroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Counts the item as visible unless a LinearLayoutManager says its adapter position lies
     * outside the first..last visible range; any other layout manager gives true.
     */
    public final boolean isItemVisible(View item) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager == null) {
                return true;
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            int pos = layoutManager.getPosition(item);
            return pos >= first && pos <= end;
        }
        return true;
    }

    private void setMenuState(boolean isOpened) {
        if (menuOpenCallback != null) {
            menuOpenCallback.onMenuStateChanged(isOpened);
        }
    }

    /**
     * Recycling returns the tracker to the shared pool; nulling it makes the next trackVelocity
     * obtain a fresh one.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Jumps the open row back to 0 with no animation, and reports closed even when no row was
     * open.
     */
    public void resetMenu() {
        if (openedItemGroup != null && openedItemGroup.getScrollX() != 0) {
            openedItemGroup.scrollTo(0, 0);
        }
        setMenuState(false);
    }

    /**
     * Callers check openedItemGroup for null first. Scrolls from the current offset back to 0 over
     * 500 ms; closed is reported at once, before the animation ends.
     */
    public void animateClose() {
        scroller.startScroll(openedItemGroup.getScrollX(), 0, -openedItemGroup.getScrollX(), 0, 500);
        invalidate();
        setMenuState(false);
    }

    @Override
    public void computeScroll() {
        // Runs while drawing. Each frame with motion left either applies the current x and
        // invalidates to get another frame, or, if the row has left the visible range, stops and
        // jumps straight to the end position.
        if (scroller.computeScrollOffset()) {
            if (isItemVisible(openedItemGroup)) {
                openedItemGroup.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                scroller.abortAnimation();
                openedItemGroup.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!enabled) {
            return super.onTouchEvent(e);
        }

        int x = (int) e.getX();
        int y = (int) e.getY();
        trackVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: lastX 300 and x 280 give dx 20, scrolling the row 20 px further open.
                int dx = lastX - x;
                if (isDragging) {
                    // A step is applied only if the new offset stays within 0..maxScrollDistance;
                    // otherwise it is dropped whole, e.g. offset 190 with max 200 and dx 20 gives
                    // 210, so nothing scrolls.
                    if (currentItemGroup.getScrollX() + dx >= 0 && (currentItemGroup.getScrollX() + dx <= maxScrollDistance)) {
                        currentItemGroup.scrollBy(dx, 0);
                    }
                    lastX = x;
                    return true;
                }
                // Same detection as in onInterceptTouchEvent, for moves that reach here before a
                // drag began. Velocity is in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int vX = (int) Math.abs(velocityTracker.getXVelocity());
                int vY = (int) Math.abs(velocityTracker.getYVelocity());
                int dxAbs = Math.abs(x - downX);
                int dyAbs = Math.abs(y - downY);
                // A fling needs at least 500 px/s horizontally and more horizontal than vertical
                // speed.
                boolean isFling = Math.abs(vX) >= 500
                        && vX > vY;
                boolean isSlide = dxAbs > dyAbs && dxAbs > touchSlop;
                // Sliding also requires a menu on the row and the list itself not scrolling.
                boolean hasMaxScroll = maxScrollDistance > 0 && getScrollState() == SCROLL_STATE_IDLE;
                if ((isFling || isSlide) && hasMaxScroll) {
                    if (currentItemGroup.getScrollX() + dx >= 0 && (currentItemGroup.getScrollX() + dx <= maxScrollDistance)) {
                        currentItemGroup.scrollBy(dx, 0);
                    }
                    lastX = x;
                    isDragging = true;
                    return true;
                }
                return super.onTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends any running settle of the previously opened row at its final position
                // before the dragged row takes its place.
                if (isDragging) {
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedItemGroup.scrollTo(scroller.getFinalX(), 0);
                    }
                    isDragging = false;
                    openedItemGroup = currentItemGroup;
                    // Reports the offset at release, before the settle animation below changes it.
                    setMenuState(openedItemGroup.getScrollX() > 0);
                    velocityTracker.computeCurrentVelocity(1000);
                    int curX = openedItemGroup.getScrollX();
                    // Positive x velocity means the finger moved right: a fast right swipe closes,
                    // a fast left swipe opens, and a slow release opens only past half the menu
                    // width. Duration in ms equals the distance, e.g. curX 120 with max 200 opens
                    // by 80 px over 80 ms.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(curX, 0, -curX, 0, Math.abs(curX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        int menuCloseDX = maxScrollDistance - curX;
                        scroller.startScroll(curX, 0, menuCloseDX, 0, Math.abs(menuCloseDX));
                    } else if (curX > maxScrollDistance / 2) {
                        int menuCloseDX = maxScrollDistance - curX;
                        scroller.startScroll(curX, 0, menuCloseDX, 0, Math.abs(menuCloseDX));
                    } else {
                        scroller.startScroll(curX, 0, -curX, 0, Math.abs(curX));
                    }
                    invalidate();
                } else if (openedItemGroup != null && openedItemGroup.getScrollX() != 0) {
                    animateClose();
                }
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // Up, cancel and other actions still reach the base class so clicks and list scrolling
        // complete.
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onInterceptTouchEvent(event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running settle where it stands.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;

                // The cast assumes every row view is a ViewGroup.
                currentItemGroup = (ViewGroup) findChildViewUnder(x, y);
                // Touching a different row animates the open one closed.
                if (openedItemGroup != null && openedItemGroup != currentItemGroup
                        && openedItemGroup.getScrollX() != 0) {
                    animateClose();
                }
                if (currentItemGroup != null && currentItemGroup.getChildCount() == 2) {
                    maxScrollDistance = currentItemGroup.getChildAt(1).getWidth();
                    setMenuState(currentItemGroup.getScrollX() > 0);
                } else {
                    maxScrollDistance = -1;
                    setMenuState(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                int vX = (int) Math.abs(velocityTracker.getXVelocity());
                int vY = (int) Math.abs(velocityTracker.getYVelocity());
                int dxAbs = Math.abs(x - downX);
                int dyAbs = Math.abs(y - downY);
                boolean isFling = Math.abs(vX) >= 500
                        && vX > vY;
                boolean isSlide = dxAbs > dyAbs && dxAbs > touchSlop;
                boolean hasMaxScroll = maxScrollDistance > 0 && getScrollState() == SCROLL_STATE_IDLE;
                // Returning true takes the gesture from the children; later events go to
                // onTouchEvent with isDragging already set.
                if ((isFling || isSlide) && hasMaxScroll) {
                    isDragging = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel arrives here when a child kept the gesture, such as a tap; the
                // opened row then snaps shut and closed is reported.
                releaseVelocityTracker();
                resetMenu();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setMenuOpenCallback(MenuOpenCallback callback) {
        menuOpenCallback = callback;
    }

    /**
     * May be called with the same value repeatedly, for example on every ACTION_DOWN.
     */
    public interface MenuOpenCallback {
        /**
         * Callback when menu opened or closed
         *
         * @param isOpened whether the menu is open
         */
        void onMenuStateChanged(boolean isOpened);
    }
}
