/*
 * Runnable that syncs unread-message state for an HWSYNewActivity: the person-center page
 * refreshes its message state when it exists, then the dot on the MESSAGE_INDEX item is set or
 * cleared.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import yedemo.MessageStateUtil;

/**
 * RefreshTask
 */
public final class HWSYNewActivityRefreshTask implements Runnable {
    final HWSYNewActivity activity;
    public HWSYNewActivityRefreshTask(HWSYNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != activity.personFragment) {
            activity.personFragment.refreshMessageState();
        }
        MessageStateUtil.getInstance();
        if (MessageStateUtil.hasUnreadMessage()) {
            activity.bottomNavigation.notifyDotMessage(HWSYNewActivity.MESSAGE_INDEX, true);
        } else {
            activity.bottomNavigation.notifyDotMessage(HWSYNewActivity.MESSAGE_INDEX, false);
        }
    }
}
