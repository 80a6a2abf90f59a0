/*
 * Reports one event log record to the event-log URL. Callers fill the four string fields through
 * the setters. encode() nests them, via buildEventLog, under an "eventLog" key and hands that
 * object to super.encode(JSONObject). A session key and session-error handling are requested only
 * when HmsManager reports an HMS login or an app login; otherwise the request is built without
 * them.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEventLogReq extends ServerRequest {
    public String eventLogId;
    public String eventType;
    public String eventLogTime;
    public String extensionInfo;

    public ReportEventLogReq() {
        super(Urls.reportEventLogUrl(), "ReportEventLogReq");
        if (HmsManager.isHwLoggedIn() || HmsManager.isAppLogin()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    /**
     * Returns an object with eventLogId, eventType, eventLogTime and extensionInfo, where fields
     * left null are absent. On a JSONException it returns null; encode then puts null, which
     * leaves eventLog out of the body entirely.
     */
    public final JSONObject buildEventLog() {
        try {
            JSONObject eventLogJson = new JSONObject();
            eventLogJson.put("eventLogId", eventLogId);
            eventLogJson.put("eventType", eventType);
            eventLogJson.put("eventLogTime", eventLogTime);
            eventLogJson.put("extensionInfo", extensionInfo);

            return eventLogJson;
        } catch (JSONException e) {
            Logger.debugObject("ReportEventLogReq", "JSONException " + e.getMessage());
        }
        return null;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventLog", buildEventLog());
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.debugObject("ReportEventLogReq", "JSONException " + e.getMessage());
        }
        return null;
    }

    public void setEventLogId(String eventLogId) {
        this.eventLogId = eventLogId;
    }

    public void setEventLogTime(String eventLogTime) {
        this.eventLogTime = eventLogTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtensionInfo(String extensionInfo) {
        this.extensionInfo = extensionInfo;
    }
}
