/*
 * Sends a batch of report events. Callers fill the public fields through the setters, then
 * addHeader and encode build the headers and the JSON body. A device token is always required, and
 * the account and session headers are added only when the constructor found a logged-in user. Each
 * ReportEvent is copied into a JSON object with fifteen short keys.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.ReportEvent;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.log.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReportReq extends ServerRequest {
    public String reportTime;

    public String requestId;

    public String trId;

    public String deviceToken;

    public List<ReportEvent> events;

    public EventReportReq() {
        super(Urls.getBatchEventReportUrl(), "EventReportReq");
        // Either login state turns on the session key, which later makes addHeader include the
        // account and the user token.
        if (HmsManager.isAppLogin() || HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
        setNeedDeviceToken(true);
    }

    public final JSONArray toEventsJsonArray(List<ReportEvent> eventList) {
        JSONArray eventArray = new JSONArray();
        try {
            // The try wraps the whole loop, so a JSONException stops the conversion and returns
            // only the events converted before it.
            for (int i = 0; i < eventList.size(); i++) {
                JSONObject event = new JSONObject();
                ReportEvent reportEvent = eventList.get(i);

                event.put("chid", reportEvent.getChid());
                event.put("cid", reportEvent.getCid());
                event.put("cpiid", reportEvent.getCpiid());
                event.put("cver", reportEvent.getCver());
                event.put("et", reportEvent.getEt());
                event.put("ext", reportEvent.getExt());
                event.put("iid", reportEvent.getIid());
                event.put("jt", reportEvent.getJt());
                event.put("pid", reportEvent.getPid());
                event.put("rt", reportEvent.getRt());
                event.put("sid", reportEvent.getSid());
                event.put("src", reportEvent.getSrc());
                event.put("st", reportEvent.getSt());
                event.put("tid", reportEvent.getTid());
                event.put("time", reportEvent.getTime());

                eventArray.put(event);
            }
        } catch (JSONException e) {
            Logger.debugObject("EventReportReq", "getReportEventObject: " + e.getMessage());
        }

        return eventArray;
    }

    @Override
    public Map<String, String> addHeader() throws ServerException {
        // LinkedHashMap keeps the headers in insertion order.
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("X-DevId", CoreProxy.getInstance().getServiceId());
        headers.put("X-App-Ver", "APKPRJ165_11.2.7.300_20230913");
        // trId and deviceToken come from the setters; if they were never set they go into the map
        // as null.
        headers.put("X-Tr-ID", trId);
        Logger.debugObject("EventReportReq", "take trId.");
        if (!headers.containsKey("X-App-Type")) {
            // The app type is 2 on a pad device and 0 otherwise.
            headers.put("X-App-Type", String.valueOf(SeqUtils.isPadDevice() ? 2 : 0));
        }
        headers.put("X-Device-Token", deviceToken);
        // Set by the constructor only when the user is logged in.
        if (needSessionKey) {
            headers.put("X-Acc-ID", UserInfoManager.getAccount());
            headers.put("X-User-Token", UserInfoManager.getSessionKey());
        }
        return headers;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject params = new JSONObject();
            // org.json removes a key whose value is null, so an unset reportTime or requestId is
            // simply missing from the body.
            params.put("events", toEventsJsonArray(events));
            params.put("reportTime", reportTime);
            params.put("rid", requestId);
            return super.encode(params);
        } catch (JSONException e) {
            // A JSON failure is logged and gives null instead of a body.
            Logger.debugObject("EventReportReq", "encode catch JSONException:" + e.getMessage());
            return null;
        }
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEvents(List<ReportEvent> events) {
        this.events = events;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
