/*
 * Links a list's scroll-top notification to a card action. bindEvent gives the QRecyclerView a
 * callback that passes the action string to ActionsHelper, and removeEvent clears the callback by
 * setting it to null.
 */
package com.huawei.quickcard.views.list;

import androidx.annotation.NonNull;

import com.huawei.quickcard.action.ActionsHelper;
import com.huawei.quickcard.framework.processor.EventProcessor;

/**
 * ListEventScrollTopProcessor.
 */
public class ListEventScrollTopProcessor implements
        EventProcessor<QRecyclerView> {
    @Override
    public void bindEvent(@NonNull QRecyclerView view, String event, String action) {
        view.setOnScrollTopEvent(
                () -> dispatchScrollTopAction(view, action));
    }

    public static void dispatchScrollTopAction(QRecyclerView view, String action) {
        // The third argument is null because this event brings no data to the action.
        ActionsHelper.performAction(view, action, null);
    }

    @Override
    public void removeEvent(@NonNull QRecyclerView view, String event) {
        view.setOnScrollTopEvent(null);
    }
}
