// Stand-in for the HiAnalytics SDK's collector settings (com.huawei.hianalytics.process
// .HiAnalyticsConfig): the collect URL and the device id.
package com.huawei.hianalytics.process;

/**
 * Holds the collect URL, device id and UUID switch that the Builder gathers; build copies them
 * into the config's final fields.
 */
public class HiAnalyticsConfig {
    private final String collectUrl;

    private final String udid;

    private final boolean enableUUID;

    HiAnalyticsConfig(Builder builder) {
        this.collectUrl = builder.collectUrl;
        this.udid = builder.udid;
        this.enableUUID = builder.enableUUID;
    }

    public String getCollectUrl() {
        return collectUrl;
    }

    public String getUdid() {
        return udid;
    }

    public boolean isEnableUUID() {
        return enableUUID;
    }

    public static class Builder {
        private String collectUrl;

        private String udid;

        private boolean enableUUID;

        public Builder setCollectURL(String collectUrl) {
            this.collectUrl = collectUrl;
            return this;
        }

        public Builder setUdid(String udid) {
            this.udid = udid;
            return this;
        }

        public Builder setEnableUUID(boolean enableUUID) {
            this.enableUUID = enableUUID;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
