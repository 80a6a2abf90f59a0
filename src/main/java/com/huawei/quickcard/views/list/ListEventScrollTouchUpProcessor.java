/*
 * Links a list's touch-up notification during scrolling to a card action. bindEvent gives the
 * QRecyclerView a callback that passes the action string to ActionsHelper, and removeEvent clears
 * it by setting it to null.
 */
package com.huawei.quickcard.views.list;

import androidx.annotation.NonNull;

import com.huawei.quickcard.action.ActionsHelper;
import com.huawei.quickcard.framework.processor.EventProcessor;

/**
 * ListEventScrollTouchUpProcessor.
 */
public class ListEventScrollTouchUpProcessor implements
        EventProcessor<QRecyclerView> {
    @Override
    public void bindEvent(@NonNull QRecyclerView view, String event, String action) {
        view.setOnScrollTouchUpEvent(
                () -> dispatchScrollTouchUpAction(view, action));
    }

    public static void dispatchScrollTouchUpAction(QRecyclerView view, String action) {
        // The third argument is null because this event brings no data to the action.
        ActionsHelper.performAction(view, action, null);
    }

    @Override
    public void removeEvent(@NonNull QRecyclerView view, String event) {
        view.setOnScrollTouchUpEvent(null);
    }
}
