/*
 * Logs whether an exposure-monitor report went through, judged only by code being 0; the reply
 * text is not used and no caller is notified.
 */
package com.huawei.hag.abilitykit.proguard;

/**
 * 曝光监控上报结果回调，只记录日志
 */
public class ExposureMonitorReportListener implements ResultCallback2 {
    public ExposureMonitorReportListener(KitServerRemoteManager manager) {}

    @Override
    public void onResult(Object o, int code) {
        String result = (String) o;
        AbilityKitLog.logInfo("KitServerRemoteManager",
                code == 0 ? "exposureMonitorReport success" : "exposureMonitorReport request fail");
    }
}
