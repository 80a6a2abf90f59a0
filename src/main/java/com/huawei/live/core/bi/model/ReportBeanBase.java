/*
 * Base for all report beans. It stores the event id and an optional Context, requires each
 * subclass to build an ordered parameter map, and offers addCommonParams to append the HBID, plain
 * HBID and plain udid.
 */
package com.huawei.live.core.bi.model;

import android.content.Context;

import com.huawei.live.core.sp.LivesSpManager;

import java.util.LinkedHashMap;

/**
 * 处理所有的上报对象的基类
 *
 */
public abstract class ReportBeanBase {
    public String eventId;

    public Context context;

    public ReportBeanBase(String eventId) {
        this.eventId = eventId;
    }

    public static void addCommonParams(LinkedHashMap<String, String> params) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        // These keys are added after the subclass's own keys, so they end the insertion-ordered
        // map; the udid comes from HaSdkReportCache's lazy cache.
        params.put("HBID", LivesSpManager.getInstance().getHbId());
        params.put("plainHbid", LivesSpManager.getInstance().getDecryptedHbId());
        params.put("plainUdid", HaSdkReportCache.getPlainUdid());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取事件ID
     *
     * @return 事件ID
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * 返回参数HashMap列表
     *
     * @return 参数列表
     */
    public abstract LinkedHashMap<String, String> toParamMap();
}
