/*
 * Holds static lookup sets built from two fixed code arrays and two BusinessConstant code lists.
 * It also holds three shared CustomPoi maps keyed by string and two string lists. The sets give
 * constant-time membership checks and drop duplicate codes from their sources. Every member is
 * static, so all callers share one copy of this state.
 */
package com.huawei.maps.businessbase.event;

import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.maps.businessbase.utils.BusinessConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * traffic event helper
 */
public class TrafficEventHelper {

    /**
     * primary event code list
     */
    public static final Integer[] primaryEventCodes = new Integer[]{
            0,
            7,
            1,
            15,
            14};

    /**
     * secondary event code list
     */
    public static final Integer[] secondaryEventCodes = new Integer[]{
            1475,
            1477,
            913,
            904,
            1059,
            211,
            1804,
            901,
            9998,
            9999,
            1055,
            915};

    /**
     * HashSet copies the array's elements when the class initializes, so later writes into
     * primaryEventCodes never reach this set.
     */
    public static Set<Integer> primaryEventSet = new HashSet<Integer>(Arrays.asList(primaryEventCodes));
    public static Set<Integer> secondaryEventSet = new HashSet<Integer>(Arrays.asList(secondaryEventCodes));
    /**
     * Takes a snapshot of BusinessConstant.RESULT_CODE_LIST at class initialization. Later changes
     * to that list do not show here.
     */
    public static Set<Integer> businessEventSet = new HashSet<Integer>(BusinessConstant.RESULT_CODE_LIST);
    public static Set<Integer> businessTypeSet = new HashSet<Integer>(BusinessConstant.TYPE_CODE_LIST);
    /**
     * ConcurrentHashMap allows concurrent access but throws NullPointerException on a null key or
     * value.
     */
    public static Map<String, CustomPoi> poiMapOne = new ConcurrentHashMap<>();
    public static Map<String, CustomPoi> poiMapTwo = new ConcurrentHashMap<>();
    public static Map<String, CustomPoi> poiMapThree = new ConcurrentHashMap<>();
    /**
     * These are plain ArrayLists, unlike the maps above, so concurrent access needs outside
     * locking.
     */
    public static List<String> listOne = new ArrayList<>();
    public static List<String> listTwo = new ArrayList<>();
}
