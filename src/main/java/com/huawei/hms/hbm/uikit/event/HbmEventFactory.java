/*
 * Builds the string maps for service events from a message and, for button clicks, the pressed
 * button. Card-level events carry message id, publisher id and version, while the all-services
 * events carry only the version. Each call returns a new map owned by the caller.
 */
package com.huawei.hms.hbm.uikit.event;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.uikit.event.HbmEvent.HbmEventField;
import com.huawei.hms.hbm.uikit.event.HbmEvent.Version;

import java.util.HashMap;

/**
 * Build HbmKit all service event data utilities
 */
public class HbmEventFactory {
    /**
     * Card exposure and card click give identical maps, because the event type is not stored in
     * the map.
     */
    public static HashMap<String, String> buildSrvCardExpose(SrvMsgData srvMsgData) {
        return buildCommonEvent(srvMsgData);
    }

    public static HashMap<String, String> buildSrvCardClick(SrvMsgData srvMsgData) {
        return buildCommonEvent(srvMsgData);
    }

    /**
     * msgButton must be non-null; its name goes under the "bid" key alongside the common fields.
     */
    public static HashMap<String, String> buildSrvBtnClick(SrvMsgData srvMsgData, MsgButton msgButton) {
        HashMap<String, String> event = buildCommonEvent(srvMsgData);
        event.put(HbmEventField.FIELD_BID, msgButton.getName());
        return event;
    }

    public static HashMap<String, String> buildAllSrvExpose() {
        return buildVersionEvent();
    }

    public static HashMap<String, String> buildAllSrvClick() {
        return buildVersionEvent();
    }

    /**
     * srvMsgData must be non-null because its getters are called directly; null ids are kept as
     * null values, which HashMap allows.
     */
    private static HashMap<String, String> buildCommonEvent(@NonNull SrvMsgData srvMsgData) {
        HashMap<String, String> event = new HashMap<>(2);
        event.put(HbmEventField.FIELD_MSG_ID, srvMsgData.getMsgId());
        event.put(HbmEventField.FIELD_PUB_ID, srvMsgData.getPubId());
        event.put(HbmEventField.FIELD_VER, Version.VERSION_VALUE_1);
        return event;
    }

    private static HashMap<String, String> buildVersionEvent() {
        HashMap<String, String> event = new HashMap<>(1);
        event.put(HbmEventField.FIELD_VER, Version.VERSION_VALUE_1);
        return event;
    }
}
