/*
 * Builds life cycle event maps for service message cards and for the all-services entry. Card
 * events start from a shared map of message fields, and each builder then adds the event kind, the
 * sub-event code and, where relevant, a JSON button list. The all-services builders carry only
 * event kind and sub-event. Each call returns a new map.
 */
package com.huawei.hms.hbm.uikit.event;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.uikit.event.LifeEvent.EventValue;
import com.huawei.hms.hbm.uikit.event.LifeEvent.LifeEventField;
import com.huawei.hms.hbm.uikit.event.LifeEvent.SubEventValue;
import com.huawei.hms.hbm.uikit.util.SrvCardDataParse;
import com.huawei.hms.hbm.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Build HbmKit life cycle event data utilities
 */
public class LifeEventFactory {
    /**
     * The single pressed button is wrapped in a list, so the button list value has the same JSON
     * array shape as the full list sent on exposure.
     */
    public static HashMap<String, String> buildMsgBtnClickEvent(SrvMsgData srvMsgData, MsgButton msgButton) {
        HashMap<String, String> event = buildCommonSrvMsgEvent(srvMsgData);
        event.put(LifeEventField.EVENT, EventValue.CLICK);
        event.put(LifeEventField.SUB_EVENT, SubEventValue.SRV_MSG_BTN_CLICK);
        List<MsgButton> buttons = new ArrayList<>();
        buttons.add(msgButton);
        event.put(LifeEventField.BUTTON_LIST, JsonUtils.toJson(buttons));
        return event;
    }

    public static HashMap<String, String> buildSrvCardExposeEvent(SrvMsgData srvMsgData) {
        HashMap<String, String> event = buildCommonSrvMsgEvent(srvMsgData);
        event.put(LifeEventField.EVENT, EventValue.DISPLAY);
        event.put(LifeEventField.SUB_EVENT, SubEventValue.SRV_EXPOSE);
        // Exposure reports every button of the message, while a card click sends no button list at
        // all.
        event.put(LifeEventField.BUTTON_LIST, JsonUtils.toJson(srvMsgData.getButtonList()));
        return event;
    }

    public static HashMap<String, String> buildSrvCardClickEvent(SrvMsgData srvMsgData) {
        HashMap<String, String> event = buildCommonSrvMsgEvent(srvMsgData);
        event.put(LifeEventField.EVENT, EventValue.CLICK);
        event.put(LifeEventField.SUB_EVENT, SubEventValue.SRV_CLICK);
        return event;
    }

    /**
     * No message data is included, because this event concerns the all-services entry rather than
     * one card.
     */
    public static HashMap<String, String> buildAllSrvExposeEvent() {
        HashMap<String, String> event = new HashMap<>(10);
        event.put(LifeEventField.EVENT, EventValue.DISPLAY);
        event.put(LifeEventField.SUB_EVENT, SubEventValue.ALL_SRV_EXPOSE);
        return event;
    }

    public static HashMap<String, String> buildAllSrvClickEvent() {
        HashMap<String, String> event = new HashMap<>(10);
        event.put(LifeEventField.EVENT, EventValue.CLICK);
        event.put(LifeEventField.SUB_EVENT, SubEventValue.ALL_SRV_CLICK);
        return event;
    }

    /**
     * Fills the fields that all card events share, and the callers set event and sub-event
     * afterwards. Style is derived by SrvCardDataParse.parseStyle, and send time and order flag
     * are turned into strings with String.valueOf.
     */
    private static HashMap<String, String> buildCommonSrvMsgEvent(SrvMsgData srvMsgData) {
        HashMap<String, String> event = new HashMap<>(10);
        event.put(LifeEventField.MSG_ID, srvMsgData.getMsgId());
        event.put(LifeEventField.STYLE, SrvCardDataParse.parseStyle(srvMsgData));
        event.put(LifeEventField.SEND_TIME, String.valueOf(srvMsgData.getSendTime()));
        event.put(LifeEventField.SERVICE_ID, srvMsgData.getServiceId());
        event.put(LifeEventField.PUB_ID, srvMsgData.getPubId());
        event.put(LifeEventField.SERVICE_TITLE, srvMsgData.getServiceTitle());
        event.put(LifeEventField.SERVICE_ORDER_FLAG, String.valueOf(srvMsgData.getServiceOrderFlag()));
        return event;
    }
}
