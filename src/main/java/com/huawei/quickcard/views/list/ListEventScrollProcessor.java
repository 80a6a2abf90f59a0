/*
 * Links a list's scroll notification to a card action. bindEvent gives the QRecyclerView a
 * callback that receives an offset map and passes it with the action string to ActionsHelper.
 * removeEvent clears the callback by setting it to null.
 */
package com.huawei.quickcard.views.list;

import androidx.annotation.NonNull;

import com.huawei.quickcard.action.ActionsHelper;
import com.huawei.quickcard.framework.processor.EventProcessor;

import java.util.Map;

/**
 * ListEventScrollProcessor.
 */
public class ListEventScrollProcessor implements
        EventProcessor<QRecyclerView> {
    @Override
    public void bindEvent(@NonNull QRecyclerView view, String event, String action) {
        view.setOnScrollEvent(
                (offset) -> dispatchScrollAction(view, action, offset));
    }

    public static void dispatchScrollAction(QRecyclerView view, String action,
                                             Map offset) {
        // The offset map from the view's callback goes to the action unchanged.
        ActionsHelper.performAction(view, action, offset);
    }

    @Override
    public void removeEvent(@NonNull QRecyclerView view, String event) {
        view.setOnScrollEvent(null);
    }
}
