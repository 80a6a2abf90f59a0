// Stand-in for the HMS location kit's LogConfig (com.huawei.hms.location.LogConfig):
// where the kit writes its own log.
package com.huawei.hms.location;

public class LogConfig {
    private String logPath;

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getLogPath() {
        return logPath;
    }
}
