package com.huawei.hms.navi.navibase.enums;

/**
 * type of guide
 */
public enum GuideType {
    /**
     * broad message to prompt user to prepare for the coming guide scene is about to occur
     */
    BROAD_INFO_TYPE(0),

    /**
     * guide message when entering a order section
     */
    ZONE_CAMERA_START(1),

    /**
     * guide message when leaving a order section
     */
    ZONE_CAMERA_END(2),

    /**
     * guide information of a camera spot
     */
    CAMERA_SPOT(3),

    /**
     * guide message used being broad before entering a service oera
     */
    SERVICE_AREA(4),

    /**
     * guide message when in traffic jams
     */
    JAM_BUBBLE(5),

    /**
     * guide message when gps lost
     */
    GPS_LOST(6),

    /**
     * guide message when an accident occurs in traffic
     */
    TRAFFIC_INCIDENT(7),

    /**
     * guide message used to notice user when a speeding action is detected
     */
    OVER_SPEED(8),

    /**
     * guide message used to notice user when a drive backup route is available
     */
    DRIVE_BACKUP(9),

    /**
     * guide message used when entering sd plus
     */
    ENTER_SD_PLUS(10),

    /**
     * zonecamera end before guide
     */
    ZONE_CAMERA_END_BEFORE(11),

    /**
     * yaw broad guide
     */
    YAW_BRAOD(12),

    /**
     * route recommend update
     */
    ROUTE_RECOMMEND(13),

    /**
     * continuoud path guide type
     */
    CONTINUOUS_FORK(14),

    /**
     * start up navigation destination guide
     */
    START_POINT(998),

    /**
     * off navigation destination guide
     */
    END_POINT(999);

    /**
     * remember to use this type when comparing
     */
    private int type;

    /**
     * The codes are not ordinals: 0 to 14 run in order, but START_POINT and END_POINT jump to 998
     * and 999.
     */
    GuideType(int type) {
        this.type = type;
    }

    /**
     * Compare and store guide types by this code, not by ordinal(), because the gap after 14 makes
     * the two differ.
     */
    public final int getType() {
        return type;
    }
}
