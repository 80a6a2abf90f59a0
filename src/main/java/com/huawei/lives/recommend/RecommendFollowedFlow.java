/*
 * Routes dispatcher events to the RecommendFollowedPubManager singleton: one event makes it handle
 * the recommendation dialog, another clears user data. The eager shared instance gets events only
 * after attach registers it, and any other code is just logged.
 */
package com.huawei.lives.recommend;

import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;

public class RecommendFollowedFlow extends Flow implements Dispatcher.Handler {
    public static volatile RecommendFollowedFlow sFlowInstance = new RecommendFollowedFlow();

    public static RecommendFollowedFlow getFlowInstance() {
        return sFlowInstance;
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        // 0x3A and 0x0C are 58 and 12 in decimal, which match the two cases in handleEvent.
        dispatcher.registerHandler(this, 0x3A, 0x0C);
    }

    @Override
    public void handleEvent(int event, Object data) {
        Logger.info("RecommendFollowedFlow", "handleEvent: " + event);
        switch (event) {
            case 58:
                RecommendFollowedPubManager.getInstance().dealRecommendDialogMsg();
                break;
            case 12:
                RecommendFollowedPubManager.getInstance().clearUserData();
                break;
            default:
                break;
        }
    }
}
