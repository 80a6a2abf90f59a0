/*
 * Holds what is needed to report one view's exposure: the report type, its payload, the creation
 * time and a weak reference to the view. Every factory stamps the current time and stores the view
 * weakly, then fills the fields that ExposureEntrance.doExposure reads. Type "two" reads scene,
 * params and external; "one" reads scene, monitors and external; "three" also reads tabName,
 * pageId and pageName; "four" reads resultType together with row or entity. The factories take
 * reportType as an argument and do not tie it to the fields they fill. Fields are public and
 * mutable, and setters keep the given references.
 */
package com.huawei.lifeservice.basefunction.controller.expose;

import android.view.View;

import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.ui.model.search.SearchHotWordRow;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 暴光Session
 */
public class ExposureSession {
    /**
     * 暴光结构体
     */
    public ReportMiddlePlatformEntity entity;

    /**
     * Passed as the first argument to the "one", "two" and "three" reports; createWithEntity and
     * createWithRow leave it null.
     */
    public String scene;

    /**
     * External
     */
    public ReportMiddlePlatformEntity.External external = null;

    /**
     * 监测
     */
    public List<Monitor> monitors;

    /**
     * tabName
     */
    public String tabName;

    /**
     * 参数
     */
    public Map<String, String> params;

    /**
     * 上报类型
     */
    public String reportType;

    /**
     * 结果展示
     */
    public String resultType = null;

    /**
     * 界面名称
     */
    public String pageName;

    /**
     * 界面ID
     */
    public String pageId;

    /**
     * 搜索热词行
     */
    public SearchHotWordRow row;

    /**
     * 记录时间
     */
    public long time;

    /**
     * 对应的View
     */
    public WeakReference<View> viewRef;

    /**
     * 是否需要上报
     */
    public boolean needReport = true;

    /**
     * 定义Method类型
     */
    public interface MethodType {
    }

    /**
     * 创建不需要上报的Session
     *
     * @param view 要生产的View
     * @return ExposureSession
     */
    public static ExposureSession createSimple(View view) {
        // Leaves reportType null; with needReport false, doExposure returns before reading it, so
        // the view is still tracked for visibility without being reported.
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.needReport = false;
        // Held weakly so that sessionMap does not keep the view alive; once the view is collected,
        // the next exposeInner sweep reports and drops the session.
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    /**
     * 创建Session
     *
     * @param reportType 上报类型
     * @param entity     暴光结构体
     * @param view       view
     * @return ExposureSession
     */
    public static ExposureSession createWithEntity(String reportType, ReportMiddlePlatformEntity entity, View view) {
        // Fills only entity, which the "four" report reads when resultType is not "row".
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.setReportType(reportType);
        exposureSession.setEntity(entity);
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    /**
     * 创建Session
     *
     * @param reportType 暴光类型
     * @param resultType 结果
     * @param row        SearchHotWordRow
     * @param view       view
     * @return ExposureSession
     */
    public static ExposureSession createWithRow(String reportType, String resultType, SearchHotWordRow row, View view) {
        // With reportType "four" and resultType exactly "row", the report is built from row's
        // keyword and its monitors.
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.setReportType(reportType);
        exposureSession.setResultType(resultType);
        exposureSession.setRow(row);
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    /**
     * 创建Session
     *
     * @param reportType 上报类型
     * @param scene      场景
     * @param monitors   List<Monitor>
     * @param tabName    tabName
     * @param external   External
     * @param view       view
     * @return ExposureSession
     */
    public static ExposureSession createWithMonitors(String reportType, String scene, List<Monitor> monitors, String tabName, ReportMiddlePlatformEntity.External external, View view) {
        // Leaves pageId and pageName null. The "one" report does not read tabName; only "three"
        // does.
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.setReportType(reportType);
        exposureSession.setScene(scene);
        exposureSession.setMonitors(monitors);
        exposureSession.setTabName(tabName);
        exposureSession.setExternal(external);
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    /**
     * 创建Session
     *
     * @param reportType 上报类型
     * @param scene      场景
     * @param monitors   List<Monitor>
     * @param tabName    tabName
     * @param pageId     界面ID
     * @param pageName   界面名称
     * @param external   External
     * @param view       view
     * @return ExposureSession
     */
    public static ExposureSession createWithPage(String reportType, String scene, List<Monitor> monitors, String tabName, String pageId, String pageName, ReportMiddlePlatformEntity.External external, View view) {
        // Fills every field the "three" report passes on: monitors, tabName, pageId, pageName,
        // scene and external.
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.setReportType(reportType);
        exposureSession.setScene(scene);
        exposureSession.setMonitors(monitors);
        exposureSession.setTabName(tabName);
        exposureSession.setPageId(pageId);
        exposureSession.setPageName(pageName);
        exposureSession.setExternal(external);
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    /**
     * 创建Session
     *
     * @param reportType 上报类型
     * @param scene      场景
     * @param params     params
     * @param external   External
     * @param view       view
     * @return ExposureSession
     */
    public static ExposureSession createWithMap(String reportType, String scene, Map<String, String> params, ReportMiddlePlatformEntity.External external, View view) {
        // Keeps the caller's params map itself; after a "two" report, doExposure clears that map.
        ExposureSession exposureSession = new ExposureSession();
        exposureSession.setTime(System.currentTimeMillis());
        exposureSession.setReportType(reportType);
        exposureSession.setScene(scene);
        exposureSession.setParams(params);
        exposureSession.setExternal(external);
        exposureSession.setViewRef(new WeakReference<>(view));
        return exposureSession;
    }

    public void setEntity(ReportMiddlePlatformEntity entity) {
        this.entity = entity;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setRow(SearchHotWordRow row) {
        this.row = row;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * The time marks the start of exposure. doExposure subtracts it from the current time, so
     * setting a later time shortens the measured duration and can keep the session from being
     * reported.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * exposeInner reads the referent, so a reference cleared by collection makes the session count
     * as gone at the next sweep.
     */
    public void setViewRef(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    public String getScene() {
        return scene;
    }

    public ReportMiddlePlatformEntity.External getExternal() {
        return external;
    }

    public String getTabName() {
        return tabName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getReportType() {
        return reportType;
    }

    public List<Monitor> getMonitors() {
        return monitors;
    }

    public ReportMiddlePlatformEntity getEntity() {
        return entity;
    }

    public String getResultType() {
        return resultType;
    }

    public SearchHotWordRow getRow() {
        return row;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public long getTime() {
        return time;
    }

    public WeakReference<View> getViewRef() {
        return viewRef;
    }

    /**
     * Every factory except createSimple keeps the default of true.
     */
    public boolean isNeedReport() {
        return needReport;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setExternal(ReportMiddlePlatformEntity.External external) {
        this.external = external;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

}
