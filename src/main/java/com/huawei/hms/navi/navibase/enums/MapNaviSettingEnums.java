package com.huawei.hms.navi.navibase.enums;

/**
 * Settings keys with no explicit code, so each constant is known only by its name and its ordinal.
 * Adding a constant anywhere but the end, or reordering the list, shifts ordinal() for every later
 * constant, so any stored or compared ordinal would then point at a different setting. The enum
 * holds no value and no value type. Most keys are on and off switches, but others (languages,
 * units, gender, coordinate system, screen mode, broadcasting type, track country code) carry
 * other values, so the caller must pick the right value type for each key. Renaming a constant
 * changes name() and valueOf() as well.
 */
public enum MapNaviSettingEnums {
    /**
     * set Setting send location list switch on and off
     */
    SETTING_ENUMS_SEND_LOCATION_LIST_SWITCH,

    /**
     * set Setting report OMP switch on and off
     */
    SETTING_ENUMS_REPORT_OMP_SWITCH,

    /**
     * set Setting Trajectory share switch on and off
     */
    SETTING_ENUMS_TRAJ_SHARE_SWITCH,

    /**
     * set Setting offline mode on and off
     */
    SETTING_ENUMS_OFFLINE_MODE,

    /**
     * set Setting use extra tts on and off
     */
    SETTING_ENUMS_USE_EXTRA_TTS,

    /**
     * set Setting turning_supplementary value to Setting
     */
    SETTING_ENUMS_TURNING_SUPPLEMENTARY,

    /**
     * set Setting stop_start_supplementary value to Setting
     */
    SETTING_ENUMS_STOP_START_SUPPLEMENTARY,

    /**
     * set Setting spoken language to Setting
     */
    SETTING_ENUMS_SPOKEN_LANGUAGE,

    /**
     * set Setting language to Setting
     */
    SETTING_ENUMS_LANGUAGE,

    /**
     * set Setting first language to Setting
     */
    SETTING_ENUMS_FST_LANGUAGE,

    /**
     * set Setting second language to Setting
     */
    SETTING_ENUMS_SEC_LANGUAGE,

    /**
     * set Setting units to Setting
     */
    SETTING_ENUMS_UNITS,

    /**
     * set strong straight switch to Setting
     */
    SETTING_ENUMS_STRONG_STRAIGHT_TTS,

    /**
     * set private destination switch to Setting
     */
    SETTING_ENUMS_PRIVATE_DESTINATION,

    /**
     * set road name to Setting
     */
    SETTING_ENUMS_ROAD_NAME_TTS,

    /**
     * set camera remind switch to Setting
     */
    SETTING_ENUMS_CAMERA_REMIND_SWITCH,

    /**
     * set gender to Setting
     */
    SETTING_ENUMS_GENDER,

    /**
     * set Setting coordinate system to Setting
     */
    SETTING_ENUMS_COORDINATE_SYSTEM,

    /**
     * set Setting screen mode to Setting
     */
    SETTING_ENUMS_SCREEN_MODE,

    /**
     * set TTS switch of traffic report
     */
    SETTING_ENUMS_INCIDENT_TTS,

    /**
     * set TTS switch of camera way
     */
    SETTING_ENUMS_CAMERA_TTS,

    /**
     * set Setting type of broadcasting
     */
    SETTING_ENUMS_BROADCASTING_TYPE,

    /**
     * set dark mode to Setting
     */
    SETTING_ENUMS_DARK_MODE,

    /**
     * set crossing switch to Setting，open or close
     */
    SETTING_ENUMS_CROSSING_SWITCH,

    /**
     * Keep record of the countries’ code for the travel path
     */
    SETTING_ENUMS_TRACK_COUNTRYCODE,

    /**
     * set update backup route
     */
    SETTING_ENUMS_BACKUPROUTE_RECOMMEND_SWITCH,

    /**
     * can set only false,don't update route
     */
    SETTING_ENUMS_UPDATE_ROUTE_SWITCH,

    /**
     * set service area broad switch,the service around when driving
     */
    SETTING_ENUMS_SERVICE_AREA_BROAD_SWITCH,

    /**
     * set narrow broad switch,the narrow road when driving
     */
    SETTING_ENUMS_NARROW_BROAD_SWITCH,

    /**
     * set sharp turn broad switch when driving
     */
    SETTING_ENUMS_SHARP_TURN_BROAD_SWITCH,

    /**
     * set long down hill broad switch,the road is long down hill when driving
     */
    SETTING_ENUMS_LONG_DOWNHILL_BROAD_SWITCH,

    /**
     * set bridge broad switch,bridges when driving
     */
    SETTING_ENUMS_BRIDGE_BROAD_SWITCH,

    /**
     * set tolling station broad switch,the tolling station when driving
     */
    SETTING_ENUMS_TOLL_GATE_BROAD_SWITCH,

    /**
     * set tunnel broad switch,the tunnel when driving
     */
    SETTING_ENUMS_TUNNEL_BROAD_SWITCH,

    /**
     * set pass railway broad switch,the railway crossing when driving
     */
    SETTING_ENUMS_RAILWAY_BROAD_SWITCH,

    /**
     * set administrative border broad switch,the administrative border when driving
     */
    SETTING_ENUMS_ADMINISTRATIVE_AREA_BROAD_SWITCH,

    /**
     * set long distance broad switch,about long path remine
     */
    SETTING_ENUMS_LONG_LINE_BROAD_SWITCH,

    /**
     * set humps broad switch
     */
    SETTING_ENUMS_SPEED_BUMP_BROAD_SWITCH;
}
