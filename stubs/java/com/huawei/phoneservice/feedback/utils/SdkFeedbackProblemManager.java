// Stand-in for the Huawei customer-service feedback SDK's page entry
// (com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager): the feedback service is not
// reachable from this machine, so no feedback page opens.
package com.huawei.phoneservice.feedback.utils;

import android.app.Activity;

public final class SdkFeedbackProblemManager {
    private static final SdkFeedbackProblemManager MANAGER = new SdkFeedbackProblemManager();

    private SdkFeedbackProblemManager() {
    }

    public static SdkFeedbackProblemManager getManager() {
        return MANAGER;
    }

    public void gotoFeedback(Activity activity, Object problemInfo, int requestCode) {
        // No feedback page on this machine.
    }
}
