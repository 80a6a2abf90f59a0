// Stand-in for the HiAnalytics SDK's reporting instance (com.huawei.hianalytics.process
// .HiAnalyticsInstance). Analytics is telemetry to Huawei's collector, which is not part of this
// program, so events and page visits are accepted and dropped; the brand fields are kept.
package com.huawei.hianalytics.process;

import android.content.Context;

import java.util.Map;

public class HiAnalyticsInstance {
    private final String tag;

    private final HiAnalyticsConfig operConf;

    private final HiAnalyticsConfig maintConf;

    private volatile String appBrandId;

    private volatile String accountBrandId;

    private volatile String hansetBrandId;

    private volatile String handsetManufacturer;

    HiAnalyticsInstance(String tag, HiAnalyticsConfig operConf, HiAnalyticsConfig maintConf) {
        this.tag = tag;
        this.operConf = operConf;
        this.maintConf = maintConf;
    }

    public void onEvent(String eventId, Map<String, String> params) {
    }

    public void onEvent(int type, String eventId, Map<String, String> params) {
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

        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance(tag, operConf, maintConf);
        }
    }
}
