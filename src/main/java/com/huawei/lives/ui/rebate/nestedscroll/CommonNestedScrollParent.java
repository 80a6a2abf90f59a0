/*
 * Vertical container that accepts only vertical nested scrolls and hands pre-scroll distances from
 * its own RecyclerView child to a NestedManage. On inflation it records the first RecyclerView
 * child as the outer list. Later onNestedPreScroll calls ignore any other scrolling target, such
 * as an inner list, so only the outer list's drags are split by the manager. The manager is
 * injected from outside through setNestedManage.
 */
package com.huawei.lives.ui.rebate.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.nestedstaggered.NestedScrollingParent2Layout;
import com.huawei.skytone.framework.log.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * 父容器的滑动测量控制类
 */
public class CommonNestedScrollParent extends NestedScrollingParent2Layout {
    private static final String PARENT_TAG = "CommonNestedScrollParent";
    public NestedManage nestedManage;

    public View parentRecyclerView;

    public CommonNestedScrollParent(Context context) {
        super(context);
    }

    /**
     * Returns the first direct RecyclerView child while parentRecyclerView is still null. It
     * returns null otherwise, or when no child is a RecyclerView.
     */
    public final RecyclerView findRecyclerView(ViewGroup parent) {
        for (int i = 0, l = parent.getChildCount(); i < l; i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof RecyclerView && parentRecyclerView == null) {
                return (RecyclerView) childAt;
            }
        }
        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.parentRecyclerView = findRecyclerView(this);

        Logger.debugObject(PARENT_TAG, "onFinishInflate: mParentRecyclerView=" + this.parentRecyclerView);
    }

    @Override
    public void onNestedPreScroll(@NonNull @NotNull View target, int dx, int dy, @NonNull @NotNull int[] consumed,
                                  int type) {
        // 只处理父RecyclerView的嵌套滑动
        if (target != parentRecyclerView) {
            return;
        }
        Logger.debugObject(PARENT_TAG, "onNestedPreScroll: parent scroll");
        try {
            // Any exception, including one from a manager that was never injected, is caught here.
            // It is logged only when debug logging is supported and never stops the scroll.
            nestedManage.handlePreScroll(dy, consumed);
        } catch (Exception e) {
            if (Logger.isDebugSupported()) {
                Logger.error(PARENT_TAG, "onNestedPreScroll: " + e.getMessage());
            }
        }
    }

    public CommonNestedScrollParent(Context context,
                                    @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        // Exact equality means a request with both axes set is refused, as is a horizontal one.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    public CommonNestedScrollParent(Context context,
                                    @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public NestedManage getNestedManage() {
        return nestedManage;
    }

    public void setNestedManage(NestedManage nestedManage) {
        this.nestedManage = nestedManage;
    }

}
