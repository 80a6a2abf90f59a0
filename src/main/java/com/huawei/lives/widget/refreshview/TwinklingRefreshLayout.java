/*
 * Touch handling drives the pull: onInterceptTouchEvent takes over a downward drag once it passes
 * the touch slop while the content sits at its top, and onTouchEvent turns the drag into a header
 * height, then either starts a refresh or closes the header on release. Refreshing and loading
 * more exclude each other through two flags that the start and finish methods set and clear. A
 * view-tree scroll listener, registered only while attached, triggers auto load-more. showHeader
 * and showBottom set a container's height and the content's translationY together.
 */
package com.huawei.lives.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container of one content view (a list). Pulling the top of the content down past
 * the header height starts a refresh ({@link RefreshListenerAdapter#onRefresh}); with auto load-more
 * on, reaching the end of the content starts loading more ({@link RefreshListenerAdapter#onLoadMore}).
 * The header and footer are shown in containers above and below the content, which moves by their
 * height.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    /**
     * Half the finger's travel becomes header height: a 200 px drag shows 100 px of header.
     */
    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headContainer;

    private final FrameLayout bottomContainer;

    private final float headHeight;

    private final float maxHeadHeight;

    private final float bottomHeight;

    /**
     * Minimum downward travel before the layout takes the gesture, so taps and small moves still
     * reach the content.
     */
    private final int touchSlop;

    /**
     * The content: the first child inflated from XML, read in onFinishInflate before the
     * containers are added.
     */
    private View childView;

    private IHeaderView headerView;

    private IBottomView bottomView;

    private RefreshListenerAdapter refreshListener;

    private boolean autoLoadMore;

    private boolean enableLoadMore = true;

    private boolean enableRefresh = true;

    private boolean refreshing;

    private boolean loadingMore;

    private float touchStartY;

    /**
     * Header height of the drag in progress, 0 when there is none; a nonzero value keeps
     * onTouchEvent handling the gesture even if canPullDown turns false mid-drag.
     */
    private float pulledHeight;

    /**
     * Kept in a field so the same listener object can be removed in onDetachedFromWindow.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkAutoLoadMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in pixels from dp times density; at density 3 they are 240, 360 and 180.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the two addView calls, otherwise child 0 would not be the content.
        childView = getChildAt(0);
        // Containers start at height 0, so header and footer stay hidden until showHeader or
        // showBottom resizes them.
        addView(headContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(bottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any previous header view; with null the container stays empty and header callbacks
     * are skipped.
     */
    public void setHeaderView(IHeaderView header) {
        headerView = header;
        headContainer.removeAllViews();
        if (header != null) {
            headContainer.addView(header.getView());
        }
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = bottom;
        bottomContainer.removeAllViews();
        if (bottom != null) {
            bottomContainer.addView(bottom.getView());
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        refreshListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /**
     * Keeps the footer's progress animation showing while more is loaded.
     */
    public void showLoadMoreAnimator() {
        // Only a TwinklingFootView footer has this animator; with any other footer, or none, the
        // call does nothing.
        if (bottomView instanceof TwinklingFootView) {
            ((TwinklingFootView) bottomView).showLoadMoreAnimator();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Starts a refresh as if the header had been pulled down.
     */
    public void startRefresh() {
        // Ignored while a refresh or load runs or when refresh is off, so onRefresh fires once per
        // refresh.
        if (refreshing || loadingMore || !enableRefresh) {
            return;
        }
        refreshing = true;
        // Opens the header at exactly headHeight and pushes the content down by the same amount.
        showHeader(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Ends the refresh: the header finishes its animation and closes.
     */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        // Cleared before closing starts, so a second call while the header still animates returns
        // early.
        refreshing = false;
        OnAnimEndListener closeHeader = () -> {
            showHeader(0);
            if (headerView != null) {
                headerView.onFinishOffSet(0);
                headerView.reset();
            }
            if (refreshListener != null) {
                refreshListener.onFinishRefresh();
            }
        };
        // With a header, closing waits until it reports its animation has ended; without one it
        // runs at once.
        if (headerView != null) {
            headerView.onFinish(closeHeader);
        } else {
            closeHeader.onAnimEnd();
        }
    }

    /**
     * Starts loading more as if the end of the content had been reached.
     */
    public void startLoadMore() {
        if (refreshing || loadingMore || !enableLoadMore) {
            return;
        }
        loadingMore = true;
        showBottom(bottomHeight);
        if (bottomView != null) {
            // The footer is shown at full height, so bottomHeight is passed for both arguments.
            bottomView.startAnim(bottomHeight, bottomHeight);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * Ends loading more: the footer closes.
     */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
        }
        showBottom(0);
        if (refreshListener != null) {
            refreshListener.onFinishLoadMore();
        }
    }

    private void checkAutoLoadMore() {
        // Fires when the content has a size, cannot scroll further down but can scroll up, so
        // content shorter than the view never triggers it; runs on every scroll change, and
        // startLoadMore's flags stop repeated starts.
        if (autoLoadMore && childView != null && childView.getHeight() > 0 && !childView.canScrollVertically(1)
            && childView.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private void showHeader(float height) {
        // The cast drops a fractional pixel from the container height, while the translation keeps
        // the float.
        setContainerHeight(headContainer, (int) height);
        if (childView != null) {
            childView.setTranslationY(height);
        }
    }

    private void showBottom(float height) {
        setContainerHeight(bottomContainer, (int) height);
        if (childView != null) {
            // Negative translation lifts the content so the footer below it shows; showHeader and
            // showBottom write the same translation, so the last call wins.
            childView.setTranslationY(-height);
        }
    }

    private static void setContainerHeight(View container, int height) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, avoiding a relayout on drag moves
        // that give the same value.
        if (params != null && params.height != height) {
            params.height = height;
            container.setLayoutParams(params);
        }
    }

    /**
     * A pull is possible only with refresh on, nothing running, and the content unable to scroll
     * further up, that is, at its top.
     */
    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loadingMore && childView != null
            && !childView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move of more than touchSlop from the down position is taken;
                // upward moves, or moves while the content can still scroll up, stay with the
                // child.
                if (ev.getY() - touchStartY > touchSlop && canPullDown()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drag in progress and no pull possible, the event takes the default FrameLayout
        // path.
        if (!canPullDown() && pulledHeight == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // At density 3: a 500 px drag gives 250; a 900 px drag gives 450, clamped to 360;
                // dragging above the start point is clamped to 0.
                pulledHeight = Math.max(0, Math.min((event.getY() - touchStartY) * DRAG_RATE, maxHeadHeight));
                showHeader(pulledHeight);
                // Reaches 1 at headHeight and can go up to maxHeadHeight / headHeight, which is
                // 1.5 with these sizes.
                float fraction = pulledHeight / headHeight;
                if (headerView != null) {
                    headerView.onPullingDown(fraction, maxHeadHeight, headHeight);
                }
                if (refreshListener != null) {
                    refreshListener.onPullingDown(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float released = pulledHeight;
                // Reset before acting so the next gesture starts with no drag.
                pulledHeight = 0;
                // At density 3, releasing at 300 starts a refresh that resets the header to 240;
                // releasing at 150 reports fraction 0.625 and closes the header.
                if (released >= headHeight) {
                    startRefresh();
                } else {
                    if (headerView != null) {
                        headerView.onPullReleasing(released / headHeight, maxHeadHeight, headHeight);
                    }
                    if (refreshListener != null) {
                        refreshListener.onPullDownReleasing(this, released / headHeight);
                    }
                    showHeader(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
