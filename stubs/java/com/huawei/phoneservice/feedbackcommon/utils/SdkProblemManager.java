// Stand-in for the Huawei customer-service feedback SDK's entry
// (com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager): it keeps the values the app hands
// it; no feedback service is reached from here.
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Application;

import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkProblemManager {
    /** Init result code when no FAQ service can be reached. */
    public static final int FAQ_UNAVAILABLE = -1;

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

    /**
     * Keeps the app's values and tells the listener the result: the FAQ service is not reached from
     * here, so the init does not succeed.
     */
    public void init(Application application, Builder builder, SdkListener listener) {
        this.application = application;
        if (builder != null) {
            for (Map.Entry<String, String> entry : builder.getMap().entrySet()) {
                saveSdk(entry.getKey(), entry.getValue());
            }
        }
        if (listener != null) {
            listener.onSdkInit(FAQ_UNAVAILABLE, FAQ_UNAVAILABLE, "FAQ service not available");
        }
    }

    public void saveSdk(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }
}
