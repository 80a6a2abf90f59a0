package com.huawei.maps.businessbase.bean;

import java.util.List;

/**
 * The AGC remote config "agc_crash_json_string": known crashes, each named by the app version it
 * happens in, its crash type and a piece of its stack trace.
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
