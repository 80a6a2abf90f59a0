/*
 * Implements the strategy registered for OPENING in the factory. It resolves its text color from
 * the app context, and builds next-time text by taking one day's period list from a week-keyed map
 * and handing it, with the current time, to a private helper.
 */
package com.huawei.petal.ride.search.poi;

import androidx.core.content.ContextCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.model.Period;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;

import java.util.List;
import java.util.Map;

public class OpeningStrategy implements OpenStateService {

    @Override
    public int getTextColor() {
        // The color is resolved through ContextCompat on every call, so CommonUtil must already
        // hold a context when this runs.
        if (UIModeUtil.isDarkMode()) {
            return ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_open_light);
        } else {
            return ContextCompat.getColor(CommonUtil.getContext(), R.color.open_state_open_light);
        }
    }

    private String getNextTime(String time,List<Period> periods){
        return "";
    }

    @Override
    public String getNextTime(int currentWeek, String currentTime, Map<Integer,List<Period>> dayHourMap) {
        // Map.get returns null when currentWeek has no entry, and that null list is passed on
        // unchanged; a null dayHourMap throws NullPointerException here.
        List<Period> periods = dayHourMap.get(currentWeek);
        return getNextTime(currentTime,periods);
    }

    @Override
    public OpenOrClose getOpenOrClose() {
        return OpenOrClose.CLOSES;
    }
}
