package com.huawei.maps.businessbase.report.util.nav;

/**
 * Drive, walk and ride each implement this with their own event ids. NavBIReportProxy forwards
 * calls to whichever one was set as its delegate.
 */
public interface INavBIReport {

    /**
     * 点击开始导航的上报
     *
     * @param source 埋点所需调用点来源
     */
    void reportNavigateClickStart(String source);

    /**
     * 导航中底图拖动缩放的上报
     *
     * @param type type
     */
    void reportBaseMapDragZoom(String type);

    /**
     * 异常退出（应用崩溃时上报）
     */
    void reportCrashExit();

    /**
     * 杀进程退出
     *
     * @param description 描述
     * @param abnormalStartTime 开始时间
     * @param abnormalEndTime 结束时间
     */
    void reportKillExit(String description, long abnormalStartTime, long abnormalEndTime);

    /**
     * deeplink调起导航的上报
     *
     * @param source 埋点所需调用点来源
     */
    void reportNavigateClickDeeplink(String source);
}
