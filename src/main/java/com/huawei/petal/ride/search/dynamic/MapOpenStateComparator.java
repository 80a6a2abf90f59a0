/*
 * Orders opening periods by how many days ahead their opening weekday falls from a given current
 * weekday. Ties are broken by opening time.
 */
package com.huawei.petal.ride.search.dynamic;

import androidx.annotation.Keep;

import com.huawei.maps.businessbase.model.Period;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 比较器
 */
@Keep
public class MapOpenStateComparator implements Comparator<Period>, Serializable {

    private static final long serialVersionUID = 1L;

    private int currentWeek;

    public MapOpenStateComparator(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    /**
     * 比较方法
     *
     * @param object1 type: Period
     * @param object2 type: Period
     * @return int
     */
    @Override
    public int compare(Period object1, Period object2) {
        if (assemble(object1) - assemble(object2) != 0) {
            return assemble(object1) - assemble(object2);
        }

        // If either opening time is null, the result is -1 whatever the order of the arguments.
        if (object1.getOpen().getTime() != null && object2.getOpen().getTime() != null) {
            return object1.getOpen().getTime().compareTo(object2.getOpen().getTime());
        } else {
            return -1;
        }
    }

    /**
     * Wraps a negative difference by adding 7. With currentWeek 5, a period opening on day 2 gives
     * -3 + 7 = 4, and one opening on day 5 gives 0.
     */
    private int assemble(Period pics) {
        int dayOffset = pics.getOpen().getWeek() - currentWeek;
        if (dayOffset < 0) {
            return dayOffset + 7;
        }
        return dayOffset;
    }
}
