package com.huawei.quickcard.framework.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.action.ActionsHelper;
import com.huawei.quickcard.framework.processor.EventProcessor;

/**
 * The click event of every card element: runs the card's action with no arguments.
 */
public class ClickEventProcessor implements EventProcessor<View> {
    @Override
    public void bindEvent(@NonNull View view, String event, String action) {
        view.setOnClickListener(v -> ActionsHelper.performAction(v, action, null));
    }

    @Override
    public void removeEvent(@NonNull View view, String event) {
        view.setOnClickListener(null);
        view.setClickable(false);
    }
}
