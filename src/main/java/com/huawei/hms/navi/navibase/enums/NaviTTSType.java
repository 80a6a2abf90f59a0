package com.huawei.hms.navi.navibase.enums;

/**
 * tts type
 */
public class NaviTTSType {
    /**
     * priority high
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_FIRST = 4;

    /**
     * start range
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_START = 6;

    /**
     * stop range
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_END = 7;

    /**
     * front turn/more than one front turn
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TWO_TURNING = 2;

    /**
     * turn/steering wheel control
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TURNING = 1;

    /**
     * signal weak
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_GPS_WEAK = 100;

    /**
     * the lowest priority
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_NULL = 1000;

    /**
     * traffic jam
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TRAFFIC_JAM = 101;

    /**
     * traffic incident
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TRAFFIC_INCIDENT = 102;

    /**
     * sd plus guide
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_SD_PLUS_GUIDE = 103;

    /**
     * over speed notice
     */
    public static final int GUIDE_PRIORITY_LEVEL_OVER_SPEED_NOTICE = 9;

    /**
     * navi route recommend update guide
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_ROUTE_RECOMMEND = 8;

    /**
     * service area
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_SERVICE_AREA = 202;

    /**
     * speed limit for road
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_SPEED_LIMIT = 203;

    /**
     * sharp turn
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_SHARP_TURN = 204;

    /**
     * long line notice
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_LONG_LINE = 205;

    /**
     * danger zone
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_DANGER_ZONE = 208;

    /**
     * long down hill
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_LONG_DOWNHILL = 211;

    /**
     * continuous down hill
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_CONTINUOUS_DOWNHILL = 212;

    /**
     * passing narrow road
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_NARROW = 213;

    /**
     * tollgate
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TOLL_STATION = 200;

    /**
     * tunnel
     */
    public static final int NAVIINFO_PRIORITY_LEVEL_TUNNEL = 201;

    /**
     * passive yaw broad
     */
    public static final int NAVIINFO_PRIORITY_PASSIVE_YAW = 10;
}
