/*
 * Search variant of the nested component list. Sub-adapter creation wires a new NestedMediator
 * between this parent list, a directly enclosing NestedStaggeredScrollingLayout and each
 * StaggeredTabAdapter, in the same way as NestedStaggeredComponentView. It also measures itself
 * with an almost unbounded AT_MOST height. It therefore takes its full content height instead of
 * the height its parent offers.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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
 * 搜索嵌套内容view
 */
public class SearchNestedComponentView extends ComponentView {
    private static final String TAG = "NestedStaggeredComponentView";

    public SearchNestedComponentView(Context context) {
        super(context, null);
    }

    public SearchNestedComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SearchNestedComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置父对象
     *
     * @param nestedMediator 中介对象消息
     */
    private void setupMediatorForScrollingParent(@NonNull NestedMediator nestedMediator) {
        // Only the direct parent is examined. Any other parent type leaves the layout without this
        // mediator and the mediator without a container.
        final NestedStaggeredScrollingLayout nestedStaggeredScrollingLayout = ClassCastUtils.cast(getParent(), NestedStaggeredScrollingLayout.class);
        if (nestedStaggeredScrollingLayout == null) {
            Logger.warn(TAG, "nestedStaggeredScrollingLayout is null: ");
            return;
        }
        nestedStaggeredScrollingLayout.setNestedMediator(nestedMediator);
        nestedMediator.setNestedContainer(nestedStaggeredScrollingLayout);
    }

    /**
     * Walks the sub-adapters from last to first through a ListIterator positioned at the list
     * size, and hands the same mediator to every StaggeredTabAdapter. An empty or null list is
     * only logged.
     */
    private void setupNestedMediatorForScrollingChild(List<DelegateAdapter.Adapter> subAdapters, @NonNull NestedMediator nestedMediator) {
        if (ArrayUtils.isNullOrEmpty(subAdapters)) {
            Logger.warn(TAG, "adapters is empty");
            return;
        }

        try {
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

    /**
     * 创建子adapter
     * 
     * @param subWidgetContents widgetContent列表
     * @return List<DelegateAdapter.Adapter> DelegateAdapter.Adapter列表
     */
    @Override
    public List<DelegateAdapter.Adapter> onCreateSubAdapters(List<WidgetContent> subWidgetContents) {
        final List<DelegateAdapter.Adapter> subAdapters = super.onCreateSubAdapters(subWidgetContents);

        // A new mediator per adapter build, with this view as its parent RecyclerView; it replaces
        // the layout's previous one.
        final NestedMediator nestedMediator = new NestedMediator();
        nestedMediator.setParentRecyclerView(this);

        setupMediatorForScrollingParent(nestedMediator);
        setupNestedMediatorForScrollingChild(subAdapters, nestedMediator);
        return subAdapters;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which is below the 30-bit size limit of a
        // MeasureSpec (1073741823). The AT_MOST mode bits therefore stay intact while the height
        // is effectively unbounded. The height spec passed in is ignored.
        final int heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }
}
