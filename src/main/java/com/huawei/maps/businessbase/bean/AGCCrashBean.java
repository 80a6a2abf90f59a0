package com.huawei.maps.businessbase.bean;

import java.util.List;

/**
 * The AGC switch value (JSON) that lists known crashes: a crash of the same app version whose stack
 * trace holds the crash type and the stack trace text is one of them.
 */
public class AGCCrashBean {
    private List<CrashBean> data;

    public List<CrashBean> getData() {
        return data;
    }

    public void setData(List<CrashBean> data) {
        this.data = data;
    }

    /**
     * One known crash.
     */
    public static class CrashBean {
        private String appVersionName;

        private String crashType;

        private String crashStackTrace;

        public String getAppVersionName() {
            return appVersionName;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public String getCrashType() {
            return crashType;
        }

        public void setCrashType(String crashType) {
            this.crashType = crashType;
        }

        public String getCrashStackTrace() {
            return crashStackTrace;
        }

        public void setCrashStackTrace(String crashStackTrace) {
            this.crashStackTrace = crashStackTrace;
        }
    }
}
