/*
 * Defines a per-state strategy: text color, next-time text and an open-or-closed result.
 */
package com.huawei.petal.ride.search.poi;

import com.huawei.maps.businessbase.model.Period;

import java.util.List;
import java.util.Map;

public interface OpenStateService {

    int getTextColor();

    /**
     * The shown implementation looks up currentWeek as a key of dayHourMap.
     */
    String getNextTime(int currentWeek, String currentTime, Map<Integer, List<Period>> dayHourMap);

    OpenOrClose getOpenOrClose();
}
