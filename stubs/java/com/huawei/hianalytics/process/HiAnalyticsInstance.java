// Stand-in for the HiAnalytics SDK's reporting instance (com.huawei.hianalytics.process
// .HiAnalyticsInstance). Analytics is telemetry to Huawei's collector, which is not part of this
// program, so events and page visits are accepted and dropped (events are logged at debug level
// under "HiAnalyticsInstance" with their tag, type, id and content); the brand fields are kept.
// Builder.create and Builder.refresh register the instance in HiAnalyticsManager under its tag;
// getUUID gives a random per-instance id when the config enables it.
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HiAnalyticsInstance {
    private final String tag;

    private final HiAnalyticsConfig operConf;

    private final HiAnalyticsConfig maintConf;

    private volatile String appBrandId;

    private volatile String accountBrandId;

    private volatile String hansetBrandId;

    private volatile String handsetManufacturer;

    private volatile String uuid;

    HiAnalyticsInstance(String tag, HiAnalyticsConfig operConf, HiAnalyticsConfig maintConf) {
        this.tag = tag;
        this.operConf = operConf;
        this.maintConf = maintConf;
    }

    public void onEvent(String eventId, Map<String, String> params) {
        accept(0, eventId, params);
    }

    public void onEvent(int type, String eventId, Map<String, String> params) {
        accept(type, eventId, params);
    }

    public void onEvent(int type, String eventId, JSONObject content) {
        accept(type, eventId, content);
    }

    public void onStreamEvent(int type, String eventId, JSONObject content) {
        accept(type, eventId, content);
    }

    public void onStreamEvent(int type, String eventId, Map<String, String> params) {
        accept(type, eventId, params);
    }

    private void accept(int type, String eventId, Object content) {
        Log.d("HiAnalyticsInstance", tag + " type=" + type + " event=" + eventId + " " + content);
    }

    public void onEvent(Context context, String eventId, String value) {
    }

    public void onResume(Context context, Map<String, String> params) {
    }

    public void onResume(String pageName, Map<String, String> params) {
    }

    public void onPause(Context context, Map<String, String> params) {
    }

    public void onPause(String pageName, Map<String, String> params) {
    }

    public void onReport(int type) {
    }

    /**
     * The instance's random id (32 hex digits, made once per instance) when its config enables
     * it; otherwise an empty string.
     */
    public String getUUID(int type) {
        HiAnalyticsConfig conf = type == 0 ? operConf : maintConf;
        if (conf == null || !conf.isEnableUUID()) {
            return "";
        }
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        return uuid;
    }

    public void setAppBrandId(String appBrandId) {
        this.appBrandId = appBrandId;
    }

    public void setAccountBrandId(String accountBrandId) {
        this.accountBrandId = accountBrandId;
    }

    public void setHansetBrandId(String hansetBrandId) {
        this.hansetBrandId = hansetBrandId;
    }

    public void setHandsetManufacturer(String handsetManufacturer) {
        this.handsetManufacturer = handsetManufacturer;
    }

    public static class Builder {
        private HiAnalyticsConfig operConf;

        private HiAnalyticsConfig maintConf;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig operConf) {
            this.operConf = operConf;
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig maintConf) {
            this.maintConf = maintConf;
            return this;
        }

        /** Replaces the instance registered under the tag with one on the new configs. */
        public HiAnalyticsInstance refresh(String tag) {
            return create(tag);
        }

        public HiAnalyticsInstance create(String tag) {
            HiAnalyticsInstance instance = new HiAnalyticsInstance(tag, operConf, maintConf);
            if (tag != null) {
                HiAnalyticsManager.INSTANCES.put(tag, instance);
            }
            return instance;
        }
    }
}
