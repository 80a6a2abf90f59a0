/*
 * Binds an item-click LiveEvent to a RecyclerView by handing it to the view's current adapter,
 * provided that adapter is a SingleRecyclerViewBindingAdapter.
 */
package com.huawei.lives.databindings.bindingadapters;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.ui.adapter.base.SingleRecyclerViewBindingAdapter;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * SingleRecyclerViewAdapter
 */
public class SingleRecyclerViewAdapter {
    /**
     * 设置数据条目点击事件
     *
     * @param recyclerView recyclerView
     * @param liveEvent    SingleLiveEvent
     */
    @BindingAdapter(value = {"android:recyclerViewClick"})
    public static <T> void setRecyclerViewClick(RecyclerView recyclerView,
        LiveEvent<T> liveEvent) {
        if ((recyclerView == null) || (liveEvent == null)) {
            return;
        }
        // The adapter must already be set on the RecyclerView when this runs; if it is missing or
        // of another type, the event is dropped without a log.
        final SingleRecyclerViewBindingAdapter adapter =
                ClassCastUtils.cast(recyclerView.getAdapter(), SingleRecyclerViewBindingAdapter.class);
        if (adapter == null) {
            return;
        }
        adapter.setClickEvent(liveEvent);
    }
}
