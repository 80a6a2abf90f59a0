/*
 * Component list view that wires up nested scrolling whenever its sub-adapters are built. Each
 * build creates a new NestedMediator with this view as the parent RecyclerView. The mediator is
 * registered with a directly enclosing NestedStaggeredScrollingLayout, which also becomes the
 * mediator's container. The same mediator is then passed to every StaggeredTabAdapter among the
 * sub-adapters. From then on the layout feeds the parent's pre-scrolls to that mediator.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;
import java.util.ListIterator;

/**
 * 滚动视图布局
 *
 */
public class NestedStaggeredComponentView extends ComponentView {
    private static final String TAG = "NestedStaggeredComponentView";

    public NestedStaggeredComponentView(Context context) {
        super(context, null);
    }

    public NestedStaggeredComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NestedStaggeredComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 往上找到nestedContainer，为父嵌套滚动布局
     *
     * @param nestedMediator nestedMediator
     */
    private void setupMediatorForScrollingParent(@NonNull NestedMediator nestedMediator) {
        // Only the direct parent is checked. If it is not a NestedStaggeredScrollingLayout, the
        // layout never receives this mediator and the container stays unset.
        final NestedStaggeredScrollingLayout nestedStaggeredScrollingLayout = ClassCastUtils.cast(getParent(), NestedStaggeredScrollingLayout.class);
        if (nestedStaggeredScrollingLayout == null) {
            Logger.warn(TAG, "nestedStaggeredScrollingLayout is null: ");
            return;
        }
        nestedStaggeredScrollingLayout.setNestedMediator(nestedMediator);
        nestedMediator.setNestedContainer(nestedStaggeredScrollingLayout);
    }


    /**
     * 往前找和StaggeredTab 并设置好参数
     *
     * @param subAdapters    subAdapters
     * @param nestedMediator nestedMediator
     */
    private void setupNestedMediatorForScrollingChild(List<DelegateAdapter.Adapter> subAdapters, @NonNull NestedMediator nestedMediator) {
        if (ArrayUtils.isNullOrEmpty(subAdapters)) {
            Logger.warn(TAG, "adapters is empty");
            return;
        }

        try {
            // Starting the iterator at the list size walks from last to first. Every
            // StaggeredTabAdapter met gets the same mediator, not only the last one.
            final ListIterator<DelegateAdapter.Adapter> lastNode = subAdapters.listIterator(ArrayUtils.sizeOrZero(subAdapters));

            while (lastNode.hasPrevious()) {
                final DelegateAdapter.Adapter adapter = lastNode.previous();

                if (adapter instanceof StaggeredTabAdapter) {
                    Logger.debugObject(TAG, "set nested parent for staggeredTab adapter");
                    final StaggeredTabAdapter staggeredTabAdapter = (StaggeredTabAdapter) adapter;
                    // 将NestedMediator 传递给最后的叶子节点
                    staggeredTabAdapter.setNestedMediator(nestedMediator);
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            Logger.error(TAG, "setupNestedParentForStaggeredTab happen error");
        }
    }


    @Override
    public List<DelegateAdapter.Adapter> onCreateSubAdapters(List<WidgetContent> subWidgetContents) {
        // A new mediator per build replaces whatever the layout held before, so a rebuild rewires
        // the layout and the tabs together.
        final List<DelegateAdapter.Adapter> subAdapters = super.onCreateSubAdapters(subWidgetContents);

        final NestedMediator nestedMediator = new NestedMediator();
        nestedMediator.setParentRecyclerView(this);

        setupMediatorForScrollingParent(nestedMediator);
        setupNestedMediatorForScrollingChild(subAdapters, nestedMediator);
        return subAdapters;
    }

}
