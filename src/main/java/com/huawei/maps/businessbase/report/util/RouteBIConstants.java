/*
 * Groups string constants for route and navigation analytics. Only ParamsKey defines values: the
 * parameter-map keys that NavBIReportUtil fills with route recommendation, road switch and
 * maneuver bubble counters. The other nested classes are empty.
 */
package com.huawei.maps.businessbase.report.util;

public class RouteBIConstants {
    public static class EventID {
    }

    public static class ParamsKey {
        public static final String ROUTE_RECOMMEND_TIMES = "route_recommend_times";

        public static final String ROUTE_RECOMMEND_IGNORE_CLICK = "route_recommend_Ignore_click";

        public static final String ROUTE_RECOMMEND_CHANGE_CLICK = "route_recommend_change_click";

        public static final String ROUTE_RECOMMEND_NOT_CLICK = "route_recommend_not_click";

        /**
         * Together with the next five keys, these are the road switch names added by
         * addRoadSwitchParams.
         */
        public static final String ROAD_SWITCH_SHOW_DOWNBRIDGE = "road_switch_show_downbridge";

        public static final String ROAD_SWITCH_SHOW_UPBRIDGE = "road_switch_show_upbridge";

        public static final String ROAD_SWITCH_SHOW_MAINROAD = "road_switch_show_mainroad";

        public static final String ROAD_SWITCH_SHOW_RIGHT = "road_switch_show_right";

        public static final String ROAD_SWITCH_SHOW_LEFT = "road_switch_show_left";

        public static final String ROAD_SWITCH_SHOW_SIDEROAD = "road_switch_show_sideroad";

        public static final String MANEUVER_POINT_BUBBLES_COUNT = "maneuver_point_bubbles_count";
    }

    public static class ResultForDemo {
    }

    public static class RoutesResultSourceData {
    }

    public static class RoutesResultSource {
    }

    public static class RouteDriverClickType {
    }

    public static class SourceInNavi {
    }

    public static class RouteResultClickType {
    }

    public static class RouteResultTimeType {
    }

    public static class TransportModuleSource {
    }

    public static class ResultDeeplinkReport {
    }
}
