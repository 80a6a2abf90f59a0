/*
 * Ties a list's scroll-to-bottom callback to an action string. applyEvent installs a listener that
 * runs the action through ActionsHelper, with the view as source and no extra argument. cleanEvent
 * removes the listener by setting it to null.
 */
package com.huawei.quickcard.views.list;

import androidx.annotation.NonNull;

import com.huawei.quickcard.action.ActionsHelper;
import com.huawei.quickcard.framework.processor.EventProcessor;

/**
 * Manages the scroll-to-bottom event on a scroll list.
 */
public class ScrollBottomEventProcessor implements EventProcessor<QRecyclerView> {
    public static void runAction(QRecyclerView view, String action) {
        ActionsHelper.doAction(view, action, null);
    }

    @Override
    public void cleanEvent(@NonNull QRecyclerView view, String event) {
        view.setOnScrollBottomEvent(null);
    }

    @Override
    public void applyEvent(@NonNull QRecyclerView view, String event, String action) {
        view.setOnScrollBottomEvent(() -> {
            runAction(view, action);
        });
    }
}
