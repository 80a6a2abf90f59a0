/*
 * Defines the keys and coded string values for life cycle event maps built by LifeEventFactory:
 * event kind, sub-event code, message style and order state.
 */
package com.huawei.hms.hbm.uikit.event;

/**
 * Hbm kit life cycle event interface
 */
public interface LifeEvent {
    interface LifeEventField {
        String EVENT = "event";
        String SUB_EVENT = "subEvent";
        String MSG_ID = "msgId";
        String STYLE = "style";
        String SEND_TIME = "sendTime";
        String SERVICE_ID = "serviceId";
        String PUB_ID = "pubId";
        String SERVICE_TITLE = "serviceTitle";
        String SERVICE_ORDER_FLAG = "serviceOrderFlag";
        String BUTTON_LIST = "buttonList";
    }

    /**
     * Values for the event key; the sub-event values refine them into specific card, button or
     * all-services actions.
     */
    interface EventValue {
        String DISPLAY = "0";
        String CLICK = "1";
    }

    /**
     * Same codes as HbmEvent.EventId.
     */
    interface SubEventValue {
        String SRV_EXPOSE = "HBMSC";
        String SRV_CLICK = "HBMSA";
        String SRV_MSG_BTN_CLICK = "HBMSBA";
        String ALL_SRV_CLICK = "HBMSFA";
        String ALL_SRV_EXPOSE = "HBMSF";
    }

    interface MsgStyleValue {
        String IMAGE_STATUS = "1";
        String STATUS = "2";
        String IMAGE = "3";
        String NONE = "4";
    }

    interface ServiceOrderFlag {
        String PROCESSING = "0";
        String END = "1";
    }
}
