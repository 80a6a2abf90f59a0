/*
 * Implements a bottom-sheet style panel that slides its content between three vertical anchors:
 * expanded, collapsed and, when supportExit is set, exit. Each anchor is stored as a distance from
 * the top of the screen (minOffset, maxY, exitY) and reached by scrolling the layout to the
 * negated distance. onInterceptTouchEvent decides whether a gesture is taken from the children,
 * onTouchEvent drags the panel in clamped steps, and on release either the fling listener or
 * completeMove picks a target and starts the Scroller. computeScroll steps the Scroller, and
 * scrollTo turns every position into a progress ratio and reports when an anchor is reached.
 * Associated list, recycler, scroll, app-bar and web views toggle draggable, so that an expanded
 * panel only drags while its inner content sits at its top.
 */
package com.huawei.maps.commonui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.Keep;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.adapter.scrollprogressdapter.ScrollProgressObservableManager;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.slideview.SlideObservableManager;
import com.huawei.uikit.hweffect.engine.HwBlurEngine;

/**
 * Sliding view
 */
public class MapScrollLayout extends FrameLayout {
    private static final String TAG = "MapScrollLayout";

    /**
     * Public states reported to listeners; an in-between position is reported through
     * onScrollProgressChanged instead.
     */
    public enum Status {
        /**
         * exit
         */
        @Keep EXIT,
        /**
         * collapsed
         */
        @Keep COLLAPSED,
        /**
         * expanded
         */
        @Keep EXPANDED
    }

    /**
     * Internal state, which adds MOVING while a finger drags the panel and SCROLLING while the
     * Scroller animates it; getCurrentStatus folds both into COLLAPSED.
     */
    public enum InnerStatus {
        /**
         * Finished exit
         */
        EXIT,
        /**
         * Finished collapsed
         */
        COLLAPSED,
        /**
         * Finished expanded
         */
        EXPANDED,
        /**
         * Touch is moving
         */
        MOVING,
        /**
         * Auto scroll to next status
         */
        SCROLLING
    }

    /**
     * Chooses what completeMove and onFling do around the collapsed anchor: with DISABLE they
     * settle on collapsed, with ENABLE they may go on to exit or expanded.
     */
    public enum ScrollTopBottomState {
        /**
         * Scroll to bottom can scrolling to next status
         */
        @Keep ENABLE,
        /**
         * Scroll to bottom can't scrolling to next status
         */
        @Keep DISABLE
    }

    /**
     * Receives arrival at an anchor, scroll progress and inner content offsets; only
     * onScrollFinished must be implemented.
     */
    public interface OnScrollChangedListener {
        /**
         * For Scroll Events
         *
         * @param status the state after the current rolling ends
         */
        void onScrollFinished(Status status);

        /**
         * Used to determine whether the user can slide down
         *
         * @return true can scroll to controller, false can not
         */
        default boolean canSlideDown() {
            // When this returns true, onFling only records EXIT for a downward fling and
            // isHeldByListener may keep the panel where the finger released it.
            return false;
        }

        /**
         * Used to get nestedscrollview or webview current scrollY
         *
         * @param oldTop nestedscrollview or webview old scrollY
         */
        default void onContentScrolled(int oldTop) {
        }

        /**
         * On Scroll Events
         *
         * @param scrollRatio the ratio of the scroll from the current status to the previous status
         */
        default void onScrollProgressChanged(float scrollRatio) {

        }
    }

    /**
     * Last fling status
     */
    public Status lastFlingStatus = Status.EXIT;

    /**
     * ScrollView is scrolled to the bottom ability to scroll to next status
     */
    public ScrollTopBottomState scrollTopBottomState = ScrollTopBottomState.DISABLE;
    /**
     * can scroll or not
     */
    public boolean scrollEnabled = true;
    /**
     * Support exit status or not
     */
    public boolean supportExit = false;

    /**
     * Allow scroll expanded or not
     */
    public boolean supportExpanded = true;
    /**
     * Allow horizontal scrolling
     */
    public boolean allowHorizontalScroll = true;

    /**
     * Is the control scrollable
     */
    public boolean draggable = true;

    /**
     * Is interception event in scrolling
     */
    public boolean allowIntercept = true;

    /**
     * Whether to scroll to the collapsed state when exit is not supported
     */
    public boolean needToCollapsedInExist = false;
    /**
     * Is starting the control moving event
     */
    public boolean moveStarted = false;
    /**
     * Finished state of inner status
     */
    public InnerStatus innerStatus = InnerStatus.EXIT;
    /**
     * exit anchor Y
     */
    public int exitY = 0;
    /**
     * collapsed position Y
     */
    public int maxY = 0;

    /**
     * Associated WebView
     */
    public MapSafeWebView webView;

    /**
     * Associated AppBarLayout
     */
    public AppBarLayout appBarLayout;

    /**
     * Associated NestedScrollview
     */
    public MapContentScrollView contentScrollView;

    /**
     * Current event
     */
    public MotionEvent currentEvent;

    /**
     * Whether to complete the downward sliding exit
     */
    public volatile boolean completeMoveToExit = false;

    /**
     * for Slide Events
     */
    public OnScrollChangedListener onScrollChangedListener;

    /**
     * Record the X-axis and Y-axis coordinates of touch down respectively
     */
    public float downX, downY;

    /**
     * Record the X-axis and Y-axis coordinates of intercept down respectively
     */
    public float interceptDownX, interceptDownY;

    /**
     * True while an animation started by one of the duration-taking scroll methods runs; meanwhile
     * onInterceptTouchEvent claims every touch. Cleared in computeScroll and
     * dispatchScrollFinished.
     */
    public volatile boolean autoScrolling;

    /**
     * Screen height
     */
    public int screenHeight = 0;

    /**
     * Scroller
     */
    public Scroller scroller = new Scroller(getContext(), null, true);

    /**
     * Set when a touch began on the view given to setSlideBounds; it forces interception of the
     * next vertical move and is cleared on the next anchor arrival.
     */
    public boolean slideBoundsTouched = false;

    /**
     * The draggable value in force before a slide-bounds touch forced it on;
     * dispatchScrollFinished puts it back.
     */
    public boolean savedDraggable;

    /**
     * for WebView
     */
    public boolean draggableForWeb = false;
    /**
     * Current scroll ratio
     */
    public float scrollRatio;
    /**
     * Whether a finger is down on the panel, updated by both touch handlers and reset by
     * resetLastFlingStatus.
     */
    public boolean touching = false;

    /**
     * Skips initAttrs, so the anchors keep their zero defaults until the setters are called.
     */
    public MapScrollLayout(Context context) {
        super(context);
    }

    public MapScrollLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
    }

    public MapScrollLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttrs(context, attributeSet);
    }

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrSet The attributes of the XML tag that is inflating the view.
     *
     * @brief Custom properties
     */
    public final void initAttrs(Context context, AttributeSet attrSet) {
        // Offsets are read before the mode, so the initial snap in the mode switch already uses
        // the configured anchors.
        final TypedArray ta = context.obtainStyledAttributes(attrSet, R.styleable.ScrollLayout);

        // maxOffset is a margin from the bottom. For example, with a 2000 px screen and a 600 px
        // maxOffset, maxY becomes 1400. A value equal to the screen height leaves maxY unchanged.
        if (ta.hasValue(R.styleable.ScrollLayout_maxOffset)) {
            int maxOffset = ta.getDimensionPixelOffset(R.styleable.ScrollLayout_maxOffset, maxY);
            if(maxOffset != getScreenHeight()){
                maxY = getScreenHeight() - maxOffset;
            }
        }
        if (ta.hasValue(R.styleable.ScrollLayout_minOffset)) {
            minOffset = ta.getDimensionPixelOffset(R.styleable.ScrollLayout_minOffset, minOffset);
        }

        // Like maxOffset, exitOffset is a margin from the bottom turned into a distance from the
        // top; a value equal to the screen height leaves exitY as it was.
        if (ta.hasValue(R.styleable.ScrollLayout_exitOffset)) {
            final int exitOffset = ta.getDimensionPixelOffset(R.styleable.ScrollLayout_exitOffset, getScreenHeight());
            if(exitOffset != getScreenHeight()){
                exitY = getScreenHeight() - exitOffset;
            }
        }

        if (ta.hasValue(R.styleable.ScrollLayout_allowHorizontalScroll)) {
            allowHorizontalScroll = ta.getBoolean(R.styleable.ScrollLayout_allowHorizontalScroll, true);
        }
        // Must be read before the mode, because setToExit does nothing unless supportExit is
        // already true.
        if (ta.hasValue(R.styleable.ScrollLayout_isSupportExit)) {
            supportExit = ta.getBoolean(R.styleable.ScrollLayout_isSupportExit, true);
        }
        // Mode 0 snaps to collapsed, 1 to expanded and 2 to exit; any other value falls back to
        // expanded.
        if (ta.hasValue(R.styleable.ScrollLayout_mode)) {
            int mode = ta.getInteger(R.styleable.ScrollLayout_mode, 0);
            switch (mode) {
                case 0:
                    this.setToCollapsed();
                    break;
                case 1:
                    this.setToExpanded();
                    break;
                case 2:
                    this.setToExit();
                    break;
                default:
                    this.setToExpanded();
            }
        }

        ta.recycle();
    }

    /**
     * sets the exit offset
     */
    public void setExitOffset(int exitOffset) {
        // The margin is kept so setHeightAndOffset can recompute exitY after the screen height
        // changes.
        exitMarginBottom = exitOffset;
        exitY = getScreenHeight() - exitOffset;
    }

    /**
     * sets the minOffset
     */
    public void setMinOffset(int offset) {
        minOffset = offset;
    }

    /**
     * sets the maxOffset
     */
    public void setMaxOffset(int offset) {
        // The margin is kept so setHeightAndOffset can recompute maxY after the screen height
        // changes; getOpenMarginBottom also returns it.
        openMarginBottom = offset;
        maxY = getScreenHeight() - offset;
    }

    /**
     * sets the exit duration, a value more than zero replaces the computed one
     */
    public void setExitDuration(int time) {
        this.exitDuration = time;
    }

    /**
     * sets the property of the support exit
     */
    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /**
     * sets the property of the enable
     */
    public void setEnable(boolean enable) {
        this.scrollEnabled = enable;
    }

    /**
     * gets the property of the enable
     */
    public boolean isEnable() {
        return this.scrollEnabled;
    }

    /**
     * sets the property of the NeedToCollapsedInExist
     */
    public void setNeedToCollapsedInExist(boolean need) {
        this.needToCollapsedInExist = need;
    }

    /**
     * sets the property of the CompleteMoveToExit
     */
    public void setCompleteMoveToExit(boolean complete) {
        this.completeMoveToExit = complete;
    }

    /**
     * sets the listview associated with this
     */
    public void setAssociatedListView(AbsListView lv) {
        // Draggability is evaluated once right away and again on every list scroll callback.
        lv.setOnScrollListener(listViewScrollListener);
        updateDraggableByListView(lv);
    }

    /**
     * sets the recylerview associated with this
     */
    public void setAssociatedRecyclerView(MapRecyclerView rv) {
        // Without a nested scroll view, updateDraggableByRecyclerView checks the first visible
        // item instead of the bottom-and-parent-scroll condition.
        nestedScrollView = null;
        rv.addOnScrollListener(recyclerViewScrollListener);
        updateDraggableByRecyclerView(rv);
    }

    /**
     * sets the nestedscrollview associated with this
     */
    public void setAssociatedScrollView(MapContentScrollView sv) {
        contentScrollView = sv;
        // Attaching the listener makes the panel draggable only while this scroll view is at
        // scrollY 0.
        sv.setScrollbarFadingEnabled(false);
        contentScrollView.setOnScrollChangeListener(contentScrollChangedListener);
    }

    /**
     * sets the appbarlayout associated with this
     */
    public void setAssociatedScrollView(AppBarLayout abl) {
        appBarLayout = abl;
        abl.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * sets the webview associated with this
     */
    public void setAssociatedWebView(MapSafeWebView wv) {
        webView = wv;
        wv.setScrollbarFadingEnabled(false);
        webView.setOnScrollChangeListener(webScrollChangedListener);
    }

    /**
     * sets a view whose touches start dragging this layout
     */
    public void setSlideBounds(View view) {
        // The listener sees touches only after this layout's onInterceptTouchEvent has stored
        // currentEvent, so it reads coordinates from that event. They are in this layout's space,
        // not in the child's.
        if (view == null) {
            LogM.logError(TAG, "setSlideBounds slideBounds is null!");
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogM.logInfo(TAG, "SlidingLinearLayout onTouch(): " + motionEvent.getAction());
                // Returning false lets the child handle the event as well; UP and CANCEL leave the
                // drag state untouched.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                        || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    LogM.logInfo(TAG, "SlidingLinearLayout onTouch(): ACTION_CANCEL or ACTION_UP");
                    return false;
                }
                // The forced draggable flag is undone in dispatchScrollFinished when the panel
                // next arrives at an anchor.
                savedDraggable = draggable;
                slideBoundsTouched = true;
                setDraggable(true);
                downX = currentEvent.getX();
                downY = currentEvent.getY();
                interceptDownX = downX;
                interceptDownY = downY;
                moveStarted = true;
                return false;
            }
        });
    }

    /**
     * sets the property of the Draggable
     */
    public void setDraggable(boolean drag) {
        this.draggable = drag;
    }

    /**
     * gets the Screen height
     */
    public int getScreenHeight() {
        // Measured lazily once and cached, so the view's context must be an Activity;
        // setScreenHeight or resetScreenHeight replace the cached value.
        if (screenHeight == 0) {
            screenHeight = HwMapDisplayUtil.getRealScreenHeight((Activity) getContext());
        }
        return screenHeight;
    }

    /**
     * sets the Screen height
     */
    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    private void setHeightAndOffset(int height) {
        // maxY and exitY are recomputed from the margins last given to setMaxOffset and
        // setExitOffset.
        screenHeight = height;
        setMaxOffset(openMarginBottom);
        setExitOffset(exitMarginBottom);
    }

    /**
     * Applies a new screen height and moves to the matching status without animation
     *
     * @param height screen height
     */
    public void resetScreenHeight(int height) {
        // If an animation is still in flight, it is dropped instead of re-snapping to the current
        // status. When it targeted exit, or the view has drifted from the Scroller's current
        // value, the panel jumps to exit; otherwise it jumps to expanded.
        if (!scroller.isFinished() && scroller.getFinalY() != getScrollY()) {
            if (scroller.getFinalY() == -exitY || scroller.getCurrY() != getScrollY()) {
                LogM.logWarning(TAG, "Not last scroll finish  exit!");
                setHeightAndOffset(height);
                setToExit();
                return;
            }
            if (scroller.getCurrY() == getScrollY()) {
                LogM.logWarning(TAG, "Not last scroll finish  expand!");
                setHeightAndOffset(height);
                setToExpanded();
                return;
            }
        }
        setHeightAndOffset(height);
        // Re-snapping moves the panel onto the recomputed anchors. A panel that is MOVING or
        // SCROLLING maps to COLLAPSED here.
        switch (getCurrentStatus()) {
            case COLLAPSED:
                setToCollapsed();
                break;
            case EXIT:
                setToExit();
                break;
            case EXPANDED:
                setToExpanded();
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether the touch event is intercepted
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Saved for the slide-bounds touch listener, which runs after this method during the same
        // dispatch.
        currentEvent = motionEvent;
        if (!scrollEnabled) {
            touching = false;
            return false;
        }

        // While expanded with inner content scrolled away from its top, every gesture is left to
        // the child.
        if (!draggable && innerStatus == InnerStatus.EXPANDED) {
            moveStarted = false;
            touching = false;
            return false;
        }
        // During an animation, touches outside every child are ignored entirely.
        if (innerStatus == InnerStatus.SCROLLING) {
            if (!isTouchInChild(motionEvent.getRawX(), motionEvent.getRawY())) {
                touching = false;
                return false;
            }
        }
        // A timed animation owns all touches until it ends.
        if(autoScrolling) {
            touching = true;
            return true;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                interceptDownX = downX;
                interceptDownY = downY;

                allowIntercept = true;
                moveStarted = false;
                touching = true;
                // The gesture detector only sees the stream when expanding is supported, so flings
                // are not detected otherwise.
                if (supportExpanded) {
                    gestureDetector.onTouchEvent(motionEvent);
                }
                // A down during an animation stops it and catches the panel in place, so the
                // finger continues dragging from there.
                if (!scroller.isFinished()) {
                    moveStarted = true;
                    scroller.abortAnimation();
                    innerStatus = InnerStatus.MOVING;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nextX = motionEvent.getX();
                float nextY = motionEvent.getY();

                // Distances are measured from the intercept down point, not from the last move, so
                // small moves add up until one passes the 10 px slop below.
                int disX = (int) (nextX - interceptDownX);
                int disY = (int) (nextY - interceptDownY);

                touching = true;
                if (Math.abs(disY) < 10) {
                    return false;
                }

                // Leaves an upward drag of more than 10 px to the content when the panel is
                // collapsed, cannot expand and has a content scroll view.
                if (shouldSkipIntercept(disY)) {
                    return false;
                }

                // A touch that started on the slide-bounds view always takes the gesture once it
                // passes the slop.
                if (slideBoundsTouched) {
                    moveStarted = true;
                    return true;
                } else {
                    // allowIntercept stays false for the rest of a gesture once it was judged
                    // horizontal, until the next DOWN, UP or CANCEL.
                    if (!allowIntercept) {
                        return false;
                    }

                    if (moveStarted) {
                        return true;
                    }

                    // For example, disX 40 and disY -15 is mostly horizontal, so the gesture is
                    // given up to the children.
                    if (Math.abs(disY) < Math.abs(disX) && allowHorizontalScroll) {
                        moveStarted = false;
                        allowIntercept = false;
                        return false;
                    }

                    // An expanded panel lets upward drags reach the content; a collapsed panel
                    // without exit lets downward drags reach it, since it cannot move further
                    // down.
                    if (innerStatus == InnerStatus.EXPANDED) {
                        if (disY < 0) {
                            return false;
                        }
                    } else if (innerStatus == InnerStatus.COLLAPSED && !supportExit && disY > 0) {
                        return false;
                    }
                    moveStarted = true;
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                moveStarted = false;
                allowIntercept = true;
                touching = false;
                // A release while MOVING is claimed so onTouchEvent can run completeMove;
                // otherwise the map-zoom observers are told the slide ended.
                if (innerStatus == InnerStatus.MOVING) {
                    return true;
                } else {
                    SlideObservableManager.getInstance().zoomIn();
                    break;
                }
            default:
                touching = false;
                break;
        }

        return false;
    }

    /**
     * Moves the layout with the touch events
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only gestures that onInterceptTouchEvent or setSlideBounds marked as started are handled
        // here.
        if (!moveStarted) {
            touching = false;
            return false;
        }

        if (!scrollEnabled) {
            touching = false;
            return false;
        }
        // Fed before the switch, so on ACTION_UP a fling is handled first. If it starts an
        // animation, innerStatus becomes SCROLLING and the release branch below skips
        // completeMove.
        if (supportExpanded) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // Handles an interruption between TouchEvent and onTouchEvent
        if (innerStatus == InnerStatus.SCROLLING) {
            if (!isTouchInChild(motionEvent.getRawX(), motionEvent.getRawY())) {
                touching = false;
                return false;
            }
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                float nextY = motionEvent.getY();
                // Each step is the finger delta times 1.2, capped at 30 px. For example, a 40 px
                // move down gives 48, which is capped to 30.
                int off = (int) ((nextY - downY) * 1.2f);
                off = (int) Math.signum(off) * Math.min(Math.abs(off), 30);

                // Movement past the topmost or bottommost allowed anchor is consumed without
                // moving.
                if (isScrollAtLimit(off)) {
                    return true;
                }

                innerStatus = InnerStatus.MOVING;
                int nextScrollY = this.getScrollY() - off;
                // Because && binds tighter than ||, the panel is pinned at expanded when it would
                // pass it. It is pinned at collapsed when it would pass below without exit
                // support, or pass above without expand support.
                if (nextScrollY >= -minOffset && supportExpanded) {
                    scrollTo(0, -minOffset);
                } else if (nextScrollY <= -maxY && !supportExit || nextScrollY >= -maxY && !supportExpanded) {
                    scrollTo(0, -maxY);
                } else {
                    scrollTo(0, nextScrollY);
                }

                // Resetting the reference each step makes the next offset relative to this event,
                // so the 30 px cap applies per event.
                downY = motionEvent.getY();
                SlideObservableManager.getInstance().zoomOut();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                SlideObservableManager.getInstance().zoomIn();
                // The listener may keep the panel where it was released; otherwise an unfinished
                // drag is settled by completeMove.
                if (isHeldByListener()) {
                    return true;
                } else if (innerStatus == InnerStatus.MOVING) {
                    completeMove();
                    return true;
                }
                break;
            default:
                touching = false;
                break;
        }

        return false;
    }

    /**
     * Delegates unchanged; all gesture decisions are made in onInterceptTouchEvent and
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Advances the scroll animation
     */
    @Override
    public void computeScroll() {
        // No animation step is taken while HwBlurEngine reports that it is drawing this view
        // itself.
        if (HwBlurEngine.getInstance().isDrawingViewSelf()){
            return;
        }
        if (scroller.isFinished()) {
            return;
        }

        // The view scrolls only when the value changed, since scrollTo also dispatches progress to
        // observers.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            if (currY != getScrollY()) {
                scrollTo(0, currY);
            }
            // Invalidation continues until the Scroller's final position is reached and that
            // position is one of the anchors.
            if (isScrollFinishedAt(currY)) {
                autoScrolling = false;
                scroller.abortAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * move scroll
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // Equal collapsed and expanded distances would make the ratio divide by zero, so progress
        // and arrival are not reported then.
        if (maxY == minOffset) { return; }
        // Between expanded and collapsed, the ratio runs from 0 to 1. Beyond collapsed it turns
        // negative, reaching -1 at exit. With minOffset 200, maxY 1400 and exitY 1800, scrollY
        // -800 gives 0.5 and scrollY -1600 gives -0.5.
        if (-y <= maxY) {
            scrollRatio = 1.0f * (-y - minOffset) / (maxY - minOffset);
            dispatchScrollProgress(scrollRatio);
        } else {
            scrollRatio = 1.0f * (-y - maxY) / (maxY - exitY);
            dispatchScrollProgress(scrollRatio);
        }
        ScrollProgressObservableManager.getInstance().setProgress(scrollRatio);
        // Arrival is detected by exact equality with an anchor, and the callback fires only when
        // innerStatus changes. The exit anchor counts only when exit is supported.
        if (y == -minOffset) {
            if (innerStatus != InnerStatus.EXPANDED) {
                innerStatus = InnerStatus.EXPANDED;
                dispatchScrollFinished(Status.EXPANDED);
            }
        } else if (supportExit && y == -exitY) {
            if (innerStatus != InnerStatus.EXIT) {
                innerStatus = InnerStatus.EXIT;
                dispatchScrollFinished(Status.EXIT);
            }
        } else if (y == -maxY) {
            if (innerStatus != InnerStatus.COLLAPSED) {
                innerStatus = InnerStatus.COLLAPSED;
                dispatchScrollFinished(Status.COLLAPSED);
            }
        }
    }

    /**
     * Called on every anchor arrival: it ends auto scrolling and restores any draggable value that
     * a slide-bounds touch overrode.
     */
    public final void dispatchScrollFinished(Status status) {
        autoScrolling = false;
        if (slideBoundsTouched) {
            setDraggable(savedDraggable);
        }
        slideBoundsTouched = false;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(status);
        }
    }

    /**
     * Progress goes to the shared observable manager and then to the listener, in that order.
     */
    public final void dispatchScrollProgress(float scrollRatio) {
        final ScrollProgressObservableManager notifyChange = ScrollProgressObservableManager.getInstance();
        notifyChange.dispatchProgress(this, scrollRatio);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollProgressChanged(scrollRatio);
        }
    }

    public void setAssociatedRecyclerView(MapRecyclerView recyclerView, NestedScrollView nestedScrollView) {
        // A nested scroll view switches recycler draggability to setDraggableByScroll.
        this.nestedScrollView = nestedScrollView;
        recyclerView.addOnScrollListener(recyclerViewScrollListener);
        updateDraggableByRecyclerView(recyclerView);
    }

    /**
     * Moving to the collapsed state without animation
     */
    public void setToCollapsed() {
        // The running animation is aborted first so that computeScroll does not move the panel
        // away again.
        scroller.abortAnimation();
        scrollTo(0, -maxY);
        innerStatus = InnerStatus.COLLAPSED;
        lastFlingStatus = Status.COLLAPSED;
    }

    /**
     * Moving to the exit state without animation
     */
    public void setToExit() {

        // Without exit support this method does nothing, and it leaves lastFlingStatus unchanged.
        if (!supportExit) {
            return;
        }

        scroller.abortAnimation();
        scrollTo(0, -exitY);
        innerStatus = InnerStatus.EXIT;
    }

    /**
     * Moving to the expanded state without animation
     */
    public void setToExpanded() {
        scroller.abortAnimation();
        scrollTo(0, -minOffset);
        innerStatus = InnerStatus.EXPANDED;
        lastFlingStatus = Status.EXPANDED;
    }

    /**
     * Marks the expanded state without scrolling
     */
    public void markExpanded() {
        // Sets the state without moving, so the next scrollTo to the expanded anchor will not
        // dispatch onScrollFinished.
        scroller.abortAnimation();
        innerStatus = InnerStatus.EXPANDED;
        lastFlingStatus = Status.EXPANDED;
    }

    /**
     * Unattached sliding view
     */
    public void detachScrollViews() {
        // Clears only the references; the content scroll listener then returns early because
        // contentScrollView is null. Only the app bar listener is removed.
        contentScrollView = null;
        nestedScrollView = null;

        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
            appBarLayout = null;
        }
    }

    public final void updateDraggableByListView(AbsListView absListView) {
        View firstView;
        int pos = 0;
        // An empty list allows dragging. Otherwise the first item must be visible with its top
        // exactly at the list's top padding.
        if (absListView.getChildCount() == 0) {
            setDraggable(true);
        } else {
            pos = absListView.getFirstVisiblePosition();
            firstView = absListView.getChildAt(0);
            if (pos == 0 && firstView.getTop() == absListView.getPaddingTop()) {
                setDraggable(true);
            } else {
                setDraggable(false);
            }
        }
    }

    public final void updateDraggableByRecyclerView(MapRecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A missing or empty adapter allows dragging, since there is no content to scroll.
            if (adapter == null || adapter.getItemCount() <= 0) {
                setDraggable(true);
                return;
            } else {
                if (nestedScrollView != null) {
                    setDraggableByScroll(recyclerView);
                } else {
                    setDraggableByRecyclerview(recyclerView);
                }
            }
        } else {
            setDraggable(true);
        }
    }

    private void setDraggableByRecyclerview(MapRecyclerView recyclerView) {
        int pos = 0;
        int[] firstPos = new int[1];
        View firstView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both use the linear lookup.
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof GridLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            firstPos[0] = pos;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids, the first span's first visible position is checked; any other
            // layout manager leaves position 0.
            firstPos = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
        }

        firstView = recyclerView.getChildAt(0);
        // Check that the position is from the beginning
        if (firstPos[0] == 0 && firstView.getTop() == recyclerView.getPaddingTop()) {
            setDraggable(true);
        } else {
            setDraggable(false);
        }
    }

    private void setDraggableByScroll(MapRecyclerView recyclerView) {
        // Dragging is allowed only when the recycler reports isAtBottom and the enclosing nested
        // scroll view is at or above its top.
        if (recyclerView.isAtBottom() && nestedScrollView.getScrollY() <= 0) {
            setDraggable(true);
        } else {
            setDraggable(false);
        }
    }

    public final boolean shouldSkipIntercept(int disY) {
        if (contentScrollView == null) {
            return false;
        }
        // Only applies with a content scroll view; -10 matches the intercept slop.
        return innerStatus == InnerStatus.COLLAPSED && !supportExpanded && disY < -10;
    }

    public final void completeMove() {
        // A pending exit request wins over position and is consumed here, jumping to exit without
        // animation.
        if (completeMoveToExit) {
            completeMoveToExit = false;
            setToExit();
            return;
        }
        // With maxY 1400 and minOffset 200 this is -600. A release above it, for example scrollY
        // -500, animates to expanded.
        float halfPosition = -((maxY - minOffset) / 2.0f);

        if (getScrollY() > halfPosition) {
            scrollToExpanded();
        } else {
            // Supports exiting
            if (supportExit) {
                int tempExistPosi = exitY;
                // With exitY 1800 and maxY 1400 the lower bound is -1720. Releases between -600
                // and -1720 settle near collapsed, and anything lower goes to exit.
                if (getScrollY() <= halfPosition && getScrollY() > -((tempExistPosi - maxY) * 0.8f + maxY)) {
                    if (supportExpanded) {
                        // With DISABLE the panel always collapses. With ENABLE, lastFlingStatus
                        // makes it alternate between exit and expanded, and lastFlingStatus is
                        // flipped for the next release.
                        if (scrollTopBottomState == ScrollTopBottomState.DISABLE) {
                            LogM.logInfo(TAG, "completeMove scrollToCollapsed A");
                            scrollToCollapsed();
                        } else {
                            if (lastFlingStatus == Status.EXPANDED) {
                                lastFlingStatus = Status.EXIT;
                                LogM.logInfo(TAG, "completeMove scrollToExit A");
                                scrollToExit();
                            } else if (lastFlingStatus == Status.EXIT) {
                                lastFlingStatus = Status.EXPANDED;
                                LogM.logInfo(TAG, "completeMove scrollToExpanded A");
                                scrollToExpanded();
                            } else {
                                LogM.logInfo(TAG, "completeMove scrollToCollapsed B");
                                scrollToCollapsed();
                            }
                        }
                    } else {
                        // Without expand support, the panel jumps to collapsed only with DISABLE;
                        // with ENABLE no move is started here.
                        if (scrollTopBottomState == ScrollTopBottomState.DISABLE) {
                            LogM.logInfo(TAG, "completeMove scrollToCollapsed C");
                            setToCollapsed();
                        }
                    }
                } else {
                    // Past the exit bound the panel animates out when it can expand; otherwise it
                    // jumps straight to exit.
                    if (supportExpanded) {
                        LogM.logInfo(TAG, "completeMove scrollToExit B");
                        scrollToExit();
                    } else {
                        setToExit();
                    }
                }
            } else {
                LogM.logInfo(TAG, "completeMove scrollToCollapsed D");
                scrollToCollapsed();
            }
        }
    }

    public final boolean isHeldByListener() {
        if (scrollTopBottomState != ScrollTopBottomState.DISABLE) {
            return false;
        }

        if (onScrollChangedListener == null) {
            return false;
        }

        if (!onScrollChangedListener.canSlideDown()) {
            return false;
        }
        // Only applies with DISABLE and a listener that allows sliding down. The panel is then
        // held when it was released at least 30% of the way toward collapsed, or below collapsed.
        return scrollRatio >= 0.3f || scrollRatio < 0;
    }

    public final boolean isScrollAtLimit(int offY) {
        if (supportExit) {
            // offY ≤ 0 is an upward drag, blocked at or above expanded. offY ≥ 0 is a downward
            // drag, blocked at or below exit, or at or below collapsed without exit.
            if (offY <= 0 && getScrollY() >= -minOffset) {
                return true;
            } else if (offY >= 0 && getScrollY() <= -exitY) {
                return true;
            }
        } else {
            if (offY <= 0 && getScrollY() >= -minOffset) {
                return true;
            } else if (offY >= 0 && getScrollY() <= -maxY) {
                return true;
            }
        }
        return false;
    }

    public final boolean isTouchInChild(float downHitX, float downHitY) {
        if (getChildCount() > 0) {
            // Compares raw screen coordinates with each child's on-screen box, using measured
            // sizes and inclusive edges.
            final int[] coordinates = new int[2];
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child != null) {
                    child.getLocationOnScreen(coordinates);
                    final int screenX = coordinates[0];
                    final int screenY = coordinates[1];
                    final int right = screenX + child.getMeasuredWidth();
                    final int bottom = screenY + child.getMeasuredHeight();
                    if (downHitY >= screenY
                            && downHitY <= bottom
                            && downHitX >= screenX
                            && downHitX <= right) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isScrollFinishedAt(int y) {

        // Only the Scroller's final position counts, and only when it is one of the enabled
        // anchors.
        if (y != scroller.getFinalY()) {
            return false;
        }

        if (y == -minOffset) {
            return true;
        } else if (y == -maxY) {
            return true;
        } else if (supportExit && y == -exitY) {
            return true;
        }
        return false;
    }

    /**
     * ###################### Extend methods ############
     */
    public void destroyWebView() {
        // Destroys the associated web view and drops the reference, so getSafeWebView returns null
        // afterwards.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public int getOpenMarginBottom() {
        return openMarginBottom;
    }

    public int getExitMarginBottom() {
        return exitMarginBottom;
    }

    public int getMaxOffset() {
        // Turns maxY back into a margin from the bottom, the inverse of setMaxOffset.
        return getScreenHeight() - maxY;
    }

    public int getExitOffset() {
        return getScreenHeight() - exitY;
    }

    public int getMinOffset() {
        return minOffset;
    }

    public ScrollTopBottomState getScrollTopBottomState() {
        return scrollTopBottomState;
    }

    public void setScrollTopBottomState(ScrollTopBottomState state) {
        scrollTopBottomState = state;
    }

    public MapSafeWebView getSafeWebView() {
        return webView;
    }

    public Status getLastFlingStatus() {
        return lastFlingStatus;
    }

    public void resetLastFlingStatus() {
        // With EXIT, a later release in the middle band under ENABLE goes to expanded first.
        lastFlingStatus = Status.EXIT;
        touching = false;
    }

    /**
     * Moving to the current state without an animation
     */
    public void restoreStatus() {
        // MOVING, SCROLLING and EXIT all fall to setToExit, which does nothing without exit
        // support.
        switch (innerStatus) {
            case EXPANDED:
                setToExpanded();
                break;
            case COLLAPSED:
                setToCollapsed();
                break;
            default:
                setToExit();
        }
    }

    /**
     * Sets the open margin and moves to the current state without an animation
     *
     * @param openMargin the open margin (max offset) in pixels
     */
    public void restoreStatus(int openMargin) {
        setMaxOffset(openMargin);
        restoreStatus();
    }

    /**
     * Scrolling to the collapsed state
     */
    public void scrollToCollapsed() {
        // Uses the Scroller's default duration and leaves autoScrolling false, so touches can
        // still interrupt.
        if (innerStatus == InnerStatus.COLLAPSED) {
            return;
        }

        if (maxY == minOffset) {
            return;
        }

        // Negative when moving up. For example, from expanded at -200 with maxY 1400, dy is -1200
        // and the Scroller ends at -1400.
        int dy = -getScrollY() - maxY;

        if (dy == 0) {
            return;
        }

        innerStatus = InnerStatus.SCROLLING;
        // invalidate makes the next draw call computeScroll, which advances the animation.
        scroller.startScroll(0, getScrollY(), 0, dy);
        invalidate();
    }

    /**
     * Scrolling to the collapsed state
     *
     * @param duration duration
     */
    public void scrollToCollapsed(final int duration) {
        if (innerStatus == InnerStatus.COLLAPSED) {
            return;
        }

        if (maxY == minOffset) {
            return;
        }

        int dy = -getScrollY() - maxY;

        if (dy == 0) {
            return;
        }

        // autoScrolling makes onInterceptTouchEvent claim all touches until computeScroll sees the
        // anchor reached.
        autoScrolling = true;
        innerStatus = InnerStatus.SCROLLING;
        lastFlingStatus = Status.COLLAPSED;
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        // The first redraw is posted 100 ms later through a Handler on the calling thread's
        // looper, so the animation starts drawing after that delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                postInvalidate();
            }
        }, 100);

    }

    /**
     * Scrolling to the exit state
     */
    public void scrollToExit() {
        // Without exit support, the panel falls back to collapsed only when needToCollapsedInExist
        // is set.
        if (!supportExit) {
            if (needToCollapsedInExist) {
                scrollToCollapsed();
            }
            return;
        }

        if (innerStatus == InnerStatus.EXIT) {
            return;
        }

        // When exit and collapsed coincide, the state is set to SCROLLING without starting any
        // animation.
        if (exitY == maxY) {
            innerStatus = InnerStatus.SCROLLING;
            return;
        }

        int dy = -getScrollY() - exitY;
        if (dy == 0) {
            return;
        }

        innerStatus = InnerStatus.SCROLLING;
        // Duration scales with the distance over the collapsed-to-exit span, plus 100 ms. From
        // -1400 to -1800 with maxY 1400 and exitY 1800, dy is -400 and the duration is 400 ms. A
        // positive exitDuration replaces it.
        int duration = Math.abs(dy * 300 / (exitY - maxY)) + 100;
        duration = exitDuration > 0 ? exitDuration : duration;
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        invalidate();
    }

    /**
     * Scrolling to the exit state
     *
     * @param duration duration
     */
    public void scrollToExit(final int duration) {
        if (!supportExit) {
            return;
        }

        // Unlike scrollToExit(), this does not check innerStatus and only returns early when
        // already at the exit position.
        if (exitY == maxY) {
            return;
        }

        int dy = -getScrollY() - exitY;
        if (dy == 0) {
            return;
        }

        // Touches are claimed until the animation lands.
        autoScrolling = true;
        innerStatus = InnerStatus.SCROLLING;
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        postInvalidate();
    }

    /**
     * Scrolling to the expanded state
     */
    public void scrollToExpanded() {
        if (innerStatus == InnerStatus.EXPANDED) {
            return;
        }

        if (maxY == minOffset) {
            return;
        }

        int dy = -getScrollY() - minOffset;
        if (dy == 0) {
            return;
        }

        innerStatus = InnerStatus.SCROLLING;
        // Scaled over the expanded-to-collapsed span. From collapsed at -1400 with minOffset 200,
        // dy is 1200, giving 100 + 300 = 400 ms. exitDuration overrides this direction too.
        int duration = ((maxY - minOffset) == 0) ? 100 : 100 + Math.abs(dy * 300 / (maxY - minOffset));
        duration = exitDuration > 0 ? exitDuration : duration;
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        invalidate();
    }

    /**
     * Scrolling to the expanded state
     *
     * @param duration duration
     */
    public void scrollToExpanded(final int duration) {
        int dy = -getScrollY() - minOffset;

        // Returns only when the state is EXPANDED and the position is already at the anchor, so a
        // mismatched state is still animated.
        if (innerStatus == InnerStatus.EXPANDED && dy == 0) {
            return;
        }

        if (maxY == minOffset) {
            return;
        }

        if (dy == 0) {
            return;
        }

        autoScrolling = true;
        innerStatus = InnerStatus.SCROLLING;
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        postInvalidate();
    }

    /**
     * getCurrentStatus
     */
    public Status getCurrentStatus() {
        // MOVING and SCROLLING are reported as COLLAPSED.
        switch (innerStatus) {
            case EXPANDED:
                return Status.EXPANDED;
            case EXIT:
                return Status.EXIT;
            default:
                return Status.COLLAPSED;
        }
    }

    /**
     * set Allow horizontal scrolling
     *
     * @param allow allow
     */
    public void setAllowHorizontalScroll(boolean allow) {
        allowHorizontalScroll = allow;
    }

    /**
     * sets OnScrollChanged Listener
     *
     * @param listener listener
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /**
     * set Support Expanded
     *
     * @param support support
     */
    public void setSupportExpanded(boolean support) {
        supportExpanded = support;
    }

    /**
     * set draggable for web
     *
     * @param draggable draggable
     */
    public void setDraggableForWeb(boolean draggable) {
        draggableForWeb = draggable;
    }

    public int minOffset = 0;
    public int exitDuration = 0;
    public int openMarginBottom;
    public int exitMarginBottom;
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // velocityY is positive downward and in pixels per second; speeds of 80 or less fall
            // to the final branch and are not treated as flings.
            if (velocityY > 80) {
                if (lastFlingStatus.equals(Status.COLLAPSED) && -getScrollY() > maxY) {
                    lastFlingStatus = Status.EXIT;
                    LogM.logInfo(TAG, "onFling scrollToExit A");
                    scrollToExit();
                } else if (onScrollChangedListener != null && onScrollChangedListener.canSlideDown()) {
                    lastFlingStatus = Status.EXIT;
                    return true;
                } else if (scrollTopBottomState == ScrollTopBottomState.ENABLE) {
                    lastFlingStatus = Status.EXIT;
                    LogM.logInfo(TAG, "onFling scrollToExit B");
                    scrollToExit();
                } else {
                    LogM.logInfo(TAG, "onFling scrollToCollapsed A");
                    scrollToCollapsed();
                    lastFlingStatus = Status.COLLAPSED;
                }

                SlideObservableManager.getInstance().zoomIn();
            } else if (velocityY < -80 && getScrollY() <= -maxY) {
                if (scrollTopBottomState == ScrollTopBottomState.ENABLE) {
                    LogM.logInfo(TAG, "onFling scrollToExpanded A");
                    scrollToExpanded();
                    lastFlingStatus = Status.EXPANDED;
                } else {
                    LogM.logInfo(TAG, "onFling scrollToCollapsed B");
                    scrollToCollapsed();
                    lastFlingStatus = Status.COLLAPSED;
                }

                SlideObservableManager.getInstance().zoomIn();
            } else if (velocityY < -80 && getScrollY() > -maxY) {
                LogM.logInfo(TAG, "onFling scrollToExpanded B");
                scrollToExpanded();
                lastFlingStatus = Status.EXPANDED;

                SlideObservableManager.getInstance().zoomIn();
            } else {
                // Returning false lets the gesture detector treat a slow release as no fling, so
                // completeMove settles it.
                return false;
            }

            return true;
        }
    };

    /**
     * GestureDetector
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

    /**
     * ###################### Scroll Listview  ###############
     */
    public final AbsListView.OnScrollListener listViewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Draggability is re-evaluated on every scroll and state change.
            updateDraggableByListView(view);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            updateDraggableByListView(view);
        }
    };

    /**
     * ###################### Scroll List  ###############
     */
    public final RecyclerView.OnScrollListener recyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast means this listener must only be added to MapRecyclerView instances, as the
            // setAssociatedRecyclerView overloads do.
            updateDraggableByRecyclerView((MapRecyclerView) recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateDraggableByRecyclerView((MapRecyclerView) recyclerView);
        }
    };


    /**
     * ###################### Scroll NestedScrollview ###############
     */
    public MapContentScrollView.OnScrollChangedListener contentScrollChangedListener = new MapContentScrollView.OnScrollChangedListener() {
        @Override
        public void onContentScrollChanged(int l, int t, int oldl, int oldt) {
            // After detachScrollViews this listener becomes inert, even though it is still
            // attached.
            if (contentScrollView == null) {
                return;
            }

            if (onScrollChangedListener != null) {
                onScrollChangedListener.onContentScrolled(oldt);
            }

            // Dragging is allowed only while the content is scrolled fully to its top.
            if (contentScrollView.getScrollY() == 0) {
                setDraggable(true);
            } else {
                setDraggable(false);
            }
        }
    };

    /**
     * ###################### Scroll AppBarLayout ###############
     */
    public AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (MapScrollLayout.this.appBarLayout == null) {
                return;
            }

            // Offset 0 means the app bar is fully shown, which is the only case that allows
            // dragging.
            if (verticalOffset == 0) {
                setDraggable(true);
            } else {
                setDraggable(false);
            }
        }
    };

    /**
     * for WebView
     */
    public MapSafeWebView.OnScrollChangedListener webScrollChangedListener = new MapSafeWebView.OnScrollChangedListener() {
        @Override
        public void onScrolled(int l, int t, int oldl, int oldt) {
            if (webView == null) {
                return;
            }

            // While an app bar is associated, web scrolls neither notify the listener nor change
            // draggability.
            if (appBarLayout != null) {
                return;
            }

            if (onScrollChangedListener != null) {
                onScrollChangedListener.onContentScrolled(oldt);
            }

            // setDraggableForWeb(true) makes the next web scroll event leave draggable untouched,
            // once, before normal tracking resumes.
            if (draggableForWeb) {
                draggableForWeb = false;
                return;
            }

            if (webView.getScrollY() == 0) {
                setDraggable(true);
            } else {
                setDraggable(false);
            }
        }
    };
    /**
     * When non-null, recycler draggability requires the recycler at its bottom and this view at
     * its top.
     */
    public NestedScrollView nestedScrollView;
}
