/*
 * Decides whether an exposure layout should replace the session EventAnalysis keeps for its view.
 */
package com.huawei.lifeservice.basefunction.controller.expose.utils;

import android.view.View;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;

public class ExposureUtils {
    /**
     * needsSessionRefresh
     *
     * @param type 曝光事件类型
     * @return boolean 是否需要更新曝光session
     */
    public static boolean needsSessionRefresh(View view, IEventExposure.EventType type) {
        // Page start and page stop always force a new session. Otherwise a session is built only
        // when none exists yet and the view is visible. For example, a view scrolled into sight
        // for the first time, with no session yet, returns true.
        ExposureSession session = EventAnalysis.getInstance().getSession(view);
        return type == IEventExposure.EventType.TYPE_PAGE_START || type == IEventExposure.EventType.TYPE_PAGE_STOP
                || (session == null && EventAnalysis.getInstance().isViewVisible(view));
    }
}
