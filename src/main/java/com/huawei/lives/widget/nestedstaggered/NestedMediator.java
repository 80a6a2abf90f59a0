/*
 * Coordinates vertical nested scrolling between a parent RecyclerView and a child list, which is
 * either a RecyclerView or a ScrollWebView. A tracked item of the parent acts as the sticky line.
 * The scrolling layout calls onNestedPreScrollImp before the parent scrolls. That method branches
 * on whether the item's top has reached 0 and fills consumed[1]: the parent scrolls only the
 * unconsumed part and the child takes the rest. Until a last item, a parent and a child have been
 * supplied, the call returns early and consumes nothing. The child is held only through a weak
 * reference.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.widget.ScrollWebView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * 协调器 用来连接父与子的类
 *
 */
public final class NestedMediator {

    private static final String TAG = "NestedMediator";

    /**
     * 子RecyclerView
     */
    private WeakReference<ViewGroup> childRecyclerView;

    /**
     * 父RecyclerView
     */
    private RecyclerView parentRecyclerView;

    /**
     * 父布局
     */
    private View nestedContainer;

    /**
     * 子列表中的最后一项
     */
    private View lastItemView;

    /**
     * Returns the child as a ScrollWebView only when it is a WebView, otherwise null. So every
     * setWebViewIntercept call below does nothing for a RecyclerView child.
     */
    private ScrollWebView getWebView() {
        // 如果是web（Tab页），返回ScrollWebView
        return getChildRecyclerView() instanceof WebView ? ClassCastUtils.cast(getChildRecyclerView(), ScrollWebView.class) : null;
    }

    /**
     * lastItemView 已经吸顶
     *
     * @param dy       滑动距离
     * @param consumed 父需要滑动的距离
     */
    private void scrollWhenLastItemIsSticky(int dy, int[] consumed) {
        // ====================1. 已经吸顶时，向上滑，都不拦截====================
        if (dy > 0) { // 上推
            // Pushing up while pinned: the child scrolls first. Only when it cannot go further is
            // the gesture handed on, either to the web view or to the container's parent.
            Logger.debugObject(TAG, "isStickyNow, scroll to bottom: ");
            // canScrollVertically(1) asks whether the child still has content toward its end.
            final boolean canScrollVertically = getChildRecyclerView().canScrollVertically(1);
            Logger.debugObject(TAG, "canScrollVertically: " + canScrollVertically);

            // Web child already at its end: ScrollWebView interception is switched on, and a
            // synthetic DOWN followed by CANCEL is dispatched through the container so the current
            // touch sequence there is ended.
            if (getWebView() != null && !canScrollVertically) {
                Logger.debugObject(TAG, "web scroll ");
                setWebViewIntercept(getWebView(), true);

                final View view = this.nestedContainer;
                Optional.of(view).ifPresent(nestedContainer -> {
                    nestedContainer.getParent().requestDisallowInterceptTouchEvent(false);
                    final NestedStaggeredScrollingLayout nestedScrollParent = (NestedStaggeredScrollingLayout) nestedContainer;
                    // Centre point is half the width and half the height; e.g. a 1080x1920 web
                    // view gives (540, 960). Dividing an integer by 2 always terminates, so divide
                    // needs no rounding mode.
                    final BigDecimal x = new BigDecimal(String.valueOf(getWebView().getWidth())).divide(new BigDecimal("2"));
                    final BigDecimal y = new BigDecimal(String.valueOf(getWebView().getHeight())).divide(new BigDecimal("2"));
                    // web内部滚动
                    MotionEvent event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, x.floatValue(), y.floatValue(), 0);
                    nestedScrollParent.dispatchTouchEvent(event);
                    event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, x.floatValue(), y.floatValue(), 0);
                    nestedScrollParent.dispatchTouchEvent(event);
                });
                // After the synthetic events, both the parent and the web view allow their
                // ancestors to intercept again.
                Optional.ofNullable(parentRecyclerView).ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false));
                Optional.ofNullable(getWebView()).ifPresent(webView -> webView.requestDisallowInterceptTouchEvent(false));
            } else if (getChildRecyclerView() != null && canScrollVertically) {
                Logger.info(TAG, "mChildRecyclerView can scroll ");
                // Child still has content below: it takes the whole dy, and consumed[1] = dy
                // leaves nothing for the parent, so the sticky item stays pinned.
                getChildRecyclerView().scrollBy(0, dy);
                consumed[1] = dy;
            } else {
                // Reached with a RecyclerView child that cannot scroll further. Nothing is
                // consumed, and the container's parent is allowed to intercept.
                Logger.debugObject(TAG, "let refreshLayout load more: ");
                // 父布局不拦截，由smartRefreshLayout处理，加载更多
                Optional.of(nestedContainer).ifPresent(view -> view.getParent().requestDisallowInterceptTouchEvent(false));
            }
        }
        // ====================2. 已经吸顶时，向下滑，拦截====================
        else {
            // Pulling down while pinned: the child's current scroll offset decides how much of dy
            // it can absorb before the parent must move.
            int comScrolledY;
            // A RecyclerView reports its offset through computeVerticalScrollOffset. Any other
            // child is cast to ScrollWebView and read with getScrollY.
            if (getChildRecyclerView() instanceof RecyclerView) {
                comScrolledY = Optional.of(ClassCastUtils.cast(getChildRecyclerView(), RecyclerView.class)).map(RecyclerView::computeVerticalScrollOffset).orElse(0);
            } else {
                comScrolledY = Optional.of(ClassCastUtils.cast(getChildRecyclerView(), ScrollWebView.class)).map(View::getScrollY).orElse(0);
            }
            Logger.debugObject(TAG, "childScrolledY: " + comScrolledY);

            final int absDy = Math.abs(dy);

            // The offset covers the whole pull, so the child absorbs all of dy and the parent
            // stays put.
            if (comScrolledY >= absDy) {
                Optional.of(getChildRecyclerView()).ifPresent(child -> child.scrollBy(0, dy));
                consumed[1] = dy;
            } else {
                // Offset smaller than the pull: the child is asked for the full dy, but only
                // -offset is reported as consumed, so the parent scrolls the rest. E.g. offset 30
                // and dy -50 give consumed[1] = -30, and the parent moves -20, unpinning the item.
                Optional.of(getChildRecyclerView()).ifPresent(child -> child.scrollBy(0, dy));
                consumed[1] = -comScrolledY;
            }
        }
    }

    /**
     * lastItemView 没有吸顶
     *
     * @param lastItemTop lastItemView的顶部位置
     * @param dy       滑动距离
     * @param consumed 父需要滑动的距离
     */
    private void scrollWhenLastItemNotSticky(int lastItemTop, int dy, int[] consumed) {
        Logger.debugObject(TAG, "scrollWhenLastItemNotSticky dy " + dy + " lastItemTop: " + lastItemTop);
        // ====================1. 没吸顶时，向上滑====================
        if (dy > 0) { // 上推
            // Item top still farther away than dy: nothing is consumed, the parent scrolls the
            // full dy itself, and the web view does not intercept.
            if (lastItemTop > dy) {   // 没滑过吸顶线
                setWebViewIntercept(getWebView(), false);
            } else { // 过渡滑动 超过了吸顶线
                // Push that crosses the sticky line: all of dy is consumed. The parent scrolls
                // exactly lastItemTop to pin the item, and the child scrolls the remainder; e.g.
                // lastItemTop 40 and dy 100 give parent 40, child 60. Web interception is then
                // switched on.
                consumed[1] = dy;
                Optional.of(parentRecyclerView).ifPresent(parent -> parent.scrollBy(0, lastItemTop));
                Optional.of(getChildRecyclerView()).ifPresent(child -> child.scrollBy(0, dy - lastItemTop));
                setWebViewIntercept(getWebView(), true);
            }
        }
        // ====================2. 没吸顶时，向下滑====================
        else {
            // Pulling down before the item is pinned: nothing is consumed, so the parent scrolls
            // normally and its ancestors may intercept.
            Logger.debugObject(TAG, "let refreshLayout refresh ");
            // 父布局不拦截，由smartRefreshLayout处理，下拉刷新
            Optional.of(nestedContainer).ifPresent(view -> view.getParent().requestDisallowInterceptTouchEvent(false));
            setWebViewIntercept(getWebView(), false);

            // Once the first item is back near the top, the parent is also smooth-scrolled to
            // position 0.
            if (isParentTop()) {
                parentScrollToTop();
            }
        }
    }

    /**
     * True only when the holder for adapter position 0 is currently bound and its top is at most 5
     * px. A null parent or an unbound first item gives false.
     */
    public boolean isParentTop() {
        RecyclerView.ViewHolder viewHolder = null;
        if (parentRecyclerView != null) {
            viewHolder = parentRecyclerView.findViewHolderForAdapterPosition(0);
        }
        return viewHolder != null && viewHolder.itemView.getTop() <= 5;
    }

    /**
     * Uses the same test as onNestedPreScrollImp: pinned means the item's top is 0 or less. With
     * no tracked item the result is false.
     */
    public boolean isStickyNow() {
        if (lastItemView == null) {
            return false;
        }
        return lastItemView.getTop() <= 0;
    }

    /**
     * 在父RecyclerView滑动前改变滑动状态
     *
     * @param dy       dy:	是NestedScrollView在垂直方向滑动的距离
     * @param consumed consumed:	你可以手动写入consumed的值进行消费，consumed[0]/consumed[1]表示在水平/垂直方向移动了多少距离
     */
    public void onNestedPreScrollImp(int dy, int[] consumed) {
        // Without a tracked last item, the container's parent may intercept and nothing is
        // consumed, so the parent scrolls freely.
        if (lastItemView == null) {
            Optional.of(nestedContainer).ifPresent(view -> view.getParent().requestDisallowInterceptTouchEvent(false));
            Logger.debugObject(TAG, "lastItemView is null");
            return;
        }

        if (parentRecyclerView == null) {
            Logger.debugObject(TAG, "parentRecyclerView is null");
            return;
        }

        if (null == childRecyclerView) {
            Logger.debugObject(TAG, "childRecyclerView is null , this: " + this);
            return;
        }

        // The parent must carry an Integer under R.id.row_index_key. A missing tag fails the
        // unboxing, and that exception is caught and logged by
        // NestedStaggeredScrollingLayout.onNestedPreScroll.
        final Object tagValue = parentRecyclerView.getTag(R.id.row_index_key);
        final int rowIndex = (int) tagValue;

        // lastItemView.getTop()
        //  <=0: 已经吸顶
        //  >0: 没贴顶，在屏幕内
        int lastItemTop = lastItemView.getTop();
        Logger.debugObject(TAG, "lastItemTop: " + lastItemTop);
        // For row 0, the state is also reported through setFlag10: true while the item is not
        // pinned, false once it is pinned.
        if (lastItemTop > 0) { // 还没吸顶
            Logger.debugObject(TAG, "Now, it is not Sticky");
            scrollWhenLastItemNotSticky(lastItemTop, dy, consumed);
            if (rowIndex == 0) {
                UIServiceBusMethod.setFlag10(true);
            }
        } else {
            Logger.debugObject(TAG, "Now, it is Sticky");
            scrollWhenLastItemIsSticky(dy, consumed);
            if (rowIndex == 0) {
                UIServiceBusMethod.setFlag10(false);
            }
        }
    }

    /**
     * 更新childRecyclerView（tab的RecyclerView/Webview）
     *
     * @param recyclerView 子RecyclerView
     */
    public void updateChildRecyclerView(ViewGroup recyclerView) {
        Logger.debugObject(TAG, "updateChildRecyclerView: child RecyclerView: " + recyclerView);
        // Each call replaces the reference, and only the newest child is consulted afterwards.
        this.childRecyclerView = new WeakReference<>(recyclerView);
    }

    /**
     * 在父布局下一次布局完成后更新最后一项
     *
     * @param lastItemView 最后一项
     */
    public void updateLastItemView(View lastItemView) {
        // The new item takes effect only after the container's next global layout. The listener
        // unregisters itself first, so it runs once, and passing the item already held changes
        // nothing.
        Optional.of(nestedContainer).ifPresent(container -> container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (NestedMediator.this.lastItemView == lastItemView) {
                    return;
                }
                Logger.debugObject(TAG, "update lastItemView: " + lastItemView);
                setLastItemView(lastItemView);
            }
        }));
    }

    private void setLastItemView(View lastItemView) {
        this.lastItemView = lastItemView;
    }

    private void setWebViewIntercept(ScrollWebView webView, boolean intercept) {
        Optional.ofNullable(webView).ifPresent(view -> view.setIntercept(intercept));
    }

    /**
     * 回到指定模块顶部
     */
    public void childScrollToTop() {
        // Runs on the child's message queue. A RecyclerView jumps to position 0 without animation;
        // a web view is posted once more and then scrolled to (0, 0).
        Optional.of(getChildRecyclerView()).ifPresent(child -> {
            child.post(() -> {
                Logger.debugObject(TAG, "scrollToTop: ");
                if (child instanceof RecyclerView) {
                    Optional.ofNullable(ClassCastUtils.cast(child, RecyclerView.class)).ifPresent(childRv -> childRv.scrollToPosition(0));
                } else {
                    child.post(() -> child.scrollTo(0, 0));
                }
            });
        });
    }

    public ViewGroup getChildRecyclerView() {
        // Reads the current referent of the weak reference set by updateChildRecyclerView.
        return Optional.of(this.childRecyclerView).map(Reference::get).get();
    }

    /**
     * 回到父布局指定模块顶部
     */
    public void parentScrollToTop() {
        // Smooth-scrolls the parent to adapter position 0 after a 50 ms delay on its queue.
        Optional.of(parentRecyclerView).ifPresent(view -> {
            view.postDelayed(() -> {
                Logger.debugObject(TAG, "scrollToTop: ");
                view.smoothScrollToPosition(0);
            }, 50L);
        });
    }

    public void setNestedContainer(View nestedContainer) {
        this.nestedContainer = nestedContainer;
    }

    public void setParentRecyclerView(RecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }
}
