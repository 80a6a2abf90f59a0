/*
 * Routes page and fragment visibility changes to the BI core. Each method logs the bean's event id
 * at debug level, then calls BiCore onResume when isResume is true and onPause otherwise. The two
 * methods differ only in bean type and log prefix.
 */
package com.huawei.live.core.bi;

import com.huawei.live.core.bi.model.FragLifeCycleReportBean;
import com.huawei.live.core.bi.model.LifeCycleReportBean;
import com.huawei.skytone.framework.log.Logger;

/**
 * Pv统计工具类
 *
 */
public class PvReport {
    private static final String TAG = "PvReport";

    /**
     * 对Fragment生命周期的事件进行统计
     *
     * @param isResume
     *            此事件对应的子fragment是否是可见状态
     * @param bean
     *            发生统计的bean
     */
    public static void reportFragLifeCycle(boolean isResume, FragLifeCycleReportBean bean) {
        // The bean must be non-null, because getEventId is called on it before either branch
        // forwards it.
        if (isResume) {
            Logger.debugObject(TAG, "FragLifeCycle onReportImpl(), onResume BiReportManager: " + bean.getEventId());
            BiCore.getInstance().onResume(bean);
        } else {
            Logger.debugObject(TAG, "FragLifeCycle onReportImpl(), onPause BiReportManager: " + bean.getEventId());
            BiCore.getInstance().onPause(bean);
        }
    }

    /**
     * 对页面生命周期的事件进行统计
     *
     * @param isResume
     *            此事件对应的页面是否是可见状态
     * @param bean
     *            发生统计的bean
     */
    public static void reportLifeCycle(boolean isResume, LifeCycleReportBean bean) {
        // Same split as for fragments: a page bean goes to the same BiCore onResume and onPause
        // calls.
        if (isResume) {
            Logger.debugObject(TAG, "LifeCycle onReportImpl(), onResume BiReportManager: " + bean.getEventId());
            BiCore.getInstance().onResume(bean);
        } else {
            Logger.debugObject(TAG, "LifeCycle onReportImpl(), onPause BiReportManager: " + bean.getEventId());
            BiCore.getInstance().onPause(bean);
        }
    }
}
