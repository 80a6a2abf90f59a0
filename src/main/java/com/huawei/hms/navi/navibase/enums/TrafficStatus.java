package com.huawei.hms.navi.navibase.enums;

/**
 * traffic status
 */
public class TrafficStatus {
    /**
     * unknown
     */
    public static final int UNKNOWN = 0;

    /**
     * smooth
     */
    public static final int SMOOTH = 1;

    /**
     * slow
     */
    public static final int SLOW = 2;

    /**
     * jam
     */
    public static final int JAM = 3;

    /**
     * very jam
     */
    public static final int VERY_JAM = 4;

    /**
     * closed
     */
    public static final int CLOSED = 5;

    /**
     * very smooth
     */
    public static final int VERY_SMOOTH = 6;
}
