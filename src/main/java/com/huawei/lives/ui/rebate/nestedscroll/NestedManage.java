/*
 * Decides how a vertical drag is split between an outer RecyclerView and an inner child list.
 * handlePreScroll needs the outer list, the child reference and a last item view, then branches on
 * whether that item's top has reached zero: before that the outer list moves, afterwards the child
 * list moves first. The last item view arrives through observeLastItem after the next global
 * layout.
 */
package com.huawei.lives.ui.rebate.nestedscroll;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 嵌套滑动处理类
 */
public class NestedManage {
    private static final String TAG = "NestedManage";

    /**
     * Weak, so this manager does not keep a detached child list alive; the referent may be cleared
     * once the child list is collected.
     */
    public WeakReference<ViewGroup> childRecyclerViewRef;
    public RecyclerView parentRecyclerView;
    public View lastItemView;
    public View parentView;


    public boolean isParentAtTop() {
        RecyclerView.ViewHolder viewHolder = this.parentRecyclerView != null ? this.parentRecyclerView.findViewHolderForAdapterPosition(0) : null;
        // A null holder, meaning position 0 is not currently laid out, counts as not at top.
        // Example: top 12 gives true, top 60 gives false.
        return viewHolder != null && viewHolder.itemView != null && viewHolder.itemView.getTop() < 41;
    }

    /**
     * handlePreScroll
     *
     * @param dy     int
     * @param consumed int[]
     */
    public void handlePreScroll(int dy, int[] consumed) {
        Logger.info(TAG, "onNestedPreScrollImp");

        if (lastItemView == null) {
            Logger.info(TAG, "no exit nested scroll");
            return;
        }

        if (parentRecyclerView == null) {
            Logger.debugObject(TAG, "parentRecyclerView is null");
            return;
        }

        if (childRecyclerViewRef == null) {
            Logger.debugObject(TAG, "childRecyclerView is null , this: " + this);
            return;
        }

        // top > 0 表示未吸顶
        int lastItemTop = this.lastItemView.getTop();
        Logger.debugObject(TAG, "lastItemTop:" + lastItemTop);

        // Example: top 120 means the item is still below the parent's top edge, so the outer list
        // scrolls; top 0 or a negative top means it has reached the top.
        if (lastItemTop > 0) {
            Logger.debugObject(TAG, "tab is not sticky");
            scrollWhenLastItemNotSticky(dy, consumed);
        } else {
            Logger.debugObject(TAG, "tab is sticky");
            scrollWhenLastItemSticky(dy, consumed);
        }
    }

    public final void scrollWhenLastItemSticky(int dy, int[] consumed) {
        Logger.info(TAG, "scrollWhenLastItemIsSticky");

        int childScrolledY = 0;
        if (dy > 0) {
            // Upward drag: the child list takes all of dy and the outer list stays in place.
            getChildRecyclerView().scrollBy(0, dy);
            consumed[1] = dy;
        } else {
            if (this.getChildRecyclerView() instanceof RecyclerView) {
                childScrolledY = Optional.of(ClassCastUtils.cast(this.getChildRecyclerView(), RecyclerView.class))
                        .map(RecyclerView::computeVerticalScrollOffset)
                        .orElse(0);
            }
            Logger.debugObject(TAG, "childScrolledY: " + childScrolledY);

            // Downward drag: if the child has scrolled at least |dy|, it absorbs the whole drag.
            // Otherwise it is still asked to scroll dy, but only its offset is reported as
            // consumed. Example: offset 30 and dy -50 give consumed -30, leaving -20 for the outer
            // list. A child that is not a RecyclerView reports offset 0.
            if (childScrolledY >= Math.abs(dy)) {
                Optional.of(getChildRecyclerView()).ifPresent(childRecyclerView -> scrollGroupForward(dy, childRecyclerView));
                consumed[1] = dy;
            } else {
                Optional.of(getChildRecyclerView()).ifPresent(childRecyclerView -> scrollGroupBackward(dy, childRecyclerView));
                consumed[1] = -childScrolledY;
            }
        }
    }

    public final void scrollWhenLastItemNotSticky(int dy, int[] consumed) {
        if (dy > 0) {
            // tab未吸顶，向上滑动时外部列表跟随滑动
            parentRecyclerView.scrollBy(0, dy);
            consumed[1] = dy;
        } else {
            // tab未吸顶，内部列表向下滑动
            boolean isParentTop = isParentAtTop();
            Logger.info(TAG, "isParentTop:" + isParentTop);
            if (isParentTop) {
                // 外部列表滑动到顶部时，允许再次拦截
                Optional.of(parentView).ifPresent(v -> allowParentIntercept(v));
            } else {
                parentRecyclerView.scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    /**
     * setChildRecyclerView
     *
     * @param childRecyclerView ViewGroup
     */
    public void setChildRecyclerView(ViewGroup childRecyclerView) {
        Logger.debugObject(TAG, "updateChildRecyclerView: child RecyclerView: " + childRecyclerView);
        childRecyclerViewRef = new WeakReference<>(childRecyclerView);
    }

    /**
     * Static accessors the anonymous layout listener uses to read and write this manager's last
     * item view.
     */
    public static View lastItemView(NestedManage nestedManage) {
        return nestedManage.lastItemView;
    }

    public static void assignLastItemView(NestedManage nestedManage, View lastItemView) {
        nestedManage.setLastItemView(lastItemView);
    }

    /**
     * scrollGroupForward
     *
     * @param dy     int
     * @param viewGroup ViewGroup
     */
    public static void scrollGroupForward(int dy, ViewGroup viewGroup) {
        viewGroup.scrollBy(0, dy);
    }

    /**
     * scrollGroupBackward
     *
     * @param dy     int
     * @param viewGroup ViewGroup
     */
    public static void scrollGroupBackward(int dy, ViewGroup viewGroup) {
        viewGroup.scrollBy(0, dy);
    }

    /**
     * Acts on the parentView field rather than the argument, so the request goes to the container
     * holding the parent layout.
     */
    private void allowParentIntercept(View v) {
        // 允许父容器重新拦截子视图的touch事件
        parentView.getParent().requestDisallowInterceptTouchEvent(false);
    }

    private void observeLastItemLayout(View lastItemView, View parentView) {
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs only on the first global layout
                // after observeLastItem is called.
                parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 避免重复更新
                if (NestedManage.lastItemView(NestedManage.this) == lastItemView) {
                    return;
                }
                Logger.debugObject(TAG, "update lastItemView: " + lastItemView);
                NestedManage.assignLastItemView(NestedManage.this, lastItemView);
            }
        });
    }

    /**
     * 获取子RecyclerView
     */
    public ViewGroup getChildRecyclerView() {
        return Optional.of(childRecyclerViewRef).map(Reference::get).get();
    }

    public final void setLastItemView(View lastItemView) {
        this.lastItemView = lastItemView;
    }

    public void setParentView(View view) {
        this.parentView = view;
    }

    public void setParentRecyclerView(RecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    /**
     * observeLastItem
     *
     * @param lastItemView View
     */
    public void observeLastItem(View lastItemView) {
        // Registers on the parent view, so setParentView must have run first. The new view takes
        // effect only after the next layout pass; until then handlePreScroll keeps the previous
        // one or returns early.
        Optional.of(parentView).ifPresent(parentView -> observeLastItemLayout(lastItemView, parentView));
    }
}
