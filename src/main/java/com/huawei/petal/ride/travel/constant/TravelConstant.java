package com.huawei.petal.ride.travel.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TravelConstant {

    /**
     * 是否是出行 placeTypes
     */
    public static final List<String> TRAVEL_TYPES = Collections.unmodifiableList(Arrays.asList("5", "6"));

    /**
     * 出行提供服务的国家和地区
     */
    public static final List<String> SUPPORTED_REGIONS = Collections.unmodifiableList(Arrays.asList("HK", "MO", "CN"));

    /**
     * Not final, so any code can change this shared limit. The lists above throw
     * UnsupportedOperationException if modified.
     */
    public static int TRAVEL_LIMIT = 30;

    /**
     * Seconds between two reports of the passenger's location while a shared trip runs.
     */
    public static final int SHARE_LOCATION_REPORT_INTERVAL = 10;
}
