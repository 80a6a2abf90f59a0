// Stand-in: KFS HiAnalytics report message of one API call (name, package, version, status, timing).
package com.huawei.wisesecurity.kfs.ha.message;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseReportMsgBuilder implements ReportMsgBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private long callTime;

    public BaseReportMsgBuilder put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public BaseReportMsgBuilder setTransId(String transId) {
        return put("transId", transId);
    }

    public BaseReportMsgBuilder setApiName(String apiName) {
        return put("apiName", apiName);
    }

    public BaseReportMsgBuilder setPackageName(String packageName) {
        return put("packageName", packageName);
    }

    public BaseReportMsgBuilder setVersion(String version) {
        return put("version", version);
    }

    public BaseReportMsgBuilder setCallTime() {
        callTime = SystemClock.elapsedRealtime();
        return put("callTime", String.valueOf(System.currentTimeMillis()));
    }

    public BaseReportMsgBuilder setStatusCode(int statusCode) {
        return put("statusCode", String.valueOf(statusCode));
    }

    public BaseReportMsgBuilder setErrorMsg(String errorMsg) {
        return put("errorMsg", errorMsg);
    }

    public BaseReportMsgBuilder setCostTime() {
        return put("costTime", String.valueOf(SystemClock.elapsedRealtime() - callTime));
    }

    @Override
    public Map<String, String> build() {
        return new LinkedHashMap<>(fields);
    }
}
