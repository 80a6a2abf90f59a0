package com.huawei.quickcard.action;

import android.view.View;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.utils.ViewUtils;

/**
 * Runs a card's action (a function of its script) for an event of one of its views, with the
 * event's argument as "$event"; the card's views then show what the action changed.
 */
public final class ActionsHelper {
    private static final String TAG = "ActionsHelper";

    private ActionsHelper() {
    }

    public static void performAction(View view, String action, Object args) {
        CardContext cardContext = ViewUtils.getCardContext(view);
        if (cardContext == null || action == null || action.isEmpty()) {
            CardLogUtils.w(TAG, "no card or action for the event");
            return;
        }
        IExpressionContext context = cardContext.getExpressionContext();
        if (context == null) {
            return;
        }
        try {
            context.callFunction(action, args);
        } catch (RuntimeException e) {
            CardLogUtils.e(TAG, "action " + action + " failed: " + e.getMessage());
        }
        cardContext.getWatcherManager().runAllWatchers();
    }

    public static void doAction(View view, String action, Object args) {
        performAction(view, action, args);
    }
}
