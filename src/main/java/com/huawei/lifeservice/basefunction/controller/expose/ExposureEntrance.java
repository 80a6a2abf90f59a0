/*
 * Tracks which tagged views are on screen and reports each view's exposure session when the view
 * stops being visible or no live session for its tag remains. A view's string tag from
 * getViewTagId keys sessionMap, which holds its session, and shownViewIds, which lists the ids
 * currently judged visible. handleExposure posts page start and stop, idle and update events to
 * the main thread and runs other types inline. Both paths end in the synchronized exposeInner,
 * which sweeps every shown id, reports departed ones through doExposure, then registers or reports
 * the triggering view. doExposure reports only when the session has existed longer than a
 * threshold read from ActiveConfigCache.
 */
package com.huawei.lifeservice.basefunction.controller.expose;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.skytone.framework.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用Map存储View标记ID对应的暴光Session, View不再可见时上报
 */
public class ExposureEntrance {
    /**
     * Static, so all instances share it. isViewVisible fills it through getGlobalVisibleRect and
     * isAreaEnough reads it, so isAreaEnough only gives a meaningful answer straight after that
     * call.
     */
    public static Rect tempRect = new Rect();
    /**
     * Keyed by view tag id. exposeInner stores a session only when its id is not already shown, so
     * the first session for a visible view is kept.
     */
    public HashMap<String, ExposureSession> sessionMap;

    /**
     * Ids are added only when absent (isNewlyVisible), so each id appears at most once and marks a
     * session waiting to be reported.
     */
    public ArrayList<String> shownViewIds;

    /**
     * 主线程Handler
     */
    public Handler mainHandler;

    /**
     * 配置缓存, 提供暴光时长和可见比例
     */
    public ActiveConfigCache configCache;

    public ExposureEntrance() {
        sessionMap = new HashMap<>();
        shownViewIds = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        configCache = ActiveConfigCache.getInstance();
    }

    /**
     * 获取View的标记ID
     *
     * @param view 要判断的View
     * @return String 返回ID
     */
    public static String getViewTagId(View view) {
        // The value under this tag key must be a String, or the cast throws ClassCastException. An
        // untagged view gets "", which makes handleExposure ignore it.
        if (view.getTag(-16777216) != null) {
            return (String) view.getTag(-16777216);
        }
        return "";
    }

    /**
     * Sends one report whose shape depends on the session's reportType. Callers remove the session
     * from the maps whether or not anything is sent.
     */
    public final void doExposure(ExposureSession session) {
        Logger.debugObject("ExposureEntrance", "doExposure");
        // Sessions from createSimple have needReport false and end here, so they are tracked but
        // never reported.
        if (session == null || !session.isNeedReport()) {
            Logger.debugObject("ExposureEntrance", "sesson == null || session is not need report");
            return;
        }

        // Elapsed milliseconds since the session was created, compared strictly with
        // configCache.getMaxItemCount(). For example, with creation at 1000, now at 1800 and a
        // threshold of 500, 800 > 500 and the session is reported; with a threshold of 800 it is
        // skipped silently.
        long allowTime = System.currentTimeMillis() - session.getTime();
        if (allowTime > configCache.getMaxItemCount()) {
            Logger.debugObject("ExposureEntrance", "report entrance");
            // A Java switch on a null String throws NullPointerException; an unrecognised type
            // falls to default and sends nothing.
            switch (session.getReportType()) {
                case "two":
                    Logger.debugObject("ExposureEntrance", "report success type two");
                    ReportEventUtil.reportMiddlePlatformEventData(
                            session.getScene(), session.getParams(), session.getExternal());
                    // setParams stores the caller's map reference, so clearing it here empties the
                    // map the caller passed to createWithMap.
                    if (session.getParams() != null) {
                        session.getParams().clear();
                    }
                    break;
                case "one":
                    Logger.debugObject("ExposureEntrance", "report success type one");
                    ReportEventUtil.reportMiddlePlatformEventData(
                            session.getScene(), session.getMonitors(), null, session.getExternal());

                    break;

                case "three":
                    Logger.debugObject("ExposureEntrance", "report success type three");
                    ReportEventUtil.reportMiddlePlatformEventData(session.getScene(), session.getMonitors(),
                            session.getTabName(), session.getPageId(), session.getPageName(), session.getExternal());
                    break;

                case "four":
                    Logger.debugObject("ExposureEntrance", "report success type four");
                    // Only the exact resultType "row" takes the keyword path; any other value,
                    // null included, reports the stored entity.
                    if (session.getResultType() != null && session.getResultType().equals("row")) {
                        Logger.debugObject("ExposureEntrance", "report success type four has row");
                        SearchHotWordRow row = session.getRow();
                        if (row == null) {
                            return;
                        }
                        // The list holds a single keyword, so exactly one report is built per row.
                        List<KeyWord> keyWordList = new ArrayList<>();
                        keyWordList.add(row.getKeyWord());
                        for (KeyWord keyWord : keyWordList) {
                            ReportEventUtil.reportMiddlePlatformEntity(
                                    ReportMiddlePlatformEntityFactory.createEntityWithParams(
                                            "APSWordExpo", "imp",
                                            keyWord.getMonitors(), "P_SEARCH_GUIDE",
                                            "P_SEARCH_GUIDE_LOC_WORD_RECOMMEND", keyWord.getWord()));
                        }
                    } else {
                        Logger.debugObject("ExposureEntrance", "report success type four has not row");
                        ReportEventUtil.reportMiddlePlatformEntity(session.getEntity());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 暴光事件分发
     *
     * @param view            View
     * @param type            IEventExposure.EventType
     * @param exposureSession ExposureSession
     */
    public void handleExposure(View view, IEventExposure.EventType type, ExposureSession exposureSession) {
        // Calling type.toString() and getViewTagId makes both type and view required non-null.
        Logger.debugObject("ExposureEntrance", "ExposureEntrance--IEventExposure.EventType==" + type.toString());
        String viewTagIdOnPro = getViewTagId(view);
        if (TextUtils.isEmpty(viewTagIdOnPro)) {
            Logger.warn("ExposureEntrance", "view tag empty");
            return;
        }

        // Posted events run later on the main looper, so visibility is measured when the runnable
        // executes, not when the event arrived. Scroll types are measured inline on the calling
        // thread.
        if (type == IEventExposure.EventType.TYPE_PAGE_START ||
                type == IEventExposure.EventType.TYPE_PAGE_STOP ||
                type == IEventExposure.EventType.TYPE_IDLE ||
                type == IEventExposure.EventType.TYPE_UPDATE) {
            // 这些事件切到主线程处理
            mainHandler.post(() -> postExposure(view, exposureSession));
        } else {
            exposeInner(view, exposureSession);
        }
    }

    /**
     * Synchronized on this instance, so the posted and inline paths never modify sessionMap and
     * shownViewIds at the same time.
     */
    public final synchronized void exposeInner(View view, ExposureSession exposureSession) {
        Logger.debugObject("ExposureEntrance", "exposureInner");
        String viewTagIdOnPro = getViewTagId(view);
        ArrayList<String> willBeCommparedViews = new ArrayList<String>();

        // Collects tag ids of sessions whose view is still referenced. A shown id missing from
        // this list belongs to a collected view, a null session or view reference, or a view whose
        // tag changed.
        for (Map.Entry<String, ExposureSession> enty : sessionMap.entrySet()) {
            ExposureSession value = enty.getValue();
            if (value == null) continue;
            WeakReference<View> viewRef = value.getViewRef();
            if (viewRef == null) continue;
            View viewForKey = viewRef.get();
            if (viewForKey == null) continue;
            String viewTagIdOnKey = getViewTagId(viewForKey);
            willBeCommparedViews.add(viewTagIdOnKey);
        }

        // 上报已被回收或不再可见的View的Session
        ArrayList<String> reportedViewIds = new ArrayList<>();
        // The triggering view is checked only by the collected-view test here; its visibility is
        // handled below with the view passed in.
        for (String shownViewId : shownViewIds) {
            // 不存在可以判定已经被回收
            if (!willBeCommparedViews.contains(shownViewId)) {
                Logger.debugObject("ExposureEntrance", "first hasShowedViewId: " + shownViewId);
                doExposure(sessionMap.get(shownViewId));
                reportedViewIds.add(shownViewId);
                sessionMap.remove(shownViewId);
                continue;
            }

            // 不包含当前的viewTagId
            if (!shownViewId.equals(viewTagIdOnPro)) {
                ExposureSession exposureSession1 = sessionMap.get(shownViewId);
                if (exposureSession1 == null) {
                    // A shown id whose session is gone stays in shownViewIds and is checked again
                    // on every call.
                    Logger.error("ExposureEntrance", "exposureSession null, maybe exception.");
                    continue;
                }
                WeakReference<View> viewRef = exposureSession1.getViewRef();
                if (viewRef != null && isNoLongerVisible(shownViewId, viewRef.get())) {
                    Logger.debugObject("ExposureEntrance", "second hasShowedViewId: " + shownViewId);
                    doExposure(sessionMap.get(shownViewId));
                    reportedViewIds.add(shownViewId);
                    sessionMap.remove(shownViewId);
                    continue;
                }
            }
        }

        // Removal is deferred until after the loop; removing from shownViewIds while iterating it
        // would throw ConcurrentModificationException.
        if (reportedViewIds.size() > 0) {
            shownViewIds.removeAll(reportedViewIds);
        }

        //当前View已经被上报, 就跳出
        if (reportedViewIds.contains(viewTagIdOnPro)) {
            return;
        }
        // A newly visible view with a session is registered, and that session's time starts its
        // exposure. For an id already shown, the session argument is ignored and the original
        // start time is kept. A null session means a visible view is not tracked.
        if (isNewlyVisible(viewTagIdOnPro, view) && exposureSession != null) {
            sessionMap.put(viewTagIdOnPro, exposureSession);
            shownViewIds.add(viewTagIdOnPro);
        } else if (isNoLongerVisible(viewTagIdOnPro, view)) {
            doExposure(sessionMap.get(viewTagIdOnPro));
            shownViewIds.remove(viewTagIdOnPro);
            sessionMap.remove(viewTagIdOnPro);
        }
    }

    /**
     * 判断View是否是可见的
     *
     * @param view 要判断的view
     * @return boolean true 可见 false 不可见
     */
    public boolean isViewVisible(View view) {
        // Order matters: getGlobalVisibleRect must run before isAreaEnough because it fills
        // tempRect; a false result short-circuits past the area check.
        return view != null && view.getGlobalVisibleRect(tempRect) && isAreaEnough(view) && view.isShown()
                && view.isAttachedToWindow() && view.getWindowVisibility() == View.VISIBLE;
    }

    /**
     * 范围是否够
     *
     * @param view 需要被检测的VIEW
     * @return boolean true 可见 false 不可见
     */
    public final boolean isAreaEnough(@NonNull View view) {
        // getPageSize is read as a percentage and clamped to 0..1. For example, 60 gives 0.6, so a
        // 100x200 view needs at least 12000 visible pixels: 100x120 visible passes, 100x100 fails.
        // Any value of 100 or more requires the whole view; a negative value accepts any visible
        // rectangle.
        float scale = configCache.getPageSize() / 100F;
        if (scale < 0) {
            scale = 0F;
        } else if (scale > 1) {
            scale = 1F;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        int visibleW = tempRect.right - tempRect.left;
        int visibleH = tempRect.bottom - tempRect.top;
        //显示范围达到percent，才显示出来
        return (w * h * scale) <= (visibleW * visibleH);
    }

    /**
     * Runs on the main looper via mainHandler.
     */
    private void postExposure(View view, ExposureSession exposureSession) {
        exposeInner(view, exposureSession);
    }

    /**
     * 根据View获取到Session, 一一对应关系
     *
     * @param view 要获取Session
     * @return ExposureSession
     */
    public ExposureSession getSession(View view) {
        // Returns null for untagged views and for views whose session is no longer in sessionMap.
        return sessionMap.get(getViewTagId(view));
    }

    /**
     * 不再可见
     *
     * @param viewId 要判断的标记ID
     * @param view   要判断的view
     * @return boolean
     */
    public final boolean isNoLongerVisible(String viewId, View view) {
        // Uses the same shownViewIds membership test as isNewlyVisible, so at most one of the two
        // is true for a given id and view.
        return shownViewIds.contains(viewId) && !isViewVisible(view);
    }

    public final boolean isNewlyVisible(String viewId, View view) {
        return !shownViewIds.contains(viewId) && isViewVisible(view);
    }
}
