/*
 * Vertical nested-scrolling parent for a component list. After inflation it remembers its first
 * RecyclerView child and accepts only vertical nested scrolls. Before that child scrolls, it hands
 * dy and consumed to the NestedMediator that a component view set on it. Pre-scrolls from any
 * other target consume nothing here.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.log.Logger;

/**
 * 自定义滚动布局
 *
 */
public class NestedStaggeredScrollingLayout extends NestedScrollingParent2Layout {

    private static final String TAG = "NestedStaggeredScrollingLayout";

    private View mParentRecyclerView;

    private NestedMediator nestedMediator;

    public NestedStaggeredScrollingLayout(Context context) {
        super(context);
    }

    public NestedStaggeredScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public NestedStaggeredScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor and the two-argument constructor set vertical orientation. The
        // one-argument constructor does not.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 遍历所有子view,将第一个view为RecyclerView的摘出来
     *
     * @param viewGroup viewGroup
     * @return 第一个为RecyclerView的子view，没有则返回null
     */
    private RecyclerView getRecyclerView(ViewGroup viewGroup) {
        // Returns the first RecyclerView child, and only while mParentRecyclerView is still unset.
        // Returns null when there is none.
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView instanceof RecyclerView && mParentRecyclerView == null) {
                return (RecyclerView) childView;
            }
        }
        return null;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Nested scrolling starts only when the axes equal exactly the vertical flag, so
        // horizontal scrolls never reach the mediator.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 寻找第一个view为RecyclerView的子view
        mParentRecyclerView = getRecyclerView(this);
        Logger.debugObject(TAG, "onFinishInflate: mParentRecyclerView=" + mParentRecyclerView);
    }


    /**
     * 滑动响应
     *
     * @param target   发起滑动的view
     * @param dx       滑动x
     * @param dy       滑动y
     * @param consumed 界面消耗的滑动距离
     * @param type     事件类型
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Only pre-scrolls from the remembered RecyclerView are redirected. Any exception from the
        // mediator, including one caused by a mediator that was never set, is swallowed and logged
        // only when debug logging is supported.
        if (target == mParentRecyclerView) {
            Logger.debugObject(TAG, "onNestedPreScroll: parent scroll");
            // 滑动交由NestedMediator处理
            try {
                nestedMediator.onNestedPreScrollImp(dy, consumed);
            } catch (Exception e) {
                if (Logger.isDebugSupported()) {
                    Logger.error(TAG, "onNestedPreScroll: " + e.getMessage());
                }
            }
        }
    }

    public NestedMediator getNestedMediator() {
        return nestedMediator;
    }

    public void setNestedMediator(NestedMediator nestedMediator) {
        this.nestedMediator = nestedMediator;
    }


}
