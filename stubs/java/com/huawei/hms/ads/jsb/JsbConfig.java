/*
 * Stand-in for JsbConfig of the HUAWEI Ads (PPS) JS bridge, which no registry serves.
 * Replaces com.huawei.hms.ads.jsb.JsbConfig: the bridge's switches, kept as given.
 */
package com.huawei.hms.ads.jsb;

public final class JsbConfig {
    private final boolean userInfoEnabled;

    private final boolean logEnabled;

    private JsbConfig(Builder builder) {
        this.userInfoEnabled = builder.userInfoEnabled;
        this.logEnabled = builder.logEnabled;
    }

    public boolean isUserInfoEnabled() {
        return userInfoEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static final class Builder {
        private boolean userInfoEnabled;

        private boolean logEnabled;

        public Builder enableUserInfo(boolean enable) {
            this.userInfoEnabled = enable;
            return this;
        }

        public Builder enableLog(boolean enable) {
            this.logEnabled = enable;
            return this;
        }

        public JsbConfig build() {
            return new JsbConfig(this);
        }
    }
}
