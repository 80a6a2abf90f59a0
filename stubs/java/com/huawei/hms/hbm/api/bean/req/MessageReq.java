/*
 * Stand-in for MessageReq of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.req.MessageReq: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.req;

import android.content.Context;
import android.app.Activity;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;

import java.util.ArrayList;

public class MessageReq extends BaseKitRequest {
    private MessageReq(Context context, String type) {
        super(context, "hbm.message", type);
    }

    public static MessageReq createMsgSwitchReportReq(Context context, int siteId, int switchRes) {
        MessageReq req = new MessageReq(context, "message_switch_report");
        req.put("siteId", siteId);
        req.put("switchRes", switchRes);
        return req;
    }

    public static MessageReq createTriggerGeoFencingReq(Context context, String longitude, String latitude) {
        MessageReq req = new MessageReq(context, "message_trigger_geo_fencing");
        req.put("longitude", longitude);
        req.put("latitude", latitude);
        return req;
    }

    public static MessageReq createReportGeoFencingReq(Context context, ArrayList<GeoFenceInfo> geoFenceList) {
        MessageReq req = new MessageReq(context, "message_report_geo_fencing");
        req.put("geoFenceList", geoFenceList);
        return req;
    }

    public static MessageReq createUnReadMsgReqByCondition(Context context, boolean massendFilter) {
        MessageReq req = new MessageReq(context, "message_unread_count_condition");
        req.put("massendFilter", massendFilter);
        return req;
    }

    public static MessageReq createUnReadMsgReq(Context context) {
        MessageReq req = new MessageReq(context, "message_unread_count");
        return req;
    }

    public static MessageReq createSetMsgRead(Context context, ArrayList<String> msgIds) {
        MessageReq req = new MessageReq(context, "message_set_read");
        req.put("msgIds", msgIds);
        return req;
    }

    public static MessageReq createFeedbackMsgReq(Context context, int triggersite, int jumpstate, ArrayList<String> msgids) {
        MessageReq req = new MessageReq(context, "message_feedback");
        req.put("triggersite", triggersite);
        req.put("jumpstate", jumpstate);
        req.put("msgids", msgids);
        return req;
    }

    public static MessageReq createSrvNotifyListReq(Context context, int limitCount) {
        MessageReq req = new MessageReq(context, "message_srv_list");
        req.put("limitCount", limitCount);
        return req;
    }

    public static MessageReq createSrvMsgListReq(Context context, long endTimeStamp, int limitCount, boolean firstForenotice) {
        MessageReq req = new MessageReq(context, "message_srv_msg_all_available_list");
        req.put("endTimeStamp", endTimeStamp);
        req.put("limitCount", limitCount);
        req.put("firstForenotice", firstForenotice);
        return req;
    }

    public static MessageReq createWithdrawalServiceOrderIdReq(Context context) {
        MessageReq req = new MessageReq(context, "message_withdrawal_msg_list");
        return req;
    }

    public static MessageReq createUnReadMsgListReq(Context context, long endTimeStamp, int limitCount, boolean firstForenotice, ArrayList<Integer> classifyStatusList) {
        MessageReq req = new MessageReq(context, "message_unread_msg_list");
        req.put("endTimeStamp", endTimeStamp);
        req.put("limitCount", limitCount);
        req.put("firstForenotice", firstForenotice);
        req.put("classifyStatusList", classifyStatusList);
        return req;
    }

    public static MessageReq createHideSrvReq(Context context, String orderId, String appId, String smallappPkgname) {
        MessageReq req = new MessageReq(context, "message_hide_srv");
        req.put("orderId", orderId);
        req.put("appId", appId);
        req.put("smallappPkgname", smallappPkgname);
        return req;
    }

    public static MessageReq createSrvCardClickReq(Context context, String orderId, String appId, String smallappPkgname) {
        MessageReq req = new MessageReq(context, "message_srv_card_click");
        req.put("orderId", orderId);
        req.put("appId", appId);
        req.put("smallappPkgname", smallappPkgname);
        return req;
    }

    public static MessageReq createBtnClickReq(Activity activity, MsgButton button) {
        MessageReq req = new MessageReq(activity, "message_btn_click");
        req.put("button", button);
        return req;
    }

    public static MessageReq createQueryMsgReq(Context context, Query query) {
        MessageReq req = new MessageReq(context, "message_query_list");
        req.put("query", query);
        return req;
    }

    public static MessageReq createAllMsgListReq(Context context, Query query) {
        MessageReq req = new MessageReq(context, "message_all_msg_list");
        req.put("query", query);
        return req;
    }
}
