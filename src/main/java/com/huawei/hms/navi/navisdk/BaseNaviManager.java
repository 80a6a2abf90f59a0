package com.huawei.hms.navi.navisdk;

import android.location.Location;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.navi.navibase.common.log.NaviLog;

/**
 * 导航管理
 *
 * <pre>
 * 用于管理导航的主要流程
 * 1.设置路线信息
 * 2.开启导航
 * 3.停止导航
 * 4.切换路线
 * 5.释放内存
 * </pre>
 *
 */
public abstract class BaseNaviManager {

    /**
     * 开始导航
     */
    public abstract void startNavi();

    /**
     * 接收Location
     *
     * @param location 定位点信息
     */
    public abstract void updateLocation(Location location);

    /**
     * 设置当前路线
     *
     * @param route 路线信息
     */
    public abstract void setCurrentRoute(NaviRoute route);

    /**
     * 选择路线，并上报所选路线ID
     *
     * @param routeId 路线ID
     * @return boolean
     */
    public boolean selectRoute(int routeId) {
        // The reported value is, for example, "selectRouteId routeId = 2". The base class changes
        // no route state and always returns true.
        StringBuilder sb = new StringBuilder("selectRouteId routeId = ");
        sb.append(routeId);
        String paramDesc = sb.toString();
        NaviEventReporter.init();
        NaviEventReporter.report("navi_sdk_set_param", "init_set_param", "navi_sdk_selectrouteid", paramDesc);
        return true;
    }

    /**
     * 请求导航路线
     *
     * @param naviRequest 请求参数
     * @param requestVO 请求信息
     * @return boolean
     */
    public abstract boolean requestRoute(NaviRequest naviRequest, BaseRequestVO requestVO);

    /**
     * 停止导航
     */
    public abstract void stopNavi();

    /**
     * refresh routes，默认不支持，仅记录日志
     *
     * @param routes 路线信息
     */
    public void refreshBackupRoutes(NaviRoute routes) {
        // Logged at error level. Nothing is thrown and the route is untouched.
        NaviLog.e("NaviManager", "Unsupported backup routes refresh: ".concat(String.valueOf(routes)));
    }

    /**
     * 切换备选路线
     *
     * @param routeId 路线ID
     */
    public abstract boolean switchRoute(int routeId);

    /**
     * upload track，默认不支持，仅记录日志
     *
     * @param route NaviRoute
     */
    public void uploadTrack(NaviRoute route) {
        NaviLog.e("NaviManager", "Unsupported track upload: ".concat(String.valueOf(route)));
    }

    /**
     * 是否开启轨迹上传
     *
     * @return 默认返回true
     */
    public boolean isTrackUploadEnabled() {
        // Subclasses that don't override this report upload as enabled, while uploadTrack here
        // only logs.
        return true;
    }

    /**
     * 是否正在进行导航
     */
    public abstract boolean isNavigating();

    /**
     * 释放内存
     */
    public abstract void release();
}
