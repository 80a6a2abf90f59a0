/*
 * Defines the event id strings that the report utilities in this package pass to
 * MapBIReportClient.newBuilder, grouped in the nested EventID class, plus a ParamsKey holder. The
 * string values are what gets reported, so editing one changes which event is recorded, not just a
 * local name.
 */
package com.huawei.maps.businessbase.report.util;

public class DetailBIConstants {
    public static class EventID {
        public static final String EVENT_OPERATION_ENTITY_CODE_INFO = "operation_entity_code_info";
        public static final String EVENT_SERVICE_COUNTRY_INFO_CHANGE = "service_country_info_change";
        public static final String EVENT_COMMON_EXIT_APP = "system_common_exit_app";
        public static final String EVENT_COMMON_TILE = "system_common_tile";

        public static final String EVENT_COMMON_PAGE_EXIT = "system_common_page_exit";
        public static final String EVENT_COMMON_PAGE_SHOW = "system_common_page_show";
        /**
         * The Hilive startup, homepage and agreement ids are used by CommonBIReportUtil's Hilive
         * methods.
         */
        public static final String EVENT_HILIVE_SYSTEM_COMMON_STARTUP = "hilive_system_common_startup";

        public static final String EVENT_HILIVE_ENTER_HOMEPAGE = "hilive_enter_homepage";
        public static final String EVENT_HILIVE_AGREEMENT_PAGE_ENTER = "hilive_agreement_page_enter";
        public static final String EVENT_HILIVE_AGREEMENT_CLICK = "hilive_agreement_click";

        public static final String EVENT_HAG_REQUEST  = "hag_request";

        public static final String EVENT_ME_TRACELESS_MODE_SWITCH = "me_traceless_mode_switch";

        public static final String EVENT_NAVIGATION_SUSPENDED_SETTING_CLICK = "navigation_suspended_setting_click";

        /**
         * The commute ids are used by CommuteBIReportUtil, whose boolean flag chooses between the
         * home and company address ids.
         */
        public static final String EVENT_COMMUTE_PUSH_RECEIVED = "commute_push_received_datamessage";
        public static final String EVENT_COMMUTE_SEND_NOTIFICATION_FAIL = "commute_send_notification_fail";

        public static final String EVENT_COMMUTE_SETTING_HOME_ADDRESS = "commute_setting_home_address";
        public static final String EVENT_COMMUTE_SETTING_COMPANY_ADDRESS = "commute_setting_company_address";
        public static final String EVENT_NAVIGATION_SIMULATION = "navigation_simulation";
    }

    public static class ParamsKey {
    }

}
