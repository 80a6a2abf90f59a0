/*
 * Sends a batch of transit events to the report URL. Callers fill the public fields through the
 * setters, and the request framework then calls addHeader and encode. The constructor decides
 * whether a session key, account id and device token are needed. addHeader reads trId, deviceToken
 * and the inherited needSessionKey flag. encode turns the event list and the device and brand
 * fields into the JSON body. trId and deviceToken travel only as headers and the other fields only
 * in the body, so every setter must run before the request is sent.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.TransitEvent;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.skytone.framework.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报请求
 */
public class TransitEventReportReq extends ServerRequest {
    private static final String TAG = "TransitEventReportReq";

    /**
     * encode hands this list to toEventArray, which calls size() on it, so it must be set before
     * encoding.
     */
    public List<TransitEvent> events;

    public String eventCategory;

    public String appCode;

    public String udid;

    public String hbid;

    public String model;

    public String appVersion;

    public String romVer;

    public String emuiVer;

    public String reportTime;

    /**
     * Sent only as the X-Device-Token header by addHeader; encode leaves it out of the body.
     */
    public String deviceToken;

    /**
     * Sent only as the X-Tr-ID header, never in the body.
     */
    public String trId;

    public String rid;

    public String accountBrandId;

    public String deviceBrandId;

    public String appBrandId;

    public String harmonyosVer;

    public TransitEventReportReq() {
        super(Urls.getBatchTransitEventReportUrl(), TAG);

        //如果使用华为账号获取 sessionKey，开启后面两行请求即带 sessionkey
        if (HmsManager.isAppLogin() || HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            //对返回认证失败的错误码开启
            setHandleSessionError(true);
        }

        // Account id and device token are requested whatever the login state, unlike the session
        // key above.
        setNeedAccountId(true);

        setNeedDeviceToken(true);
    }

    /**
     * Turns each event into an object with eventType, eventTime, dataVersion and body, keeping
     * list order. An empty list gives an empty array. One try wraps the whole loop, so if any put
     * throws, conversion stops and the array returned holds only the events converted before it.
     */
    public final JSONArray toEventArray(List<TransitEvent> events) {
        JSONArray eventArray = new JSONArray();
        try {
            for (int index = 0; index < events.size(); index++) {
                JSONObject eventObj = new JSONObject();
                TransitEvent transitEvent = events.get(index);
                eventObj.put("eventType", transitEvent.getEventType());
                eventObj.put("eventTime", transitEvent.getEventTime());
                eventObj.put("dataVersion", transitEvent.getDataVersion());
                eventObj.put("body", transitEvent.getBody());
                eventArray.put(eventObj);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "catch Exception when getReportEventObject: ");
        }
        return eventArray;
    }

    @Override
    public Map<String, String> addHeader() throws ServerException {
        Map<String, String> headers = new HashMap<String, String>();
        // The map is built afresh on each call. The X-App-Ver value is a fixed literal,
        // independent of the appVersion field sent in the body.
        headers.put("X-DevId", CoreProxy.getInstance().getServiceId());

        // App版本
        headers.put("X-App-Ver", "APKPRJ165_11.2.7.300_20230913");

        headers.put("X-Tr-ID", trId);

        // The map is new and holds no X-App-Type yet, so this branch runs on every call: 2 for a
        // sub-brand, 0 otherwise.
        if (!headers.containsKey("X-App-Type")) {
            String appType = String.valueOf(SeqUtils.isSubBrand() ? 2 : 0);
            headers.put("X-App-Type", appType);
        }

        headers.put("X-Device-Token", deviceToken);

        // needSessionKey is the inherited flag that the constructor sets only when a login is
        // detected. The account id and session key headers are added only in that case.
        if (needSessionKey) {
            headers.put("X-Acc-ID", UserInfoManager.getUserId());
            headers.put("X-User-Token", UserInfoManager.getSessionKey());
        }

        return headers;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so any body field left unset is absent
            // from the JSON rather than sent as null.
            jsonObject.put("events", toEventArray(events));
            jsonObject.put("eventCategory", eventCategory);
            jsonObject.put("appCode", appCode);
            jsonObject.put("udid", udid);
            jsonObject.put("hbid", hbid);
            jsonObject.put("model", model);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("romVer", romVer);
            jsonObject.put("emuiVer", emuiVer);
            jsonObject.put("reportTime", reportTime);

            jsonObject.put("rid", rid);
            jsonObject.put("deviceBrandId", deviceBrandId);
            jsonObject.put("accountBrandId", accountBrandId);
            jsonObject.put("appBrandId", appBrandId);
            jsonObject.put("harmonyosVer", harmonyosVer);
            return super.encode(jsonObject);
        } catch (JSONException e) {
            Logger.error(TAG, "encode catch JSONException");
            Logger.debug(TAG, "encode catch JSONException:" + e.getMessage());
        }
        // A JSONException is logged and yields a null body instead of a thrown ServerException.
        return null;
    }

    public void setEvents(List<TransitEvent> events) {
        this.events = events;
    }

    public void setEventCategory(String category) {
        eventCategory = category;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setHbid(String hbid) {
        this.hbid = hbid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRomVer(String romVer) {
        this.romVer = romVer;
    }

    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setTrId(String seq) {
        this.trId = seq;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setAccountBrandId(String accountBrandId) {
        this.accountBrandId = accountBrandId;
    }

    public void setDeviceBrandId(String deviceBrandId) {
        this.deviceBrandId = deviceBrandId;
    }

    public void setAppBrandId(String appBrandId) {
        this.appBrandId = appBrandId;
    }

    public void setHarmonyosVersion(String harmonyosVer) {
        this.harmonyosVer = harmonyosVer;
    }
}
