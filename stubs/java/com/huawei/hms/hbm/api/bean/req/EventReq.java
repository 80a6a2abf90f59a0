/*
 * Stand-in for EventReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.EventReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import java.util.Map;

/**
 * An event to track: code, action and extra parameters. The caller sets uri and channel package.
 */
public class EventReq extends BaseKitRequest {
    private EventReq() {
    }

    public static EventReq create(String eventCode, int eventAct, Map<String, String> extPara) {
        EventReq req = new EventReq();
        req.put("eventCode", eventCode);
        req.put("eventAct", eventAct);
        req.put("extPara", extPara);
        return req;
    }
}
