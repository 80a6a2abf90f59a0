// Stand-in for the Huawei customer-service feedback SDK's entry
// (com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager): it keeps the values the app hands
// it; no feedback service is reached from here.
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkProblemManager {
    private static final SdkProblemManager SDK = new SdkProblemManager();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private Application application;

    private SdkProblemManager() {
    }

    public static SdkProblemManager getSdk() {
        return SDK;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void saveSdk(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }
}
