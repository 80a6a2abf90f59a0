/*
 * Groups the string constants for service events: map keys for the event payload, event
 * identifiers and the version value used by HbmEventFactory.
 */
package com.huawei.hms.hbm.uikit.event;

/**
 * Hbm kit all service event interface
 */
public interface HbmEvent {
    interface HbmEventField {
        String FIELD_MSG_ID = "msgid";
        String FIELD_PUB_ID = "pid";
        String FIELD_VER = "v";
        String FIELD_BID = "bid";
        String FIELD_C = "c";
    }

    /**
     * Holds the same codes as LifeEvent.SubEventValue.
     */
    interface EventId {
        String SRV_CARD_EXPOSURE = "HBMSC";
        String SRV_CARD_CLICK = "HBMSA";
        String SRV_BTN_CLICK = "HBMSBA";
        String ALL_SRV_BTN_EXPOSURE = "HBMSF";
        String ALL_SRV_BTN_CLICK = "HBMSFA";
    }

    interface Version {
        String VERSION_VALUE_1 = "3000";
    }
}
